package com.almeren.client.repositories

import app.di.PreferencesManager
import app.dto.UserDTO
import app.panel.ResultUnwrapper
import app.panel.SaveUserAction
import app.panel.UserDataZipper
import app.tracking.AccountStore
import app.tracking.LocalTokenCache
import app.tracking.PanelUserCache
import com.google.firebase.crashlytics.internal.common.CurrentUserUpdater
import com.google.gson.Gson
import com.almeren.client.model.AccessTokenResponse
import com.almeren.client.model.UserModel
import com.almeren.client.model.UserProfile
import com.almeren.client.net.FoursquareApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.subjects.PublishSubject

class UserRepository(
    @JvmField val storage: PreferencesManager,
    @JvmField val userStore: AccountStore,
    @JvmField val foursquareApi: FoursquareApi,
    @JvmField val panelStore: LocalTokenCache
) {
    /**
     * PublishSubject replays nothing, so userStream subscribers only receive users passed to
     * setUser after they subscribe.
     */
    val _userSubject: PublishSubject<UserModel> = PublishSubject.create()
    val userStream: PublishSubject<UserModel> = _userSubject
    var currentUser: UserModel? = null

    /**
     * The user as last loaded; the name the screens use for currentUser.
     */
    val user: UserModel?
        get() = currentUser

    /**
     * Each user set after loading; subscribers get only users set after they subscribe.
     */
    val userObservable: Observable<UserModel>
        get() = userStream

    val api: FoursquareApi
        get() = foursquareApi

    /**
     * Loads the user from the backend; the caller subscribes to the result.
     */
    fun fetchUser(): Single<UserModel> = createUserSingle()

    /**
     * Reloads the user from the backend in the background; the result reaches userObservable and
     * a failure is dropped.
     */
    fun refresh() {
        createUserSingle().subscribe({}, {})
    }

    /**
     * A finished check-in changed the user's points on the backend, so the user is reloaded.
     */
    fun completeCheckIn() = refresh()

    /**
     * True when the cached token says the account clashes with another one after migration.
     */
    fun isUserInConflict(): Boolean =
        AccessTokenResponse.fromJson(storage.tokenStorage.getString("LAST_CACHED_PTOK", null))?.status == "CONFLICT"

    fun createUserSingle(): Single<UserModel> {
        // The fetched profile is merged into the stored account before success is emitted, so
        // later steps run after the save. Remote errors go straight to the emitter.
        val create = SingleCreate<UserProfile> { emitter ->
            getRemoteUser().subscribe({ profile ->
                saveUser(profile)
                emitter.onSuccess(profile)
            }, emitter::onError)
        }
        val flatMap = SingleFlatMap(create, UserDataZipper(this))
        return flatMap.doOnSuccess(CurrentUserUpdater(this))
    }

    /**
     * The member the survey wall is opened for: the user loaded fresh from the backend.
     */
    fun loadMember(): Single<UserModel> = createUserSingle()

    /**
     * True once this install holds a registered account (the token cache's flag).
     */
    fun isRegistered(): Boolean = panelStore.isRegistered()

    /**
     * Referral offers are made to registered accounts only.
     */
    fun canShowReferral(): Boolean = isRegistered()

    /**
     * The user's points: the loaded user's, else the last stored value.
     */
    fun getPoints(): Int = cacheCurrentPoints()

    /**
     * Records that the referral program's screen has been shown to this user.
     */
    fun markReferralProgramSeen() {
        storage.preferences.edit().putBoolean("pref_has_seen_referral_program", true).apply()
    }

    /**
     * The stored account; fails when none is stored.
     */
    fun loadProfile(): Single<UserProfile> = Single.fromCallable { userStore.loadAccount() }

    fun cacheCurrentPoints(): Int {
        // Falls back to the stored value, or 0 if none was ever stored. The result is written back
        // so it is still available once currentUser is null.
        val points = currentUser?.currentPoints?.toInt() ?: cachedPoints
        storage.storage.edit().putInt("USER_CACHE_CURRENT_POINTS", points).apply()
        return points
    }

    val cachedPoints: Int
        get() = storage.storage.getInt("USER_CACHE_CURRENT_POINTS", 0)

    fun buildUser(): UserModel? {
        val userProfile = userStore.loadAccount()
        // The current panel user, as kept in memory and in its cache file.
        val panelUser = PanelUserCache.sharedInstance?.cachedUser
        // Both the stored account and the current panel user must exist. Otherwise the result is
        // null, and saveUser merges against null.
        return if (userProfile != null && panelUser != null) {
            UserModel(
                userProfile.getId().toInt(),
                userProfile.getIdentifier(),
                panelUser.getId(),
                panelUser.getPanelId(),
                panelUser.getPoints(),
                userProfile.getEmail(),
                userProfile.getPassword(),
                userProfile.getEmailVerified() ?: false,
                userProfile.getFirstName(),
                userProfile.getLastName(),
                userProfile.getStreet1(),
                userProfile.getStreet2(),
                userProfile.getCity(),
                userProfile.getState(),
                userProfile.getZipCode(),
                userProfile.getCountry(),
                panelUser.activeDate,
                userProfile.getLoggedIn() ?: false,
                panelUser.isIneligible
            )
        } else null
    }

    fun attachToken(token: String) {
        val ptok = panelStore.cachedPtok
        // Only fills in a token when the cached one has none; an existing access token is never
        // overwritten.
        if (ptok != null && ptok.getAccessToken() == null) {
            ptok.setAccessToken(token)
            panelStore.cachePtok(ptok)
        }
    }

    fun setUser(user: UserModel?) {
        currentUser = user
        // A null user clears currentUser without emitting, because RxJava subjects reject null
        // items.
        if (user != null) {
            _userSubject.onNext(user)
        }
    }

    fun updateUser(user: UserModel): Completable {
        val completable = foursquareApi.updateUser(
            user.userID.toString(),
            Gson().toJson(UserDTO().fromModel(user.toUserUpdate()))
        )
        return completable.doOnComplete(SaveUserAction(this, user))
    }

    fun hasValidToken(): Boolean {
        val ptok = storage.tokenStorage.getString("LAST_CACHED_PTOK", null)
        // Only the presence of an access token in the stored JSON is checked.
        return ptok != null && AccessTokenResponse.fromJson(ptok).getAccessToken() != null
    }

    fun saveUser(profile: UserProfile) {
        userStore.saveAccount(UserProfile.merge(buildUser()?.toUserUpdate(), profile))
    }

    fun getRemoteUser(): Single<UserProfile> {
        return foursquareApi.getUser().map(ResultUnwrapper.INSTANCE).cast(UserProfile::class.java)
    }

    data class LoginException(val isInvalidLogin: Boolean) : Exception()
}
