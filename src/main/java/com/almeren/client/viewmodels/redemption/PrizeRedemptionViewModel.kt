/*
 * Backs the prize redemption screens. It mirrors the user and a sorted prize list into LiveData,
 * tracks the goal prize and the prize being redeemed, and sends navigation events and errors as
 * one-shot values. Construction posts the cached user and subscribes to the user, prize, survey
 * and selection streams; each stream goes to a consumer object that is given this view model. It
 * then requests prizes if a user is cached. The subscriptions are added to disposables.
 * redeemPrize checks points and login before asking for checkout, and handleMode maps the
 * activity's mode onto goal education or redeeming the stored goal.
 */
package com.almeren.client.viewmodels.redemption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.activities.redemption.PrizeRedemptionActivity
import com.almeren.client.model.PrizeModel
import com.almeren.client.model.UserModel
import com.almeren.client.repositories.TrackingRepository
import com.almeren.client.repositories.UserRepository
import consumers.UserLoadErrorConsumer
import consumers.UserLoadedConsumer
import io.reactivex.rxjava3.internal.functions.Functions
import app.panel.PrizeRepository
import app.di.PreferencesManager
import prizes.PrizesChangedConsumer
import schedulers.SchedulerProvider
import survey.SelectionConsumer
import survey.SurveysConsumer

class PrizeRedemptionViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val prizeRepository: PrizeRepository,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val trackingRepository: TrackingRepository
) : BaseViewModel() {

    @JvmField
    val TAG = "PrizeRedemptionViewModel"

    @JvmField val user = MutableLiveData<UserModel>()
    @JvmField val prizes = MutableLiveData<List<PrizeModel>>()
    @JvmField val selectedPrizeData = MutableLiveData<PrizeModel>()
    @JvmField val events: SingleLiveEvent<RedemptionEvent> = SingleLiveEvent<RedemptionEvent>()
    @JvmField val errors: SingleLiveEvent<RedemptionError> = SingleLiveEvent<RedemptionError>()
    @JvmField val loading = SingleLiveEvent<Boolean>()
    @JvmField var initialLoad = true
    @JvmField val showPrizeAnimation = MutableLiveData<Boolean>()

    @JvmField var selectedPrize: PrizeModel? = null

    init {
        // postValue delivers later on the main thread, so observers receive the cached user,
        // possibly null, after construction.
        user.postValue(userRepository.user)
        // Only the user stream is moved to the observe scheduler and has its own error consumer.
        // The other three pass emptyConsumer, so an error there is dropped and ends that
        // subscription.
        disposables.add(
            userRepository.userObservable.observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                    UserLoadedConsumer(this),
                    UserLoadErrorConsumer(this)
                )
        )
        disposables.add(
            prizeRepository.prizesObservable
                .subscribe(
                    PrizesChangedConsumer(this),
                    Functions.emptyConsumer()
                )
        )
        disposables.add(
            prizeRepository.surveys
                .subscribe(
                    SurveysConsumer(this),
                    Functions.emptyConsumer()
                )
        )
        disposables.add(
            prizeRepository.selectionUpdates
                .subscribe(
                    SelectionConsumer(this),
                    Functions.emptyConsumer()
                )
        )
        // Without a cached user, no prize load starts here.
        userRepository.user?.let { prizeRepository.loadPrizes(it) }
    }

    fun onPrizesChanged(prizes: List<PrizeModel>) {
        // The list is sorted by cost, then by type. For example, costs 500, 200 and 200 with types
        // B and A for the two 200s give 200/A, 200/B, 500. setValue applies at once and must run
        // on the main thread.
        this.prizes.setValue(prizes.sortedWith(compareBy({ it.cost }, { it.type })))
    }

    fun getPrizes(): LiveData<List<PrizeModel>> = prizes

    /**
     * The prize becomes the goal: its id is kept for the home screen, and the repository's
     * selected prize is the one that REDEEM_GOAL redeems.
     */
    fun onPrizeSetGoal(prize: PrizeModel) {
        // The id is saved as a string. apply writes it in the background.
        preferencesManager.sharedPreferences.edit().putString("pref_selected_goal", prize.id.toString()).apply()
        prizeRepository.setSelectedPrize(prize)
    }

    fun onPrizeRemoveGoal() {
        // Clearing both the key and the repository keeps them in step with onPrizeSetGoal.
        preferencesManager.sharedPreferences.edit().remove("pref_selected_goal").apply()
        prizeRepository.setSelectedPrize(null)
    }

    /**
     * The prize picked in the repository is the one a checkout event opens.
     */
    fun selectPrize(prize: PrizeModel) {
        // Only the local field changes. Neither the preferences nor the repository are touched.
        selectedPrize = prize
    }

    fun getPointsBalance(): Double {
        // With no cached user the balance is 0.0.
        return userRepository.user?.currentPoints ?: 0.0
    }

    fun redeemPrize(prize: PrizeModel) {
        // Points are checked before login. With a balance of 150 and a cost of 200,
        // InsufficientPoints is posted and selectedPrize stays as it was. With a balance of 300
        // and loggedIn false, the prize is stored and AccountRequired is posted.
        if (getPointsBalance() < prize.cost) {
            errors.post(RedemptionError.InsufficientPoints)
        } else if (userRepository.user?.loggedIn == false) {
            selectedPrize = prize
            errors.post(RedemptionError.AccountRequired)
        } else {
            selectedPrize = prize
            events.post(RedemptionEvent.Checkout)
        }
    }

    fun handleMode(mode: PrizeRedemptionActivity.Mode) {
        when (mode) {
            PrizeRedemptionActivity.Mode.SELECT_GOAL -> {
                events.send(RedemptionEvent.ShowGoalEducation)
            }

            PrizeRedemptionActivity.Mode.REDEEM_GOAL -> {
                // If onPrizeSetGoal has not selected a prize in the repository, nothing happens.
                prizeRepository.selectedPrize?.let { redeemPrize(it) }
            }

            else -> {
            }
        }
    }

    sealed class RedemptionEvent {
        object ShowEmailVerification : RedemptionEvent()
        data class ShowRedeemPrize(val quantity: Int = 1) : RedemptionEvent()
        object ShowPrizeSelection : RedemptionEvent()
        object ShowPrizeList : RedemptionEvent()
        object ShowRedeemDone : RedemptionEvent()
        object ShowHistory : RedemptionEvent()
        object Checkout : RedemptionEvent()
        object Back : RedemptionEvent()
        object Close : RedemptionEvent()
        object ShowGoalEducation : RedemptionEvent()
    }

    sealed class RedemptionError {
        object EmptyPrizeError : RedemptionError()
        object NoPointsError : RedemptionError()
        data class RedeemPrizeError(val didNotVerifyEmail: Boolean = false) : RedemptionError()
        object InsufficientPoints : RedemptionError()
        object AccountRequired : RedemptionError()
        object ServerError : RedemptionError()
    }
}
