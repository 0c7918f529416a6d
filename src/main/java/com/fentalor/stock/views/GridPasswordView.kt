/*
 * Draws a row of boxes that each show one character of a password typed into a single input field
 * inflated over them. Setup runs in a fixed order: read the attributes, build the boxes, attach
 * the input field, then draw. Each edit reaches textWatcher, which trims the text to
 * passwordLength, notifies the listener and calls refreshBoxes to copy characters into the boxes
 * and highlight the next empty one. The password survives recreation through a Bundle that also
 * wraps the superclass state.
 */
package com.fentalor.stock.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils
import kotlin.properties.Delegates

class GridPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Delegates.notNull throws if this is read before it is assigned; readAttributes sets it in
     * init before initInputView reads it.
     */
    private var mEnablePaste: Boolean by Delegates.notNull()

    private var transformationMethod: PasswordTransformationMethod? = null

    private lateinit var mNormalBg: Drawable
    private lateinit var mFocusBg: Drawable
    private var textColor: Int = 0
    /**
     * Sets both the number of boxes and the input's LengthFilter, and both are built once at
     * construction, so later changes add no boxes.
     */
    internal var passwordLength: Int = 0
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var passwordChar: String = ""
    /**
     * The default 5 is treated as sp and only used as the attribute fallback; after readAttributes
     * this holds pixels.
     */
    private var textSize: Int = 5
    /**
     * 1 gives numeric password input with masking, 2 gives plain numeric input, and other values
     * leave the TextView defaults.
     */
    private var inputType: Int = 1
    var inputView: DeleteEditText? = null
        private set
    internal var password: String = ""
    private val textViews: ArrayList<TextView> = arrayListOf()
    internal var onPasswordChangedListener: OnPasswordChangedListener? = null

    private val passWordVisibility: Boolean
        get() {
            val transformationMethod = this.textViews[0].transformationMethod
            return transformationMethod == null
        }

    /**
     * Only afterTextChanged does work; with passwordLength 6, typing a sixth digit to reach
     * "123456" fires onPasswordChanged then onInputFinished, while deleting back to "12345" fires
     * only onPasswordChanged.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            password = s.toString()
            // Guarantees the listener and the boxes never see more than passwordLength characters.
            if (password.length > passwordLength) {
                password = password.substring(0, passwordLength)
            }
            // With no listener the boxes still refresh below.
            if (this@GridPasswordView.onPasswordChangedListener != null) {
                this@GridPasswordView.onPasswordChangedListener!!.onPasswordChanged(password)
                if (password.length == passwordLength) {
                    this@GridPasswordView.onPasswordChangedListener!!.onInputFinished(password)
                }
            }
            refreshBoxes()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private val onClickListener = View.OnClickListener { showKeyboard() }

    /**
     * The attributes must be read first because every later step uses their sizes and lengths; the
     * input view is added after the box row, so FrameLayout draws it on top.
     */
    init {
        readAttributes(context, attrs, defStyleAttr)
        buildBoxLayout()
        initInputView()
        setOnClickListener(onClickListener)
        refreshBoxes()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.GridPasswordView, defStyleAttr, 0
        )
        mEnablePaste = ta.getBoolean(R.styleable.GridPasswordView_enable_paste, true)
        inputType = ta.getInt(R.styleable.GridPasswordView_gpv_input_type, inputType)
        textColor = ResUtils.getAppColor(
            ta.getResourceId(R.styleable.GridPasswordView_gpv_text_color, R.color.dark_default_text_color)
        )
        // getDimension returns pixels, so the fallback is converted from sp to match.
        textSize = ta.getDimension(
            R.styleable.GridPasswordView_gpv_text_size,
            WindowUtils.spToPx(textSize.toFloat()).toFloat()
        )
            .toInt()
        passwordLength = ta.getInt(R.styleable.GridPasswordView_gpv_text_length, 6)
        passwordChar = ta.getString(R.styleable.GridPasswordView_gpv_password_char) ?: ""
        mNormalBg = ResUtils.getAppDrawable(
            ta.getResourceId(
                R.styleable.GridPasswordView_gpv_item_normal_background,
                R.drawable.password_normal_bg
            )
        )
        mFocusBg = ResUtils.getAppDrawable(
            ta.getResourceId(
                R.styleable.GridPasswordView_gpv_item_focus_background,
                R.drawable.password_focus_bg
            )
        )
        itemWidth = ta.getDimension(
            R.styleable.GridPasswordView_gpv_item_width, WindowUtils.dpToPx(45F).toFloat()
        ).toInt()
        itemHeight = ta.getDimension(
            R.styleable.GridPasswordView_gpv_item_height, WindowUtils.dpToPx(45F).toFloat()
        ).toInt()
        // A missing or empty mask character falls back to "●".
        if (TextUtils.isEmpty(passwordChar)) {
            passwordChar = "●"
        }
        ta.recycle()
        this.transformationMethod = MaskTransformationMethod(passwordChar)
    }

    /**
     * Every box is reset to the normal background and colour and gets password[i] or empty text;
     * then the box at index password.length gets the focus background. With 6 boxes and "12",
     * boxes 0 and 1 show digits, box 2 is highlighted and boxes 3 to 5 are blank; when full, no
     * box is highlighted.
     */
    internal fun refreshBoxes() {
        val passwordLength = password.length
        this.textViews.forEachIndexed { index, textView ->
            textView.background = mNormalBg
            textView.text = if (index < passwordLength) password[index].toString() else ""
            textView.setTextColor(textColor)
        }
        if (passwordLength < this.passwordLength) {
            val textView = this.textViews[passwordLength]
            textView.background = mFocusBg
        }
    }

    /**
     * Applied both to every box and to the input view, so they share colour, size and masking.
     */
    private fun setCustomAttr(textView: TextView) {
        textView.setTextColor(this.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize.toFloat())
        if (inputType == 1) {
            textView.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            textView.transformationMethod = this.transformationMethod
        } else if (inputType == 2) {
            textView.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * The layout is inflated into this view, so findViewById searches it; if the id is missing,
     * inputView stays null and the setup block is skipped.
     */
    private fun initInputView() {
        View.inflate(this.context, R.layout.grid_password_view, this)
        inputView = findViewById<DeleteEditText>(R.id.inputView)
        inputView?.apply {
            if (!mEnablePaste) {
                disableSelection()
            }
            val filters = arrayOfNulls<InputFilter>(1)
            filters[0] = InputFilter.LengthFilter(this@GridPasswordView.passwordLength)
            this.filters = filters
            this.setSelectAllOnFocus(false)
            addTextChangedListener(this@GridPasswordView.textWatcher)

            // The input field takes the size of one box; its inflated layout params are
            // FrameLayout params because this view is its parent.
            this.layoutParams.height = itemHeight
            this.layoutParams.width = itemWidth
            setPadding(itemWidth / 2, itemHeight / 2, itemWidth / 2, itemHeight / 2)
            (this.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
            requestLayout()
            setCustomAttr(this)
        }
    }

    /**
     * Creates passwordLength boxes with a weight-1 spacer between each pair, so 6 boxes get 5
     * spacers sharing the leftover width equally; the row fills this view.
     */
    private fun buildBoxLayout() {
        var layout = LinearLayout(this.context)
        var background: LinearLayout = layout
        background.orientation = LinearLayout.HORIZONTAL
        background.gravity = Gravity.CENTER_VERTICAL
        background.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        for (i in 0 until this@GridPasswordView.passwordLength) {
            layout.addView(createBox(), LayoutParams(itemWidth, itemHeight))
            if (i < this@GridPasswordView.passwordLength - 1) {
                layout.addView(View(this@GridPasswordView.context), LinearLayout.LayoutParams(0,  0, 1F))
            }
        }
        addView(layout, LayoutParams(-1, -1))
    }

    private fun createBox(): TextView {
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        setCustomAttr(textView)
        // Boxes are recorded in creation order, so index i in textViews matches character i in
        // refreshBoxes.
        textViews.add(textView)
        return textView
    }

    fun clearInput() {
        // The watcher still fires, so the listener receives an empty password and the first box is
        // highlighted again.
        this.inputView?.setText(null)
    }

    /**
     * Focusability is turned back on here because hideKeyboard turns it off.
     */
    fun showKeyboard() {
        inputView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Only a Bundle from onSaveInstanceState is unpacked; anything else goes straight to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            password = state.getString("password") ?: ""
            val inputState = state.getParcelable<Parcelable>("instanceState")
            inputView?.apply {
                // Removing before adding keeps exactly one registration of the watcher.
                removeTextChangedListener(textWatcher)
                addTextChangedListener(textWatcher)
                // setText runs the watcher, which refreshes the boxes and calls the listener with
                // the restored password.
                setText(password)
            }
            super.onRestoreInstanceState(inputState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The superclass state and the password are stored under the keys that onRestoreInstanceState
     * reads.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putString("password", password)
        return bundle
    }

    /**
     * Each appearance setter reloads its resource and redraws all boxes at once.
     */
    fun setFocusBg(@DrawableRes res: Int) {
        mFocusBg = ResUtils.getAppDrawable(res)
        refreshBoxes()
    }

    fun setNormalBg(@DrawableRes res: Int) {
        mNormalBg = ResUtils.getAppDrawable(res)
        refreshBoxes()
    }

    fun setOnPasswordChangedListener(listener: OnPasswordChangedListener?) {
        onPasswordChangedListener = listener
    }

    fun setPassword(charSequence: CharSequence) {
        inputView?.setText(charSequence)
    }

    /**
     * True clears the transformation on every box so the real characters show; false reapplies the
     * mask, whatever inputType is.
     */
    fun setPasswordVisibility(visibility: Boolean) {
        for (textView in textViews) {
            textView.transformationMethod = if (visibility) null else this.transformationMethod
        }
    }

    fun setTextColor(@ColorRes color: Int) {
        this.textColor = ResUtils.getAppColor(color)
        refreshBoxes()
    }

    /**
     * Clearing focusability stops a touch from refocusing the field until showKeyboard runs again.
     */
    fun hideKeyboard() {
        inputView?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            clearFocus()
        }
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputView?.windowToken, 0)
    }

    /**
     * onPasswordChanged fires on every edit; onInputFinished fires as well once the length equals
     * passwordLength.
     */
    interface OnPasswordChangedListener {
        fun onInputFinished(psw: String)
        fun onPasswordChanged(psw: String)
    }

    companion object
}
