/*
 * A phone-number field with an area-code picker in front of it. The constructor reads the hint and
 * text size before initView, which applies them to the inflated views. Tapping the area-code
 * container opens a bottom dialog of the cached common countries plus a final entry with an empty
 * code. Choosing a country writes its code directly, while the empty entry starts AreaCodeActivity
 * and takes the code from its result. Both paths then focus the number field after a 200 ms delay
 * and ask for the soft keyboard. Text and focus changes reach optional listeners, and the clear
 * icon and border follow them.
 */
package com.fentalor.stock.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.NamePair;
import com.fentalor.stock.module.user.AreaCodeActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.model.http.api.user.response.CountryAreaResponse;
import com.yx.basic.util.CountryAreaUtil;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneInputView extends LinearLayout implements View.OnClickListener {

    private EditText editText;
    private TextView areaCodeView;
    private LinearLayout areaCodeContainer;
    private PhoneTextListener afterTextChangedListener;
    private PhoneFocusListener focusChangeListener;
    private View clearView;
    /**
     * Default size in sp; it is converted to pixels before serving as the attribute fallback.
     */
    private float textSize = 16;
    private String hint;


    public PhoneInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneInputView);
        hint = typedArray.getString(R.styleable.PhoneInputView_piv_hint);
        // Both the attribute value and the fallback are in pixels here.
        textSize = typedArray.getDimension(R.styleable.PhoneInputView_piv_textSize, resolveTextSize(textSize));
        typedArray.recycle();
        initView(context);


    }

    /**
     * In the layout editor the conversion uses TypedValue directly instead of WindowUtils. When
     * called from the constructor, the parameter and the field both hold 16.
     */
    private int resolveTextSize(float textSize) {
        if (!isInEditMode()) {
            return WindowUtils.spToPx(this.textSize);
        } else {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        }
    }


    private void focusAndShowKeyboard() {
        editText.requestFocus();
        // Puts the cursor after any existing text.
        editText.setSelection(editText.getText().length());
        //获取输入法管理器
        InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without the service the field keeps focus but no keyboard is requested.
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(editText, 0);
    }

    private void initView(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.phone_input_view, this, true);
        areaCodeContainer = findViewById(R.id.area_code_layout);
        areaCodeView = findViewById(R.id.area_code_tv);
        editText = findViewById(R.id.edit);
        clearView = findViewById(R.id.clear_iv);
        clearView.setOnClickListener(this::clearText);

        // PX unit because textSize already holds pixels; an sp unit here would scale it a second
        // time.
        areaCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        //设置监听,暴露接口
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.afterTextChanged(s);
                }
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(GONE);
                } else clearView.setVisibility(VISIBLE);
            }
        });

        // Without the attribute the layout's own hint stays.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // Container taps go to onClick below.
        areaCodeContainer.setOnClickListener(PhoneInputView.this);
        PhoneInputView.this.setBackgroundResource(R.drawable.shape_border_edit_bg_normal);
        editText.setOnFocusChangeListener(this::handleFocusChange);


    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            PhoneInputView.this.setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
        } else {
            PhoneInputView.this.setBackgroundResource(R.drawable.shape_border_edit_bg_normal);
        }
    }

    private void clearText(View view) {
        editText.setText("");
    }


    private void onAreaCodeResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // Only a confirmed result changes the code; a cancelled picker leaves the old code and the
        // focus as they were.
        if (resultCode == Activity.RESULT_OK) {
            areaCodeView.setText(data.getStringExtra("key_area_code"));
            focusEditTextDelayed();
        }
    }

    private void onAreaCodeSelected(Context context, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Empty text marks the more-countries entry added in onClick; this path casts the context
        // to BaseActivity.
        if ("".contentEquals(text)) {
            ((BaseActivity) context).startActivityForResult(new Intent(context, AreaCodeActivity.class), (activity, requestCode, resultCode, data) -> onAreaCodeResult(activity, requestCode, resultCode, data));
        } else {
            areaCodeView.setText(text);
            focusEditTextDelayed();
        }
    }

    private void focusEditTextDelayed() {
        // Posted to the field's queue, so the focus request runs 200 ms after the selection rather
        // than inside the dialog or result callback.
        editText.postDelayed(this::focusAndShowKeyboard, 200);
    }

    /**
     * 区号
     *
     * @return eg：86
     */
    public String getAreaCode() {
        // Strips the plus sign, e.g. "+86" becomes "86", the reverse of setAreaCode.
        return areaCodeView.getText().toString().replace("+", "");
    }

    public ViewGroup getAreaCodeContainer() {
        return areaCodeContainer;
    }

    public TextView getAreaCodeView() {
        return areaCodeView;
    }

    public View getClearView() {
        return clearView;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputString() {
        Editable text = editText.getText();
        // Surrounding whitespace is trimmed; a null Editable yields an empty string.
        return text != null ? text.toString().trim() : "";
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // The dialog needs an Activity; with any other context the tap does nothing.
        if (context instanceof Activity) {
            List<NamePair> countryAreas = new ArrayList<>();
            final List<CountryAreaResponse.CountryArea> commonCountry = CountryAreaUtil.getCachedCountryArea().getCommonCountry();
            for (CountryAreaResponse.CountryArea country : commonCountry) {
                countryAreas.add(new NamePair(country.getCountryName(), country.getArea()));
            }
            // Appended last with an empty code, which onAreaCodeSelected reads as a request for
            // the full list.
            countryAreas.add(new NamePair(context.getString(R.string.common_more_countries_or_regions), ""));
            // The current code text is passed along with the list and the selection callback.
            DialogHelper.showBottomPhoneDialog((Activity) context, countryAreas, areaCodeView.getText().toString(), (dialog, itemView, position, text) -> onAreaCodeSelected(context, dialog, itemView, position, text));
        }
    }

    public void setAfterTextChangeListener(PhoneTextListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public void setAreaCode(String areaCode) {
        // Stores the code with a leading plus, e.g. "86" shows as "+86".
        areaCodeView.setText(String.format("+%s", areaCode));
    }

    public void setFocusChangeListener(PhoneFocusListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }


    public interface PhoneTextListener {

        void afterTextChanged(Editable s);
    }

    public interface PhoneFocusListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
