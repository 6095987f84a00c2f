/*
 * Keeps the current panel user in memory and in a cache file, and moves a panel user through its
 * statuses until it is active. PanelUserActivator starts from a given panel user or, when there is
 * none, searches the backend using the stored profile. It then makes the backend call that each
 * status needs and feeds the outcome back to itself through its interfaces. Each path ends either
 * in completeActivation, which caches the user and emits success, or in complete, which emits an
 * error to the SingleEmitter held by the ActivationTarget.
 */
package com.almeren.client.util

import androidx.compose.ui.node.EntryPointLookup
import app.callbacks.ReferralProgramObserver
import app.dto.PanelUserDTO
import app.dto.PanelUserListMapper
import app.tracking.PanelUserCache
import app.tracking.PanelUserErrorConsumer
import app.tracking.PanelUserFailureConsumer
import app.tracking.PanelUserUpdateAction
import com.google.firebase.crashlytics.internal.common.EmitterActivationTarget
import com.google.gson.Gson
import com.almeren.client.MainApplication
import com.almeren.client.android.DomainDemographic
import com.almeren.client.exceptions.BadPanelsException
import com.almeren.client.exceptions.NoPanelUserException
import com.almeren.client.exceptions.NoSharedPreferencesUserException
import com.almeren.client.model.PanelUser
import com.almeren.client.model.UserProfile
import com.almeren.client.net.FoursquareApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.Locale

object PanelUserManager {
    @JvmField
    val instance: PanelUserManager = this

    /**
     * Resolved on first access through the FoursquareApiProvider entry point on the application
     * context; foursquareApi reads this same value.
     */
    @JvmField
    val apiLazy: Lazy<FoursquareApi> = lazy {
        val foursquareApiProvider = EntryPointLookup.get(
            MainApplication.appContext(), FoursquareApiProvider::class.java
        ) as FoursquareApiProvider
        foursquareApiProvider.foursquareApi
    }

    val foursquareApi by apiLazy

    /**
     * Set only by saveToCache, even when the file write is then skipped or fails.
     */
    var currentPanelUser: PanelUser? = null
        private set

    interface FoursquareApiProvider {
        val foursquareApi: FoursquareApi
    }

    /**
     * The name the panel-user callbacks use for saveToCache.
     */
    @JvmStatic
    fun saveUser(user: PanelUser?) = saveToCache(user)

    fun saveToCache(user: PanelUser?) {
        currentPanelUser = user
        val cache: PanelUserCache<PanelUser> = PanelUserCache.sharedInstance
        // An equal, non-null user is already in the file, so the write is skipped; a null user is
        // still written, which empties the cached user.
        if (user != null && user == cache.cachedUser) {
            return
        }
        
        cache.cachedUser = user
        var writer: ObjectOutputStream? = null
        
        try {
            // Passing false overwrites the file, so it holds only the latest user followed by the
            // time it was saved, in that order.
            writer = ObjectOutputStream(FileOutputStream(cache.cacheFile, false))
            writer.writeObject(cache.cachedUser)
            writer.writeObject(LocalDateTime.now())
        } catch (e: IOException) {
            // Write failures are logged, not thrown; the in-memory user has already been updated.
            LogUtil.logError("Error saving cache to " + cache.cacheFile.toString(), e)
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                LogUtil.logWithThrowable("f", "Error closing cache stream", e)
            }
        }
    }

    /**
     * What the activation's steps report to: the API it calls, an error, a panel user that
     * reached the active state.
     */
    interface Controller {
        val api: FoursquareApi
        fun handleError(throwable: Throwable)
        fun moveToActive(panelUser: PanelUser)
    }

    /**
     * The end of a panel-user load: the user (null for none), or why there is none.
     */
    interface PanelUserCallback {
        fun onSuccess(panelUser: PanelUser?)
        fun onError(throwable: Throwable)
    }

    interface UserLoadCallback : PanelUserCallback

    interface Session {
        fun update(panelUser: PanelUser?)
    }

    interface ErrorHandler {
        fun handle(throwable: Throwable)
    }

    /**
     * Implements all four callback interfaces so each backend step can report back to the same
     * activator; user is the stored profile used when a search is needed.
     */
    class PanelUserActivator(
        val user: UserProfile?,
        val callback: ActivationTarget,
        val foursquareApi: FoursquareApi
    ) : Controller, UserLoadCallback, Session, ErrorHandler {
        override val api: FoursquareApi get() = foursquareApi

        override fun handleError(throwable: Throwable) = complete(throwable)

        override fun moveToActive(panelUser: PanelUser) = completeActivation(panelUser)

        /**
         * A null panel user means the load found none, which ends as an error.
         */
        override fun onSuccess(panelUser: PanelUser?) {
            if (panelUser != null) completeActivation(panelUser) else complete(null)
        }

        override fun onError(throwable: Throwable) = complete(throwable)

        override fun update(panelUser: PanelUser?) = activate(panelUser)

        override fun handle(throwable: Throwable) = complete(throwable)

        fun activate(panelUser: PanelUser?) {
            if (panelUser == null) {
                if (user == null) {
                    complete(NoSharedPreferencesUserException("No User stored in Shared Preferences"))
                    return
                }
                
                // The default locale is sent in its string form, such as "en_US".
                val userLocale = Locale.getDefault().toString()
                // The first search result is fed back into activate. An empty search fails in
                // PanelUserListMapper (it has no first element) and completes with that error.
                foursquareApi.searchPanelUsers(
                        user.getStreet1(),
                        user.getSearchKey(),
                        "ANDROID",
                        userLocale
                    )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .map(PanelUserListMapper::toPanelUser)
                    .firstElement()
                    .subscribe(
                        this::activate,
                        this::complete
                    )
                return
            }
            
            // DEMOGRAPHIC and REGISTERED each make one backend call whose result re-enters this
            // activator, ACTIVE finishes with success, and INELIGIBLE fails.
            val status = panelUser.getStatus()
            when (status) {
                "DEMOGRAPHIC" -> {
                    // The demographics result and any error go to helper consumers that hold this
                    // activator and continue through its interfaces.
                    foursquareApi.setDemographics(
                        panelUser.getId(),
                        DomainDemographic().getAttributesJSON()
                    )
                        .subscribe(
                            PanelUserUpdateAction(this, panelUser),
                            PanelUserErrorConsumer(this)
                        )
                }
                "INELIGIBLE" -> {
                    complete(BadPanelsException("No possible panel user found"))
                }
                "REGISTERED" -> {
                    val mapper = PanelUserDTO()
                    // The answer is mapped back to a PanelUser and passed to
                    // ReferralProgramObserver, and failures go to PanelUserFailureConsumer; both
                    // hold this activator.
                    foursquareApi.updatePanelUser(
                        panelUser.getId(),
                        2,
                        Gson().toJson(mapper.fromModel(panelUser))
                    )
                        .map(PanelUserDTO::toPanelUser)
                        .subscribe(
                            ReferralProgramObserver(this),
                            PanelUserFailureConsumer(this)
                        )
                }
                "ACTIVE" -> {
                    completeActivation(panelUser)
                }
            }
        }

        /**
         * Every failure path and the no-user case end here; a throwable is logged by its message
         * only and is not recorded as an exception.
         */
        fun complete(throwable: Throwable?) {
            if (throwable != null) {
                LogUtil.logWithThrowable("PanelUserManager", "Panel user activation failure: ${throwable.message}")
            }
            
            // callback must be an EmitterActivationTarget whose emitter holds a SingleEmitter; anything else throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val emitter = (callback as EmitterActivationTarget).emitter as SingleEmitter<PanelUser>
            if (throwable != null) {
                emitter.onError(throwable)
            } else {
                // With no throwable there is no panel user; RxJava takes no null success, so the
                // subscriber hears of it as an error.
                emitter.onError(NoPanelUserException("No panel user"))
            }
        }

        fun completeActivation(panelUser: PanelUser) {
            // Cached before success is emitted, so subscribers already see currentPanelUser set to
            // this user.
            saveToCache(panelUser)
            @Suppress("UNCHECKED_CAST")
            ((callback as EmitterActivationTarget).emitter as SingleEmitter<PanelUser>).onSuccess(panelUser)
        }
    }

    /**
     * Marker type; complete and completeActivation cast it to EmitterActivationTarget to reach the
     * emitter.
     */
    interface ActivationTarget
}
