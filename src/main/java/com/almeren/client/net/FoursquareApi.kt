/*
 * Declares the HTTP endpoints of a Retrofit service for referrals, panel users, prizes, payouts,
 * usage, surveys, check-ins and multi-factor sign-in, with each method mapping one relative path
 * to one request. Retrofit builds the implementation at run time. Paths without a leading slash
 * resolve against the base URL it is given, and {name} segments are filled from the matching @Path
 * arguments. Nearly every call returns an RxJava 3 Single, Maybe or Completable, so the Retrofit
 * instance needs an RxJava 3 call adapter; the user-token exchange returns a plain Call instead.
 * Nothing is sent until a returned stream is subscribed or the Call is executed.
 */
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
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import mg.Secured
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import app.dto.PanelUserDTO
import app.dto.QuestionHolder as SurveyQuestion
import ug.UsageDto
import ug.UserDto

interface FoursquareApi {
    @GET("rewards/referrals/validate")
    fun validateReferralCode(
            @Query(value = "referralCode") referralCode: String): Single<ReferralValidate>

    /**
     * Takes no parameters, so nothing in the URL selects whose code comes back.
     */
    @GET("rewards/referrals/code")
    @Secured
    fun getReferralCode(): Single<ReferralCode>

    /**
     * Both identifiers are required non-null strings; the reply's referralPoints is parsed as a
     * String, while LegacyReferral.referralPoints is an Int.
     */
    @GET("rewards/referrals/list")
    @Secured
    fun getReferrals(
            @Query(value = "placedPanelUserId") placedPanelUserId: String,
            @Query(value = "placedEnvironment") placedEnvironment: String
    ): Single<ReferralList>

    /**
     * A POST whose five values, the integrity token included, all go in the URL query rather than
     * a body; each is non-null, so every one must be supplied as a string.
     */
    @POST("rewards/referrals/add")
    fun addReferralWithIntegrity(
            @Query(value = "placedPanelUserId") placedPanelUserId: String,
            @Query(value = "placedEnvironment") placedEnvironment: String,
            @Query(value = "deviceId") deviceId: String,
            @Query(value = "referralCode") referralCode: String,
            @Query(value = "googlePlayIntegrityToken") googlePlayIntegrityToken: String
    ): Single<ReferralAdd>

    /**
     * The paging values p and d are typed as String, so callers convert numbers before calling; e
     * carries the search text.
     */
    @GET("rewardsapp/panel_user/search")
    @Secured
    fun searchPanelUsers(
            @Query("e") query: String,
            @Query("p") start: String,
            @Query("d") limit: String,
            @Query("locale") locale: String
    ): Single<List<PanelUserDTO>>

    @GET("rewardsapp/panel_user/{id}")
    @Secured
    fun getPanelUser(@Path("id") id: String): Single<PanelUserDTO>

    @GET("rewardsapp/panel_user")
    @Secured
    fun getPanelUsers(): Single<PanelUsers>

    /**
     * The word me is part of the fixed path, not a parameter, so no id is passed.
     */
    @GET("rewardsapp/user/me")
    @Secured
    fun getUser(): Single<UserDto>

    @POST("rewardsapp/user/me/token")
    fun getPTOK(@Query("placed_token") placed_token: String): Call<AccessTokenHolder>

    /**
     * All three values, the token included, are query parameters; the reply is typed as Any, so
     * callers get no model for it.
     */
    @POST("private/registerdevice")
    fun registerDevice(
            @Query(value = "token") token: String,
            @Query(value = "device") device: String,
            @Query(value = "requestUniqueDevice") requestUniqueDevice: String
    ): Single<Any>

    /**
     * Sends the update as one JSON string in the query together with an Int version; the reply is
     * parsed as a PanelUserDTO.
     */
    @POST("rewardsapp/panel_user/{id}/update")
    @Secured
    fun updatePanelUser(
            @Path("id") id: String,
            @Query("version") version: Int,
            @Query("json") json: String
    ): Single<PanelUserDTO>

    /**
     * As a Completable, only success or failure reaches the caller, and any response body is
     * discarded.
     */
    @POST("rewardsapp/user/{id}/update")
    @Secured
    fun updateUser(@Path("id") id: String, @Query("json") json: String): Completable

    @GET("rewardsapp/panel_user/{id}/prize")
    @Secured
    fun getPrizes(@Path("id") id: String): Single<List<PrizeDTO>>

    /**
     * start and end are nullable Longs; Retrofit leaves a null query value out of the URL, so
     * either bound can be omitted.
     */
    @GET("rewardsapp/panel_user/{id}/payout")
    @Secured
    fun getRedemptions(
            @Path("id") id: String,
            @Query("start") start: Long?,
            @Query("end") end: Long?
    ): Single<PayoutDtoList>

    /**
     * Takes the same optional start and end window as getRedemptions.
     */
    @GET("rewardsapp/panel_user/{id}/usage")
    @Secured
    fun getUsage(
            @Path("id") id: String,
            @Query("start") start: Long?,
            @Query("end") end: Long?
    ): Single<List<UsageDto>>

    /**
     * prizeId is an Int path segment, while quantity, email, name and type go in the query.
     */
    @POST("rewardsapp/panel_user/{panelUserId}/prize/{prizeId}")
    @Secured
    fun redeemPrize(
            @Path("panelUserId") panelUserId: String,
            @Path("prizeId") prizeId: Int,
            @Query("quantity") quantity: Int,
            @Query("email") email: String,
            @Query("name") name: String,
            @Query("type") type: String
    ): Completable

    /**
     * The return type is a nullable Maybe, and the question type is imported under the alias
     * SurveyQuestion.
     */
    @GET("rewardsapp/user/{id}/survey_question")
    @Secured
    fun getSurveyQuestionForUser(@Path("id") id: String): Maybe<SurveyQuestion>?

    @POST("rewardsapp/panel_user/{id}/survey_question")
    @Secured
    fun answerSurveyQuestion(
            @Path("id") id: String,
            @Query(value = "json") json: String
    ): Completable

    /**
     * Demographics go as one JSON string in the query, like the other update calls.
     */
    @POST("rewardsapp/user/{id}/demographic/update")
    @Secured
    fun setDemographics(
            @Path("id") id: String,
            @Query(value = "json") json: String
    ): Completable

    @POST("rewardsapp/user/{id}/device/attach")
    fun attachDevice(@Path("id") id: String, @Query(value = "json") json: String): Completable

    /**
     * Declared as a GET with no body; only completion or an error reaches the caller.
     */
    @GET("rewardsapp/user/{id}/email_verification")
    @Secured
    fun sendVerificationEmail(@Path("id") id: String): Completable

    /**
     * Takes only the address, sent under the query key e, and no user id.
     */
    @GET("rewardsapp/user/password_reset")
    fun sendResetPasswordEmail(@Query(value = "e") email: String): Completable

    /**
     * ll may be null, and Retrofit then omits it; the two Float accuracy values and the limit are
     * always sent.
     */
    @GET("venues/search")
    @Secured
    fun fetchCheckInVenues(
            @Query("altAcc") altAcc: Float,
            @Query("llAcc") llAcc: Float,
            @Query("ll") ll: String?,
            @Query("limit") limit: Int
    ): Single<CheckInVenues>?

    @POST("checkins/add")
    @Secured
    fun checkInVenue(
            @Query(value = "venueId") venueId: String,
            @Query(value = "ll") ll: String,
            @Query(value = "placedPanelUserId") placedPanelUserId: String,
            @Query(value = "placedEnvironment") placedEnvironment: String
    ): Single<CheckInFull>?

    @POST("private/updateaccountcontact")
    @Secured
    fun updateAccountContact(
            @Query(value = "email") email: String,
            @Query(value = "code") code: String,
            @Query(value = "flowId") flowId: String
    ): Single<UpdateAccountContact>?

    /** The password goes in the form body, never in the URL. */
    @FormUrlEncoded
    @POST("private/initiatemultifactorlogin")
    fun initiateMFALogin(
            @Query(value = "username") username: String,
            @Field(value = "password") password: String
    ): Single<InitialMFA>?

    @POST("private/initiatemultifactorsignup")
    fun initiateMFASignup(@Query(value = "username") username: String): Single<InitialMFA>?

    @POST("private/initiatemultifactorverification")
    fun initiateMFAVerification(@Query(value = "username") username: String): Single<InitialMFA>?

    @POST("private/completemultifactorlogin")
    fun completeMFALogin(
            @Query("code") code: String,
            @Query("flowId") flowId: String
    ): Single<CompleteMFA>?

    @FormUrlEncoded
    @POST("users/add")
    fun addUser(
            @Query(value = "code") code: String,
            @Query(value = "flowId") flowId: String,
            @Field(value = "password") password: String,
            @Query(value = "firstName") firstName: String,
            @Query(value = "lastName") lastName: String,
            @Query(value = "email") email: String,
            @Query(value = "marketingOptin") marketingOptin: Boolean,
            @Query(value = "birthDate") birthDate: Int,
            @Query(value = "birthMonth") birthMonth: Int,
            @Query(value = "birthYear") birthYear: Int
    ): Single<AuthTokens>?
}
