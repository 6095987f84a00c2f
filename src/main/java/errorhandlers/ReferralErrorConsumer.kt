package errorhandlers

import com.almeren.client.viewmodels.ReferralViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * A code that could not be loaded shows the screen's error.
 */
class ReferralErrorConsumer(val model: ReferralViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.errors.postValue(ReferralViewModel.ReferralErrorState.ReferralDefaultError)
    }
}
