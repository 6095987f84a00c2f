package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.forgotpassword.CancelClickListener
import app.forgotpassword.DismissClickListener
import com.velrevel.client.panel.R

/**
 * A message with a title (arguments TITLE and MESSAGE), a positive button (OK unless one is set)
 * and, once its text is set, a negative button. The positive button hands the dialog to the
 * dismiss listener, the negative one to the cancel listener; both then close it.
 */
class ConfirmDialogFragment : DialogFragment() {

    @JvmField
    var mOnDismissListener: DialogInterface.OnDismissListener? = null

    @JvmField
    var mOnCancelListener: DialogInterface.OnCancelListener? = null

    @StringRes
    var positiveButtonText: Int = android.R.string.ok

    @StringRes
    var negativeButtonText: Int? = null

    var negativeButtonListener: DialogInterface.OnCancelListener?
        get() = mOnCancelListener
        set(value) {
            mOnCancelListener = value
        }

    companion object {
        fun newInstance(title: String, message: String) = ConfirmDialogFragment().apply {
            arguments = Bundle().apply {
                putString("TITLE", title)
                putString("MESSAGE", message)
            }
        }
    }

    fun setPositiveButton(@StringRes text: Int, listener: DialogInterface.OnDismissListener?) {
        positiveButtonText = text
        mOnDismissListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvConfirmTitle).text = arguments?.getString("TITLE")
        view.findViewById<TextView>(R.id.tvConfirmMessage).text = arguments?.getString("MESSAGE")
        view.findViewById<Button>(R.id.btnConfirmPositive).apply {
            setText(positiveButtonText)
            setOnClickListener(DismissClickListener(this@ConfirmDialogFragment))
        }
        view.findViewById<Button>(R.id.btnConfirmNegative).apply {
            // Without a negative text the dialog has one button.
            val text = negativeButtonText
            if (text == null) {
                visibility = View.GONE
            } else {
                setText(text)
                setOnClickListener(CancelClickListener(this@ConfirmDialogFragment))
            }
        }
    }
}
