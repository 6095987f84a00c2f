package picker

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Opens a date picker for the date of birth; the chosen day is written into field as
 * MM/dd/yyyy, the form the next step parses, and then onPicked runs.
 */
class AgePickerClickListener(
    private val field: EditText,
    private val fragmentManager: FragmentManager,
    private val onPicked: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val picker = MaterialDatePicker.Builder.datePicker().build()
        picker.addOnPositiveButtonClickListener { selection ->
            // The picker answers with midnight UTC of the chosen day.
            val day = Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate()
            field.setText(day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
            onPicked()
        }
        picker.show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "AgePicker"
    }
}
