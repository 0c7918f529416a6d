/*
 * A labelled input row: it inflates a layout holding a title, a ContentWithSpaceEditText, a clear
 * icon and a visibility-toggle icon, then applies the title, title width, hint and content type
 * from XML attributes. Text edits pass through a watcher that first calls the optional text
 * listener and then shows the clear icon only while text is present. Focus changes likewise call
 * the optional focus listener before swapping the border background. The constructor must run
 * initView before applyAttributes, because the latter writes to the views the former looks up.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.PasswordToggleUtil;
import com.brirotix.support.app.widget.SupportTextView;

import app.localization.LanguageManager;

public class NumberFormatView extends LinearLayout {


    private ContentWithSpaceEditText editText;
    private SupportTextView titleView;
    private View clearIcon;
    private View hiddenIcon;
    /**
     * Optional and null until setAfterTextChangeListener is called; every use checks for null
     * first.
     */
    private NumberFormatTextListener afterTextChangedListener;
    private NumberFormatFocusListener focusChangeListener;


    public NumberFormatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberFormatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must stay before applyAttributes, which dereferences titleView and editText; swapping
        // the two calls would hit null fields.
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.phone_format_input_view, this, true);
        titleView = findViewById(R.id.title_tv);
        editText = findViewById(R.id.edit);
        clearIcon = findViewById(R.id.clear_iv);
        hiddenIcon = findViewById(R.id.hidden_iv);
        clearIcon.setOnClickListener(this::clearText);
        //设置监听,暴露接口
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedListener != null)
                    afterTextChangedListener.afterTextChanged(s);
                // Runs after the external listener on every edit, including the empty text written
                // by clearText, which is what hides the icon after a clear.
                if(TextUtils.isEmpty(s))
                    clearIcon.setVisibility(GONE);
                else clearIcon.setVisibility(VISIBLE);
            }
        });
        hiddenIcon.setOnClickListener(this::toggleVisibility);
        // Starts with the unfocused border; handleFocusChange switches between the two drawables
        // from then on.
        setBackgroundResource(R.drawable.shape_border_edit_bg_normal);
        editText.setOnFocusChangeListener(this::handleFocusChange);
    }

    private void clearText(View view) {
        editText.setText("");
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        // The caller's listener sees the event before the border changes.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
        } else {
            setBackgroundResource(R.drawable.shape_border_edit_bg_normal);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberFormatView);
        String title = typedArray.getString(R.styleable.NumberFormatView_nfv_title);
        // -1 marks an absent attribute; getDimension returns pixels as a float, so the cast
        // truncates, e.g. 80.6 becomes 80.
        int leftWidth = (int) typedArray.getDimension(R.styleable.NumberFormatView_nfv_leftWidth, -1F);
        String hint = typedArray.getString(R.styleable.NumberFormatView_nfv_hint);

        //设置标题的宽度
        if (leftWidth != -1) {
            titleView.getLayoutParams().width = leftWidth;
            titleView.requestLayout();
        }
        titleView.setText(title);
        // The attribute text is treated as a key and resolved through LanguageManager before it is
        // shown as the hint.
        editText.setHint(LanguageManager.requireInstance().resolveKey(hint));

        // -1 when the attribute is missing; it is still passed on to setContentType.
        int type = typedArray.getInt(R.styleable.NumberFormatView_nfv_type, -1);
        editText.setContentType(type);
        // Recycled only after every read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    private void toggleVisibility(View v) {
        // v is the hidden icon, the only view given this handler, hence the ImageView cast.
        PasswordToggleUtil.togglePasswordVisibility(editText, (ImageView) v);
    }

    public ContentWithSpaceEditText getEditText() {
        return editText;
    }

    public String getInputString() {
        // Returns the field's text with its spaces removed rather than the text as displayed.
        return editText.getTextWithoutSpace();
    }

    public void setAfterTextChangeListener(NumberFormatTextListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public void setContentType(int type) {
        editText.setContentType(type);
    }

    public void setFocusChangeListener(NumberFormatFocusListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface NumberFormatTextListener {

        void afterTextChanged(Editable s);
    }

    public interface NumberFormatFocusListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /**
     * Same effect as setTitleVisibility; both pass the value straight to the title view.
     */
    public void setTitleVisible(int visibility) {
        titleView.setVisibility(visibility);
    }
}
