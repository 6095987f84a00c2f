package dialogs

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.velrevel.client.panel.R

/**
 * An alert with a title, a message and one button that closes it.
 */
fun showAlert(activity: Activity, @StringRes title: Int, @StringRes message: Int) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.dismiss, null)
        .show()
}

/**
 * A short message at the bottom of the screen.
 */
fun showMessage(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}
