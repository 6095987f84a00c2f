package com.almeren.client.net

import com.almeren.client.model.AccessTokenHolder
import com.almeren.client.model.AuthTokens
import com.almeren.client.model.CheckInFull
import com.almeren.client.model.CheckInVenues
import com.almeren.client.model.CompleteMFA
import com.almeren.client.model.InitialMFA
import com.almeren.client.model.PanelUsers
import com.almeren.client.model.PayoutDtoList
import com.almeren.client.model.ReferralAdd
import com.almeren.client.model.ReferralCode
import com.almeren.client.model.ReferralList
import com.almeren.client.model.ReferralValidate
import com.almeren.client.model.UpdateAccountContact
import com.almeren.client.net.dto.PrizeDTO
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import mg.Secured
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe as g_2
import app.dto.PanelUserDTO as PanelUserDto
import app.dto.PanelUserDTO as PanelUserDtoMapper
import app.dto.QuestionHolder as SurveyQuestion
import ug.UsageDto
import ug.UserDto

interface FoursquareApi {
    /**
     * Takes only the code and no user id, so it can run before a panel user exists.
     */
    @f_2("rewards/referrals/validate")
    fun validateReferralCode(
            @t_2(value = "referralCode") referralCode: String): Single<ReferralValidate>

    @f_2("rewards/referrals/code")
    @Secured
    fun getReferralCode(): Single<ReferralCode>

    @f_2("rewards/referrals/list")
    @Secured
    fun getReferrals(
            @t_2(value = "placedPanelUserId") placedPanelUserId: String,
            @t_2(value = "placedEnvironment") placedEnvironment: String
    ): Single<ReferralList>

    /**
     * The integrity token is sent alongside the device id, so each referral add is tied to a
     * device check.
     */
    @o_2("rewards/referrals/add")
    fun addReferralWithIntegrity(
            @t_2(value = "placedPanelUserId") placedPanelUserId: String,
            @t_2(value = "placedEnvironment") placedEnvironment: String,
            @t_2(value = "deviceId") deviceId: String,
            @t_2(value = "referralCode") referralCode: String,
            @t_2(value = "googlePlayIntegrityToken") googlePlayIntegrityToken: String
    ): Single<ReferralAdd>

    /**
     * The wire names are short. "e" carries the query, "p" the start and "d" the limit. All three
     * are passed as Strings, so callers format the numbers themselves.
     */
    @f_2("rewardsapp/panel_user/search")
    @Secured
    fun searchPanelUsers(
            @t_2("e") query: String,
            @t_2("p") start: String,
            @t_2("d") limit: String,
            @t_2("locale") locale: String
    ): Single<List<PanelUserDto>>

    /**
     * The id is substituted into the path, so it must be a single path segment.
     */
    @f_2("rewardsapp/panel_user/{id}")
    @Secured
    fun getPanelUser(@s_2("id") id: String): Single<PanelUserDtoMapper>

    @f_2("rewardsapp/panel_user")
    @Secured
    fun getPanelUsers(): Single<PanelUsers>

    @f_2("rewardsapp/user/me")
    @Secured
    fun getUser(): Single<UserDto>

    @o_2("rewardsapp/user/me/token")
    fun getPTOK(@t_2("placed_token") placed_token: String): b_2<AccessTokenHolder>

    @o_2("private/registerdevice")
    fun registerDevice(
            @t_2(value = "token") token: String,
            @t_2(value = "device") device: String,
            @t_2(value = "requestUniqueDevice") requestUniqueDevice: String
    ): Single<Any>

    /**
     * Sends the whole panel user as a JSON string together with a version number.
     */
    @o_2("rewardsapp/panel_user/{id}/update")
    @Secured
    fun updatePanelUser(
            @s_2("id") id: String,
            @t_2("version") version: Int,
            @t_2("json") json: String
    ): Single<PanelUserDtoMapper>

    @o_2("rewardsapp/user/{id}/update")
    @Secured
    fun updateUser(@s_2("id") id: String, @t_2("json") json: String): a_2

    @f_2("rewardsapp/panel_user/{id}/prize")
    @Secured
    fun getPrizes(@s_2("id") id: String): Single<List<PrizeDTO>>

    /**
     * Both start and end may be null, which leaves the range open on that side.
     */
    @f_2("rewardsapp/panel_user/{id}/payout")
    @Secured
    fun getRedemptions(
            @s_2("id") id: String,
            @t_2("start") start: Long?,
            @t_2("end") end: Long?
    ): Single<PayoutDtoList>

    @f_2("rewardsapp/panel_user/{id}/usage")
    @Secured
    fun getUsage(
            @s_2("id") id: String,
            @t_2("start") start: Long?,
            @t_2("end") end: Long?
    ): Single<List<UsageDto>>

    /**
     * Both panelUserId and prizeId go into the path. Quantity and the delivery fields go as
     * parameters.
     */
    @o_2("rewardsapp/panel_user/{panelUserId}/prize/{prizeId}")
    @Secured
    fun redeemPrize(
            @s_2("panelUserId") panelUserId: String,
            @s_2("prizeId") prizeId: Int,
            @t_2("quantity") quantity: Int,
            @t_2("email") email: String,
            @t_2("name") name: String,
            @t_2("type") type: String
    ): a_2

    /**
     * Both the wrapper and its content are nullable, so callers must handle a missing question at
     * either level.
     */
    @f_2("rewardsapp/user/{id}/survey_question")
    @Secured
    fun getSurveyQuestionForUser(@s_2("id") id: String): g_2<SurveyQuestion>?

    @o_2("rewardsapp/panel_user/{id}/survey_question")
    @Secured
    fun answerSurveyQuestion(
            @s_2("id") id: String,
            @t_2(value = "json") json: String
    ): a_2

    @o_2("rewardsapp/user/{id}/demographic/update")
    @Secured
    fun setDemographics(
            @s_2("id") id: String,
            @t_2(value = "json") json: String
    ): a_2

    @o_2("rewardsapp/user/{id}/device/attach")
    fun attachDevice(@s_2("id") id: String, @t_2(value = "json") json: String): a_2

    @f_2("rewardsapp/user/{id}/email_verification")
    @Secured
    fun sendVerificationEmail(@s_2("id") id: String): a_2

    /**
     * The email travels under the short parameter name "e".
     */
    @f_2("rewardsapp/user/password_reset")
    fun sendResetPasswordEmail(@t_2(value = "e") email: String): a_2

    /**
     * The location is passed as a single "ll" String, which may be null, alongside its accuracy
     * values.
     */
    @f_2("venues/search")
    @Secured
    fun fetchCheckInVenues(
            @t_2("altAcc") altAcc: Float,
            @t_2("llAcc") llAcc: Float,
            @t_2("ll") ll: String?,
            @t_2("limit") limit: Int
    ): Single<CheckInVenues>?

    @o_2("checkins/add")
    @Secured
    fun checkInVenue(
            @t_2(value = "venueId") venueId: String,
            @t_2(value = "ll") ll: String,
            @t_2(value = "placedPanelUserId") placedPanelUserId: String,
            @t_2(value = "placedEnvironment") placedEnvironment: String
    ): Single<CheckInFull>?

    @o_2("private/updateaccountcontact")
    @Secured
    fun updateAccountContact(
            @t_2(value = "email") email: String,
            @t_2(value = "code") code: String,
            @t_2(value = "flowId") flowId: String
    ): Single<UpdateAccountContact>?

    @o_2("private/initiatemultifactorlogin")
    fun initiateMFALogin(
            @t_2(value = "username") username: String,
            @t_2(value = "password") password: String
    ): Single<InitialMFA>?

    @o_2("private/initiatemultifactorsignup")
    fun initiateMFASignup(@t_2(value = "username") username: String): Single<InitialMFA>?

    @o_2("private/initiatemultifactorverification")
    fun initiateMFAVerification(@t_2(value = "username") username: String): Single<InitialMFA>?

    @o_2("private/completemultifactorlogin")
    fun completeMFALogin(
            @t_2("code") code: String,
            @t_2("flowId") flowId: String
    ): Single<CompleteMFA>?

    @o_2("users/add")
    fun addUser(
            @t_2(value = "code") code: String,
            @t_2(value = "flowId") flowId: String,
            @t_2(value = "password") password: String,
            @t_2(value = "firstName") firstName: String,
            @t_2(value = "lastName") lastName: String,
            @t_2(value = "email") email: String,
            @t_2(value = "marketingOptin") marketingOptin: Boolean,
            @t_2(value = "birthDate") birthDate: Int,
            @t_2(value = "birthMonth") birthMonth: Int,
            @t_2(value = "birthYear") birthYear: Int
    ): Single<AuthTokens>?
}
