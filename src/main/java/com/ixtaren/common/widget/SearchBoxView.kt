/*
 * A search field made of an EditText, a read-only TextView and left and right image buttons, all
 * inflated from one layout. The constructor checks that each required child exists, wraps them in
 * a binding and applies styled attributes (hint, hint colour, left icon, text colour). It also
 * attaches the text watcher, hides the TextView and posts the touch-delegate task.
 * setSearchEnabled swaps which field is shown, and getTextField and getText follow the EditText's
 * enabled state. Most setters write to both fields so they match whichever one is visible.
 * getTextChanges exposes EditText edits as an RxJava Observable.
 */
package com.ixtaren.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velrevel.client.panel.R
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import databinding.SearchBoxBinding
import io.reactivex.rxjava3.core.Observable

/**
 * A custom view that shows an [EditText] when search is enabled and a [TextView] otherwise.
 */
class SearchBoxView : RelativeLayout {
    /**
     * Assigned in the constructor once all required children are found; every method below reaches
     * the children through it.
     */
    internal lateinit var binding: SearchBoxBinding

    internal var automaticallyShowClear: Boolean = false

    /**
     * The currently showing left icon.
     */
    internal var leftIcon: Drawable? = null

    /**
     * The currently showing left icons string description.
     */
    internal var leftIconDescription: String? = null
    /**
     * The clear icon.
     */
    internal var clearIcon: Drawable? = null

    /**
     * The currently showing hint.
     */
    private var hintResourceId: Int = 0

    /**
     * The currently used hint text color.
     */
    private var customHintColorId: Int = 0

    /**
     * The watchers that the search text's changes are handed on to.
     */
    internal val textChangeListeners = ArrayList<TextWatcher>()

    /**
     * A listener for watching text changes.
     */
    private val textWatcher = SearchBoxTextWatcher(this)

    /**
     * A click listener for the left button.
     */
    private var leftButtonClickListener: View.OnClickListener? = null

    internal val focusListener = SearchBoxClickListener(this)
    /***
     * Finds icon resources and inflates our view layout.
     *
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_search_box, this)
        val etSearch = findViewById<EditText>(R.id.etSearch)
        // Fails at construction with the missing id's resource name instead of failing later on
        // first use.
        if (etSearch == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.etSearch))
        }
        val ibLeftButton = findViewById<ImageButton>(R.id.ibLeftButton)
        if (ibLeftButton == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ibLeftButton))
        }
        val ibRightButton = findViewById<ImageButton>(R.id.ibRightButton)
        if (ibRightButton == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ibRightButton))
        }
        val tvSearch = findViewById<TextView>(R.id.tvSearch)
        if (tvSearch == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvSearch))
        }
        val vMainContainer = findViewById<LinearLayout>(R.id.vMainContainer)
        if (vMainContainer == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vMainContainer))
        }
        binding = SearchBoxBinding(this, etSearch, ibLeftButton, ibRightButton, tvSearch)
        // In the layout editor preview the clear icon is not loaded, so clearIcon stays null
        // there.
        if (!isInEditMode) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)
        }

        // The code reads attributes by position: 0 hint colour, 1 hint resource, 2 left icon
        // description, 3 left icon, 4 text colour.
        val themedContext = context.theme.obtainStyledAttributes(attrs, R.styleable.SearchBoxView, 0, 0)

        try {
            // -1 means no hint was given; it is checked before the hints are applied below.
            hintResourceId = themedContext.getResourceId(1, -1)
            customHintColorId = themedContext.getColor(0, -1)
            val leftIcon = themedContext.getResourceId(3, 0)
            val leftIconDescription = themedContext.getString(2)
            // The left icon is set only when both the icon and its description are present;
            // otherwise the button keeps the layout's visibility.
            if (leftIcon != 0 && leftIconDescription != null) {
                setLeftIcon(leftIcon, leftIconDescription)
            }
            val textColor = themedContext.getColor(4, 0)
            // A colour of 0 counts as unset, so the fields keep the layout's text colour.
            if (textColor != 0) {
                setTextColor(textColor)
            }

        } finally {
            // In finally so the TypedArray is released even if reading an attribute throws.
            themedContext.recycle()
        }
        // Removing first ensures the same watcher is never registered twice.
        binding.etSearch.removeTextChangedListener(textWatcher)
        binding.etSearch.addTextChangedListener(textWatcher)
        // Starts in search mode with the EditText shown, the same visibilities
        // setSearchEnabled(true) sets.
        binding.tvSearch.visibility = View.GONE
        //Set Hint
        if (hintResourceId != -1) {
            binding.etSearch.setHint(hintResourceId)
            binding.tvSearch.setHint(hintResourceId)
        }
        //Set CustomHintColor
        if (customHintColorId != -1) {
            binding.etSearch.setHintTextColor(customHintColorId)
            binding.tvSearch.setHintTextColor(customHintColorId)
        }
        // post runs the task later on the UI thread, after the constructor has returned.
        post(SearchBoxTouchDelegateTask(this))
    }

    /**
     * Sets the left icon and its content description.
     *
     * @param res The resource + icon to use.
     */
    fun setLeftIcon(res: Int, description: String) {
        leftIcon = ContextCompat.getDrawable(context, res)
        leftIconDescription = description
        binding.ibLeftButton.setImageDrawable(leftIcon)
        // Shows the button even if the layout hid it.
        binding.ibLeftButton.visibility = View.VISIBLE
        binding.ibLeftButton.contentDescription = description
    }

    /**
     * Returns whatever setClickListenerLeftButton or setLeftIconClickListener stored last; only
     * the latter attaches it to the button.
     */
    fun getClickListenerLeftButton(): View.OnClickListener?{
        return leftButtonClickListener
    }

    /**
     * Returns -1 when no hint colour attribute was given.
     */
    fun getCustomHintColorId() : Int{
        return customHintColorId
    }

    /**
     * With search disabled this reads the TextView; setText keeps both fields equal.
     */
    fun getText() = getTextField().text.toString()

    /**
     * @return the [EditText] or [TextView] based on whether or not [EditText.isEnabled].
     */
    fun getTextField() : TextView {
        // Chosen by enabled state, not visibility; setSearchEnabled keeps the two in step.
        return if(binding.etSearch.isEnabled) binding.etSearch else binding.tvSearch
    }

    fun getTextChanges(): Observable<CharSequence> {
        // Emits only changes from the EditText, never from the TextView: the current text first,
        // then each change, until disposed.
        return Observable.create { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Fires for every change, including programmatic setText calls.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    emitter.onNext(s)
                }
                override fun afterTextChanged(s: Editable) {}
            }
            // Registered before the watcher is added, so disposing during the first emission still
            // removes it.
            emitter.setCancellable { binding.etSearch.removeTextChangedListener(watcher) }
            emitter.onNext(binding.etSearch.text)
            binding.etSearch.addTextChangedListener(watcher)
        }
    }


    fun setAutomaticallyShowClear(automaticallyShowClear: Boolean) {
        this.automaticallyShowClear = automaticallyShowClear
    }

    /**
     * Only stores the icon; no displayed view is changed here.
     */
    fun setClearIcon(icon: Drawable?) {
        this.clearIcon = icon
    }

    /**
     * Stores the listener without attaching it to the button, so clicks are not delivered;
     * setLeftIconClickListener does both.
     */
    fun setClickListenerLeftButton(clickListenerLeftButton: View.OnClickListener?){
        this.leftButtonClickListener = clickListenerLeftButton
    }

    /**
     * Changes only the stored value; hint colours already applied in the constructor stay as they
     * are.
     */
    fun setCustomHintColorId(customHintColorId: Int) {
        this.customHintColorId = customHintColorId
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener?) {
        binding.etSearch.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Sets a focus change listener on the [EditText].
     *
     * @param l the listener to update.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener) {
        // Focus changes are reported for the EditText, not for this container.
        binding.etSearch.onFocusChangeListener = l
    }

    /**
     * Sets a click listener to the right button.
     *
     * @param listener the click listener.
     */
    fun setRightIconClickListener(listener: View.OnClickListener?) {
        binding.ibRightButton.setOnClickListener(listener)
    }

    fun setHint(hint: String?) {
        binding.etSearch.setHint(hint)
        binding.tvSearch.setHint(hint)
    }

    fun setLeftIconClickListener(clickListenerLeftButton: View.OnClickListener?) {
        this.leftButtonClickListener = clickListenerLeftButton
        binding.ibLeftButton.setOnClickListener(clickListenerLeftButton)
    }

    fun setMaxLines(maxLines: Int){
        binding.etSearch.setMaxLines(maxLines)
        binding.tvSearch.setMaxLines(maxLines)
    }

    fun setEllipsize(ellipsize: TextUtils.TruncateAt?){
        binding.etSearch.ellipsize = ellipsize
        binding.tvSearch.ellipsize = ellipsize
    }
    /**
     * With false the EditText is disabled, unfocusable and gone, and the TextView is shown;
     * getTextField then returns the TextView.
     */
    fun setSearchEnabled(setEnabled: Boolean){
        with(binding.etSearch){
            isEnabled = setEnabled
            isFocusable = setEnabled
            isFocusableInTouchMode = setEnabled
            visibility = if (setEnabled) View.VISIBLE else View.GONE
        }
        binding.tvSearch.visibility = if (setEnabled) View.GONE else View.VISIBLE
    }
    fun setSelection(index: Int) {
        // EditText throws IndexOutOfBoundsException if the index lies outside its text.
        binding.etSearch.setSelection(index)
    }

    fun setText(s: String?) {
        // The EditText change also reaches the text watcher and any getTextChanges subscribers.
        binding.etSearch.setText(s)
        binding.tvSearch.setText(s)
    }

    fun setTextColor(color: Int){
        binding.etSearch.setTextColor(color)
        binding.tvSearch.setTextColor(color)
    }

    fun setTextColorResource(res: Int){
        setTextColor(ContextCompat.getColor(context, res))
    }

    fun setTextSize(value: Int){
        // TextView.setTextSize(float) uses sp, so 14 gives 14sp.
        binding.etSearch.setTextSize(value.toFloat())
        binding.tvSearch.setTextSize(value.toFloat())
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
