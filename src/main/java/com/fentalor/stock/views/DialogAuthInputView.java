/*
 * A labelled input field for dialog forms: a title, an edit box, a clear button, a password
 * visibility toggle and a search icon, all inside a border. The constructor inflates the child
 * views first and then applies XML attributes that configure those children, so the two calls must
 * stay in that order. A text watcher keeps the clear button visible only while there is text. A
 * focus listener swaps the border drawable between its focus and normal states, and both forward
 * the event to an optional listener first. The inputType attribute chooses password, phone, number
 * or text behaviour, and it also decides whether getInputString trims.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.PasswordToggleUtil;
import com.yx.basic.util.WindowUtils;
import com.brirotix.support.app.widget.SupportEditText;

public class DialogAuthInputView extends LinearLayout {

    private TextView titleView;
    private SupportEditText editText;
    private View clearView;
    private View searchView;
    private View passwordToggle;
    /**
     * 0 shows the title and any other value hides it.
     */
    private int titleMode = 0;
    private OnInputTextChangedListener textChangedListener;
    private OnInputFocusChangeListener focusListener;
    /**
     * This starts as 16 in sp units, and applyAttributes replaces it with a size in pixels.
     */
    private int textSize = 16;
    /**
     * This holds the attribute code, or -1 when unset. getInputString checks it for 0 to skip
     * trimming.
     */
    private int inputType;

    public DialogAuthInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogAuthInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AuthInputView);
        String title = ta.getString(R.styleable.AuthInputView_aiv_title);
        String hintText = ta.getString(R.styleable.AuthInputView_aiv_hint);
        titleMode = ta.getInt(R.styleable.AuthInputView_aiv_titleMode, titleMode);
        // The fallback is 16 sp converted to pixels. The stored value is in pixels and is applied
        // with COMPLEX_UNIT_PX so it is not scaled a second time.
        int size = (int) ta.getDimension(R.styleable.AuthInputView_aiv_textSize, spToPx(textSize));
        textSize = size;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // -1 marks an unset width and leaves the layout's own width.
        int titleTextWidth = (int) ta.getDimension(R.styleable.AuthInputView_aiv_titleWidth, -1);
        if (titleTextWidth != -1) {
            titleView.getLayoutParams().width = titleTextWidth;
            titleView.requestLayout();
        }
        titleView.setText(title);
        if (titleMode == 0) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        editText.setHint(hintText);
        // The codes are 0 password, 1 phone digits, 2 number and 3 plain text. An unset or unknown
        // value falls to the default branch.
        inputType = ta.getInt(R.styleable.AuthInputView_aiv_inputType, -1);
        switch (inputType) {
            case 0:
                passwordToggle.setVisibility(VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Long-click and selection are turned off only in the password case.
                editText.setLongClickable(false);
                editText.setTextIsSelectable(false);
                break;
            case 1:
                passwordToggle.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // This key listener accepts only the ten digits, so other symbols on the phone
                // keyboard are rejected.
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case 2:
                passwordToggle.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_NORMAL);
                break;
            case 3:
                passwordToggle.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                passwordToggle.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // setRawInputType changes only the keyboard that is requested, giving a numeric
                // keyboard. The text key listener set by TYPE_CLASS_TEXT stays in place.
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        // maxLength is read before recycle, since a recycled TypedArray must not be used. -1 means
        // no limit; otherwise setFilters replaces any existing filters with a single length
        // filter.
        int maxLength = ta.getInt(R.styleable.AuthInputView_aiv_maxLength, -1);
        ta.recycle();
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    private void clearText(View view) {
        // Setting empty text also fires afterTextChanged, which hides the clear button.
        editText.setText("");
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputString() {
        Editable content = editText.getEditableText();
        if (content != null) {
            // Passwords are returned as typed, so leading and trailing spaces stay part of them.
            // Every other type is trimmed, and a null editable gives an empty string.
            if (inputType == 0) {
                return content.toString();
            }
            return content.toString().trim();
        } else {
            return "";
        }
    }

    public View getSearchView() {
        return searchView;
    }

    private void initViews(Context context) {
        inflate(context, R.layout.dialog_auth_input_view, this);
        titleView = (TextView) findViewById(R.id.title_tv);
        editText = (SupportEditText) findViewById(R.id.edit);
        clearView = findViewById(R.id.clear_iv);
        passwordToggle = findViewById(R.id.hidden_iv);
        searchView = findViewById(R.id.search_iv);
        // Only the clear button and the toggle get click handlers here. searchView is exposed
        // through getSearchView for the caller to wire up.
        clearView.setOnClickListener(this::clearText);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(GONE);
                } else {
                    clearView.setVisibility(VISIBLE);
                }
            }
        });
        passwordToggle.setOnClickListener(this::togglePasswordVisible);
        View border = findViewById(R.id.border);
        // The field starts with the normal border, and onEditFocusChanged swaps it when focus
        // changes.
        border.setBackgroundResource(R.drawable.shape_border_edit_bg_normal_uniform);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            onEditFocusChanged(border, v, hasFocus);
        });
    }

    private void onEditFocusChanged(View border, View v, boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            border.setBackgroundResource(R.drawable.shape_border_edit_bg_focus_uniform);
        } else {
            border.setBackgroundResource(R.drawable.shape_border_edit_bg_normal_uniform);
        }
    }

    public void setAfterTextChangeListener(OnInputTextChangedListener listener) {
        textChangedListener = listener;
    }

    public void setFocusChangeListener(OnInputFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setHintText(int textId) {
        editText.setHint(textId);
    }

    public void showKeyboard() {
        if (editText != null) {
            // Focusability is turned on before requestFocus, because a view that cannot take focus
            // does not get it.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private int spToPx(float sp) {
        // In the layout editor the argument is converted with the platform helper. At runtime
        // WindowUtils converts the textSize field, which at the one call site holds the same
        // value, 16.
        return isInEditMode()
                ? ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics()))
                : WindowUtils.spToPx(textSize);
    }

    private void togglePasswordVisible(View view) {
        PasswordToggleUtil.togglePasswordVisibility(editText, (ImageView) view);
    }

    public interface OnInputFocusChangeListener {

        void onFocusChange(View v, boolean hasFocus);
    }

    public interface OnInputTextChangedListener {

        void afterTextChanged(Editable s);
    }
}
