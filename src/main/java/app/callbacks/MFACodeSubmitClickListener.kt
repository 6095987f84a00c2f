/*
 * Handles a tap on the verification submit button: it stores the result of ul.d on the activity as
 * its progress dialog, then passes the entered code to the view model.
 */
package app.callbacks

import android.view.View
import com.google.android.gms.internal.ads.ul
import com.google.android.material.textfield.TextInputEditText
import com.almeren.client.activities.MFACodeVerificationActivity
import com.velrevel.client.panel.R

class MFACodeSubmitClickListener(
    private val activity: MFACodeVerificationActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.progressDialog = ul.d(activity)
        // Whatever text etVerificationCode holds is sent, including empty text, because nothing is
        // checked here.
        activity.viewModel.submitCode(activity.findViewById<TextInputEditText>(R.id.etVerificationCode).text.toString())

    }
}
