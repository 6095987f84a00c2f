package consumers

import com.almeren.client.model.ReferralCode
import com.almeren.client.viewmodels.ReferralViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the user's code, so that the next visit needs no request, and hands it to the screen.
 */
class ReferralCodeConsumer(val model: ReferralViewModel) : Consumer<ReferralCode> {
    override fun accept(code: ReferralCode) {
        model.referralRepository.preferences.sharedPreferences.edit()
            .putString("pref_referral_code", code.referralCode).apply()
        model.shareCode.postValue(code.referralCode)
    }
}
