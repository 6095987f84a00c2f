/*
 * Calls the activity's submitAccount after every edit to a watched field; the before-change and
 * on-change hooks stay empty, so only the finished edit triggers it.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.almeren.client.activities.CreateAccountActivity

class CreateAccountTextWatcher(private val activity: CreateAccountActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        activity.submitAccount()
    }
}
