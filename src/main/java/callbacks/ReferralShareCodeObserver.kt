package callbacks

import android.widget.TextView
import androidx.lifecycle.Observer
import com.almeren.client.activities.ReferralActivity
import com.velrevel.client.panel.R

/**
 * Shows the user's code once it has loaded.
 */
class ReferralShareCodeObserver(val activity: ReferralActivity) : Observer<String> {
    override fun onChanged(code: String?) {
        activity.findViewById<TextView>(R.id.tvReferralCode).text = code
    }
}
