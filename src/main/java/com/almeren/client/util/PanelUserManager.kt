package com.almeren.client.util

import androidx.compose.ui.node.i_2
import app.callbacks.ReferralProgramObserver
import app.dto.PanelUserDTO
import app.dto.PanelUserListMapper
import app.tracking.PanelUserCache
import app.tracking.PanelUserErrorConsumer
import app.tracking.PanelUserFailureConsumer
import app.tracking.PanelUserUpdateAction
import com.google.firebase.crashlytics.internal.common.p0_2
import com.google.gson.Gson
import com.almeren.client.MainApplication
import com.almeren.client.exceptions.BadPanelsException
import com.almeren.client.exceptions.NoPanelUserException
import com.almeren.client.exceptions.NoSharedPreferencesUserException
import com.almeren.client.android.DomainDemographic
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
    val foursquareApi by lazy { 
        val foursquareApiProvider = i_2.d(
            MainApplication.appContext(), FoursquareApiProvider::class.java
        ) as FoursquareApiProvider
        foursquareApiProvider.foursquareApi
    }

    var currentPanelUser: PanelUser? = null
        private set

    interface FoursquareApiProvider {
        val foursquareApi: FoursquareApi
    }

    @JvmStatic
    fun saveUser(user: PanelUser?) {
        currentPanelUser = user
        val cache: PanelUserCache<PanelUser> = PanelUserCache.sharedInstance
        // The file write is skipped when the same non-null user is already cached. A null user is
        // always written, and currentPanelUser is updated in every case.
        if (user != null && user == cache.cachedUser) {
            return
        }
        
        cache.cachedUser = user
        var writer: ObjectOutputStream? = null
        
        try {
            // false truncates the file. It holds the user followed by the write time, so readers
            // must read both objects in that order.
            writer = ObjectOutputStream(FileOutputStream(cache.cacheFile, false))
            writer.writeObject(cache.cachedUser)
            writer.writeObject(LocalDateTime.now())
        } catch (e: IOException) {
            // Write failures are only logged; the in-memory cache already holds the new user.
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
     * Moves one panel user to the active state, step by step through the API, and reports the
     * result to callback's emitter.
     */
    class Controller(
        val user: UserProfile?,
        val callback: ActivationTarget,
        @JvmField val api: FoursquareApi
    ) : PanelUserCallback {
        fun activate(panelUser: PanelUser?) {
            if (panelUser == null) {
                if (user == null) {
                    handleError(NoSharedPreferencesUserException("No User stored in Shared Preferences"))
                    return
                }
                
                val userLocale = Locale.getDefault().toString()
                // The first search result is fed back into activate. An empty search completes
                // without calling either handler.
                // The account's e-mail address is the search query; only the first match is asked for.
                api.searchPanelUsers(
                    user.getEmail() ?: "",
                    "0",
                    "1",
                    userLocale
                ).toObservable()
                    .subscribeOn(Schedulers.io())
                    .map(PanelUserListMapper::toPanelUser)
                    .firstElement()
                    .subscribe(
                        this::activate,
                        this::handleError
                    )
                return
            }
            
            val status = panelUser.getStatus()
            // DEMOGRAPHIC and REGISTERED continue through API calls and their handlers. INELIGIBLE
            // fails, and ACTIVE caches the user and succeeds. Any other status completes nothing.
            when (status) {
                "DEMOGRAPHIC" -> {
                    api.setDemographics(
                        panelUser.getId(),
                        DomainDemographic().toJSON()
                    )
                        .subscribe(
                            PanelUserUpdateAction(this, panelUser),
                            PanelUserErrorConsumer(this)
                        )
                }
                "INELIGIBLE" -> {
                    handleError(BadPanelsException("No possible panel user found"))
                }
                "REGISTERED" -> {
                    val mapper = PanelUserDTO()
                    api.updatePanelUser(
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
                    moveToActive(panelUser)
                }
            }
        }

        fun handleError(throwable: Throwable) {
            // Only the message is logged; the throwable itself is not recorded.
            LogUtil.logWithThrowable("PanelUserManager", "Panel user activation failure: ${throwable.message}")

            // callback must be a p0_2 whose a holds a SingleEmitter; anything else throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val emitter = (callback as p0_2).a as SingleEmitter<PanelUser>
            emitter.onError(throwable)
        }

        fun moveToActive(panelUser: PanelUser) {
            // The user is cached before success is emitted, so subscribers already see
            // currentPanelUser set.
            saveUser(panelUser)
            onSuccess(panelUser)
        }

        override fun onSuccess(user: PanelUser?) {
            if (user == null) {
                handleError(NoPanelUserException("No panel user"))
                return
            }
            @Suppress("UNCHECKED_CAST")
            ((callback as p0_2).a as SingleEmitter<PanelUser>).onSuccess(user)
        }

        override fun onError(error: Throwable) = handleError(error)
    }

    /**
     * Receives a panel user that was moved on, or why it could not be.
     */
    interface UserLoadCallback {
        fun onSuccess(user: PanelUser?)

        fun onError(error: Throwable)
    }

    /**
     * The name the panel-user search and the referral screen use for a user load callback.
     */
    interface PanelUserCallback : UserLoadCallback

    interface ActivationTarget
}
