/*
 * Labeled text input built from an inflated layout holding a title, the edit field, clear,
 * password-visibility and search icons, and a border. XML attributes set the title, hint, text
 * size, title width, input type and maximum length. A text watcher shows the clear icon only while
 * there is text and forwards each change to the registered listener. Focus changes are forwarded
 * to their listener and swap the border's background.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.PasswordToggleUtil;
import com.yx.basic.util.WindowUtils;
import com.brirotix.support.app.widget.SupportEditText;

public class AuthInputView extends LinearLayout {

    private SupportEditText editText;
    private View clearIcon;
    /**
     * 密码隐显图标
     */
    private View hiddenIcon;
    private View searchIcon;
    private TextChangedListener textWatcher;
    private FocusChangeListener focusListener;
    /**
     * Raw aiv_inputType value, or -1 when unset; getInputString reads it to decide on trimming.
     */
    private int inputType;

    private TextView titleView;
    /**
     * 0 shows the title; any other value hides it.
     */
    private int titleMode = 0;
    /**
     * Holds sp until applyAttributes replaces it with the resolved size in pixels.
     */
    private int textSize = 16;//输入文字大小


    public AuthInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must exist before applyAttributes, which configures them.
        initViews(context);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AuthInputView);
        String titleHint = arr.getString(R.styleable.AuthInputView_aiv_title);
        String hintText = arr.getString(R.styleable.AuthInputView_aiv_hint);
        titleMode = arr.getInt(R.styleable.AuthInputView_aiv_titleMode, titleMode);
        // The default is 16 sp converted to pixels; the result is applied in pixels, so it is not
        // scaled again.
        textSize = (int) arr.getDimension(R.styleable.AuthInputView_aiv_textSize, dimenToPx(textSize));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // -1 means not set and keeps the layout's own title width.
        int width = (int) arr.getDimension(R.styleable.AuthInputView_aiv_titleWidth, -1);
        if (width != -1) {
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.width = width;
            titleView.requestLayout();
        }
        titleView.setText(titleHint);
        if (titleMode == 0) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        editText.setHint(hintText);
        inputType = arr.getInt(R.styleable.AuthInputView_aiv_inputType, -1);
        // 0 is a password, with the visibility toggle and without long-press or selection. 1 is a
        // phone keyboard accepting only digits, 2 is a number, 3 is plain text, and 5 is text
        // limited to ASCII letters and digits. Any other value, including unset, keeps a text
        // input type but asks for a numeric keyboard through the raw input type.
        switch (inputType) {
            case 0:
                hiddenIcon.setVisibility(VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//129
                editText.setLongClickable(false);
                editText.setTextIsSelectable(false);
                break;
            case 1:
                hiddenIcon.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case 2:
                hiddenIcon.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                hiddenIcon.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 5:
                hiddenIcon.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));
                break;
            default:
                hiddenIcon.setVisibility(GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

        // -1 means no length limit. Otherwise any existing filters are replaced with a single
        // LengthFilter.
        int ml = arr.getInt(R.styleable.AuthInputView_aiv_maxLength, -1);
        // Recycled only after the last attribute read.
        arr.recycle();
        if (ml != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ml)});
        }
    }

    private void onClearClicked(View view) {
        editText.setText("");
    }

    /**
     * The listener is told first, then the border switches between its focus and normal
     * backgrounds.
     */
    private void onFocusChanged(
            View borderView, View editText, boolean hasFocus) {
        if (null != this.focusListener) {
            this.focusListener.onFocusChange(editText, hasFocus);
        }
        borderView.setBackgroundResource(hasFocus ?
                R.drawable.shape_border_edit_bg_focus :
                R.drawable.shape_border_edit_bg_normal);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.auth_input_view, this);
        titleView = findViewById(R.id.title_tv);
        editText = findViewById(R.id.edit);
        clearIcon = findViewById(R.id.clear_iv);
        hiddenIcon = findViewById(R.id.hidden_iv);
        searchIcon = findViewById(R.id.search_iv);
        clearIcon.setOnClickListener(v -> onClearClicked(v));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (null != textWatcher) {
                    textWatcher.afterTextChanged(s);
                }
                if (TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(GONE);
                } else {
                    clearIcon.setVisibility(VISIBLE);
                }
            }
        });
        hiddenIcon.setOnClickListener(v -> togglePasswordVisible(v));
        View borderView = findViewById(R.id.border);
        borderView.setBackgroundResource(R.drawable.shape_border_edit_bg_normal);
        editText.setOnFocusChangeListener((v, hasFocus) ->
                onFocusChanged(borderView, v, hasFocus));
    }

    /**
     * In the layout editor the size is converted with the display metrics; at runtime
     * WindowUtils.spToPx converts the textSize field.
     */
    private int dimenToPx(float px) {
        if (isInEditMode()){
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px, getResources().getDisplayMetrics());
        }else {
            return WindowUtils.spToPx(textSize);
        }
    }

    /**
     * Receives the clicked visibility icon, which PasswordToggleUtil updates together with the
     * field.
     */
    private void togglePasswordVisible(View clearIcon) {
        PasswordToggleUtil.toggle(editText, (ImageView) clearIcon);
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Passwords (type 0) are returned as typed, so leading or trailing spaces are kept. Other
     * types are trimmed, so " 123 " becomes "123". A null editable gives an empty string.
     */
    public String getInputString() {
        Editable txt = this.editText.getEditableText();
        if (null != txt) {
            if (inputType == 0) {
                return txt.toString();
            } else {
                return txt.toString().trim();
            }
        } else {
            return "";
        }
    }

    public View getSearchView() {
        return this.searchIcon;
    }

    public void setAfterTextChangeListener(TextChangedListener listener) {
        this.textWatcher = listener;
    }


    public void setFocusChangeListener(FocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setHintText(String hintText) {
        this.editText.setHint(hintText);
    }

    public void setHintText(int msgId) {
        this.editText.setHint(msgId);
    }

    /**
     * Lasts only until the next text change, which sets the icon's visibility again.
     */
    public void hideClearIcon() {
        this.clearIcon.setVisibility(GONE);
    }

    public interface TextChangedListener {
        void afterTextChanged(Editable text);
    }

    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
