/*
 * Relays text changes from a search box's edit field to the box's own listeners. On each change it
 * also swaps the left button between a clear button and the box's normal left icon. All state
 * comes from the SearchBoxView it is given: its binding, icons, description, listeners and the
 * automaticallyShowClear flag.
 */
package com.ixtaren.common.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageButton
import com.velrevel.client.panel.R

internal class SearchBoxTextWatcher(private val searchBox: SearchBoxView) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        searchBox.textChangeListeners.iterator().forEach { t ->
            t.afterTextChanged(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        searchBox.textChangeListeners.iterator().forEach { t ->
            t.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // While the field is disabled, nothing is updated and the onTextChanged listeners are not
        // called, though the before and after listeners still are.
        if (!searchBox.binding.etSearch.isEnabled) {
            return
        }
        val text: String? = searchBox.binding.etSearch.getText().toString()
        // Example: with the field enabled, automaticallyShowClear true and text "ab", the clear
        // icon shows; deleting back to "" restores the left icon.
        val showingClearIcon: Boolean =
            searchBox.binding.etSearch.isEnabled && !text.isNullOrEmpty() && searchBox.automaticallyShowClear
        if (showingClearIcon) {
            val button: ImageButton = searchBox.binding.ibLeftButton
            button.setImageDrawable(searchBox.clearIcon)
            button.contentDescription = button.resources.getString(R.string.accessibility_clear_text)
            button.isClickable = true
            // A click on the clear button goes to the box's focusListener.
            button.setOnClickListener(searchBox.focusListener)
        } else {
            searchBox.binding.ibLeftButton.setImageDrawable(searchBox.leftIcon)
            val description: String? = searchBox.leftIconDescription
            // With no left description, the previous description stays in place, which may still
            // be the clear-text label.
            if (null != description) {
                searchBox.binding.ibLeftButton.setContentDescription(description)
            }
            if (null == searchBox.getClickListenerLeftButton()) {
                searchBox.binding.ibLeftButton.setClickable(false)
            } else {
                searchBox.binding.ibLeftButton.setClickable(true)
                searchBox.binding.ibLeftButton.setOnClickListener(searchBox.getClickListenerLeftButton())
            }
        }
        // Listeners get onTextChanged only after the button has been updated.
        searchBox.textChangeListeners.iterator().forEach { t ->
            t.onTextChanged(s, start, before, count)
        }

    }
}
