package callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.almeren.client.activities.ReferralActivity
import com.almeren.client.viewmodels.ReferralViewModel
import com.velrevel.client.panel.R

/**
 * Carries out what the user asked for on the referral screen: the code goes to the clipboard, or
 * out through the system's share sheet.
 */
class ReferralActionObserver(val activity: ReferralActivity) : Observer<ReferralViewModel.ReferralAction> {
    override fun onChanged(action: ReferralViewModel.ReferralAction) {
        when (action) {
            is ReferralViewModel.ReferralAction.CopyCode -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.referral_code_label), action.code))
                activity.copiedToast.show()
            }
            is ReferralViewModel.ReferralAction.ShareCode -> {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.referral_share_text, action.code))
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.referral_share_title)))
            }
            ReferralViewModel.ReferralAction.ReferralActionNone -> Unit
        }
    }
}
