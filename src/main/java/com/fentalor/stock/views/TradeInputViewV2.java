/*
 * Trade value entry widget that inflates a layout with a title, unit label, edit box and
 * add/subtract buttons, configured from XML attributes. In precise mode typing is limited by a
 * regex from setRegex (up to seven integer digits and `precision` decimals); otherwise only digits
 * and commas are accepted and the text is regrouped with commas as it changes. A press on add or
 * subtract changes the value by one step at once, then repeats every 100 ms after a one-second
 * hold until release, through an Rx interval kept in pressDisposable. An internal TextWatcher
 * forwards the edit box's change callbacks to the listener given to setTextChangedListener.
 */
package com.fentalor.stock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

public class TradeInputViewV2 extends LinearLayout {

    private String title;
    private String unitLabel;
    private String hint;
    private String unit;

    private TextView titleTv;
    private TextView unitTv;
    private EditText editText;
    private View inputLayout;
    /**
     * Chooses decimal mode (regex filter, decimal formats) or integer mode (digits and commas,
     * pattern "0"); read once in readAttributes, and initViews wires the filters and watchers from
     * it, so changing it later has no effect on them.
     */
    private boolean precise;
    private boolean enabled = true;

    /**
     * Shared by both buttons: each ACTION_DOWN disposes any running repeat before starting its
     * own, so at most one auto-repeat runs at a time.
     */
    private Disposable pressDisposable;
    private boolean clickedAdd = false;
    private boolean clickedSub = false;

    private String step;

    /**
     * Fixed-point factor for the step arithmetic: values are multiplied by 10000 and truncated to
     * long so remainders are exact in ten-thousandths, e.g. 1.25 becomes 12500; digits past the
     * fourth decimal are dropped by longValue.
     */
    private BigDecimal scale = new BigDecimal("10000");

    private boolean adding;

    /**
     * Re-entrancy guard for the integer-mode watcher: set before its own setText, so the nested
     * onTextChanged skips forwarding and reformatting and just clears the flag.
     */
    private boolean formatting;

    private TextView entrustPriceTv;
    /**
     * Formats values written back by addStep and subtractStep; "0" in integer mode, and in precise
     * mode a decimal count matching the last setRegex call.
     */
    private DecimalFormat decimalFormat;

    /**
     * 内容监听回调
     */
    private TextWatcher textWatcher;

    public TradeInputViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Order matters: attributes must be read before initViews, which reads precise, title,
     * unitLabel and hint; setRegex then builds the regex from the default precision of 3 before
     * any typing reaches filterInput.
     */
    public TradeInputViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initViews(context);
        setRegex(precision);
    }

    private void readAttributes(Context context,@Nullable AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TradeInputView);
        title = typedArray.getString(R.styleable.TradeInputView_tiv_title);
        unitLabel = typedArray.getString(R.styleable.TradeInputView_tiv_unitLabel);
        hint = typedArray.getString(R.styleable.TradeInputView_tiv_hint);
        unit = typedArray.getString(R.styleable.TradeInputView_tiv_unit);
        step = typedArray.getString(R.styleable.TradeInputView_tiv_step);
        precise = typedArray.getBoolean(R.styleable.TradeInputView_tiv_precise,false);
        if (precise) {
            decimalFormat =new  DecimalFormat("0.000");
        } else {
            decimalFormat =new  DecimalFormat("0");
        }
        // The TypedArray must be recycled once all values are read; it is not used afterwards.
        typedArray.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.trade_input_view_v2,this,true);

        titleTv  = findViewById(R.id.title_tv);
        unitTv  = findViewById(R.id.unit_tv);
        editText  = findViewById(R.id.edit);
        entrustPriceTv  = findViewById(R.id.price_type_tv);

        inputLayout  = findViewById(R.id.layout_input);
        View subLayout  = findViewById(R.id.sub_layout);
        View addLayout  = findViewById(R.id.add_layout);

        // Swaps the underline drawable of the input row between focused and unfocused styles.
        editText.setOnFocusChangeListener((v,hasFocus) -> {
            onFocusChanged(v,hasFocus);
        });

        titleTv.setText(title);
        unitTv.setText(unitLabel);
        editText.setHint(hint);

        if (precise) {
            // Precise mode: every edit is checked by filterInput against the current regex, so a
            // later setRegex call changes what can be typed.
            editText.setFilters(new InputFilter[]{(source,  start,  end, dest, dstart,  dend) -> filterInput(source, start, end, dest, dstart, dend)});
            editText.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(s);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    super.beforeTextChanged(s, start, count, after);
                    lastText = s.toString();
                    if (textWatcher != null) {
                        textWatcher.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    if (textWatcher != null) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }
                }
            });
        } else {
            // Integer mode filters run in order: the range filter first, then a rule that only
            // acts on deletions.
            editText.setFilters(new InputFilter[]{ new RangeInputFilter(1.0, 9.9999999999E10), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
                    // When a deletion would leave text that is not a positive integer without a
                    // leading zero (commas ignored), the first deleted character is returned as
                    // the replacement, undoing it; e.g. deleting "1" from "105" would leave "05",
                    // so the "1" is restored. A single remaining character can still be deleted,
                    // leaving empty text.
                    if (TextUtils.isEmpty(source)  && !resultingTxt.replaceAll(",", "").matches("^[1-9]\\d*$")) {
                        if (dest.length() > 1) return dest.subSequence(dstart, dstart + 1);

                    }
                    return null;
                }
            } });
            // Limits typed characters to digits and the comma separator.
            editText.setKeyListener(DigitsKeyListener.getInstance("1234567890,"));
            editText.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(s);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    super.beforeTextChanged(s, start, count, after);
                    if (textWatcher != null) {
                        textWatcher.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!formatting && textWatcher != null) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }

                    if (!formatting && !TextUtils.isEmpty(s)) {
                        // Texts shorter than three characters are left as they are.
                        if (s.length() < 3) {
                            formatting = false;
                            return;
                        }
                        // Commas are counted before and after reformatting so the cursor can be
                        // moved by however many separators were added or removed.
                        int beforCounter = countMatches(s.toString(), ",");
                        String resultingTxt = s.toString();
                        String afterText = resultingTxt.trim().replaceAll(",", "");
                        //更新formatting标志为true.
                        formatting = true;
                        int mark;
                        editText.setText(CommonUtils.formatKeepDecimals(afterText));
                        int afterCounter = countMatches(editText.getText().toString(), ",");
                        // start + count is the end of the inserted text in the old string; adding
                        // the change in comma count keeps the caret after the same digit. E.g.
                        // typing "9" at the end of "999" gives start 3, count 1; if the result is
                        // "9,999" the count goes 0 to 1 and mark is 5, the end.
                        mark = start + count + (afterCounter - beforCounter);

                        // setSelection throws for an index outside the text, so mark is clamped to
                        // 0 and the text length.
                        if (mark > editText.getText().length()) {
                            editText.setSelection(editText.getText().length());
                        } else if (mark < 0) {
                            editText.setSelection(0);
                        } else {
                            editText.setSelection(mark);
                        }


                    }else {
                        formatting = false;
                    }
                }
            });
        }

        // Touch listeners rather than click listeners so a held press can auto-repeat; a true
        // return on ACTION_DOWN is what delivers the later ACTION_UP.
        addLayout.setOnTouchListener((v,event) -> {return onAddTouch(v,event);});
        subLayout.setOnTouchListener((v,event) -> {return onSubTouch(v,event);});
    }

    /**
     * target is compiled as a regex; a plain "," counts literal commas. The pattern is compiled
     * again on every call.
     */
    private int countMatches(String text, String target) {
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(text);
        int counter = 0;
        while (matcher.find()) {
            counter++;
        }
        return counter;
    }

    private String lastText;

    public String regex;


    private int precision = 3;

    /**
     * Example with precision 2: the regex accepts "0.", "12.34" and "1234567" but rejects "012",
     * "12345678" and "1.234". Locale.CHINA fixes how %d is rendered. Only precise mode updates
     * decimalFormat; precisions other than 1, 2 and 4 fall back to three decimals.
     */
    public void setRegex(int precision) {
        this.precision = precision;
        regex = String.format(Locale.CHINA, "^([1-9]\\d{0,6}|0)(\\.\\d{0,%d})?$", precision);
        if (precise) {
            if (precision == 4) {
                decimalFormat = new DecimalFormat("0.0000");
            } else if (precision == 2) {
                decimalFormat = new DecimalFormat("0.00");
            } else if (precision == 1) {
                decimalFormat = new DecimalFormat("0.0" );
            } else {
                decimalFormat = new DecimalFormat("0.000");
            }
        }

    }

    /**
     * Builds the text as it would look after the edit; returning null accepts it and "" rejects an
     * insertion. A deletion that breaks the pattern returns the first deleted character, undoing
     * it, e.g. deleting "1" from "105" would leave "05".
     */
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        if (!resultingTxt.matches(regex)) {
            if (TextUtils.isEmpty(source)) {
                //不允许0打头
                if (dest.length() > 1) return dest.subSequence(dstart, dstart + 1);

            }
            return "";
        }
        return null;
    }

    /**
     * Steps down by `step`: an unaligned value snaps down to the multiple below, an aligned one
     * loses one step, and a value below one step leaves the text untouched. E.g. step 0.5: "1.2"
     * gives 12000 % 5000 ≠ 0, so 2 * 5000 / 10000.0 = 1.0; "1.0" becomes 0.5; "0.4" returns early.
     */
    private void subtractStep() {
        // A step of 0.0001 needs four decimals in the regex and format, otherwise the result would
        // be rounded to three places.
        if (precise && "0.0001".equals(step)) {
            setRegex(4);
        }
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        // Commas are removed because BigDecimal cannot parse them; empty text is treated as zero.
        String textStr = editText.getText().toString().replace(",", "");

        if (TextUtils.isEmpty(textStr)) textStr = "0";

        try {
            BigDecimal oldAmount = new BigDecimal(textStr);
            long longValueOld = oldAmount.multiply(scale).longValue();
            BigDecimal unitBig = new BigDecimal(step);
            long longValueStep = unitBig.multiply(scale).longValue();
            double newAmount;
            if(longValueOld < longValueStep) return;
            if(longValueOld % longValueStep != 0){
                // Long integer division drops the remainder before scaling back by 10000.0.
                newAmount = (longValueOld / longValueStep) * longValueStep / 10000.0;
            }else {
                newAmount = oldAmount.subtract(unitBig).doubleValue();
            }
            if (newAmount < Double.valueOf(step)) {
                newAmount = Double.valueOf(step);
            }
            editText.setText(decimalFormat.format(newAmount));
            editText.setSelection(editText.getText().length());
        } catch (Exception e) {
            AppLog.logException("TradeInputView",e);
        }
    }

    /**
     * Steps up by `unit`: an unaligned value rounds up to the next multiple, an aligned one gains
     * one unit. E.g. unit 100 and "250": 2500000 % 1000000 ≠ 0, so (2 + 1) * 1000000 / 10000.0 =
     * 300.
     */
    private void addStep(){
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        adding = true;
        String textStr = editText.getText().toString().replace(",", "");

        if(TextUtils.isEmpty(textStr)) textStr = "0";

        try {
            BigDecimal oldAmount = new BigDecimal(textStr);
            long longValueOld = oldAmount.multiply(scale).longValue();
            BigDecimal unitBig = new BigDecimal(unit);
            long longValueStep = unitBig.multiply(scale).longValue();
            double newAmount;
            if(longValueOld % longValueStep != 0){
                newAmount = (longValueOld / longValueStep + 1) * longValueStep / 10000.0;
            }else {
                newAmount = oldAmount.add(unitBig).doubleValue();
            }

            // Caps the result: 9.999999999E06 in precise mode, 9.9999999999E10 in integer mode,
            // the same upper bound given to the range filter.
            if (precise) {
                newAmount = Math.min(newAmount, 9.999999999E06);
            } else if (newAmount > 9.9999999999E10) {
                newAmount = 9.9999999999E10;
            }


            editText.setText(decimalFormat.format(newAmount));
            editText.setSelection(editText.getText().length());
        } catch (Exception e) {
            AppLog.logException("TradeInputView",e);
        }
    }

    /**
     * ACTION_DOWN applies one step at once, then the interval emits first after 1000 ms and then
     * every 100 ms. It is observed on the main thread because addStep writes to the EditText. UP
     * and CANCEL stop the repeat; other actions such as MOVE return false and clear clickedAdd.
     */
    private boolean onAddTouch(View view, MotionEvent event){
        boolean ret = false;
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:{
                clickedAdd = true;
                view.setPressed(true);
                if(pressDisposable != null && !pressDisposable.isDisposed()){
                    pressDisposable.dispose();
                }

                addStep();

                pressDisposable = Observable.interval(1000, 100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAddTick);
                ret = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                if(pressDisposable != null && !pressDisposable.isDisposed()){
                    pressDisposable.dispose();
                }
                clickedAdd = true;
                view.setPressed(false);
                ret = true;
                break;
            }
            default:
                clickedAdd = false;
                break;
        }
        return ret;
    }

    /**
     * Works like onAddTouch but calls subtractStep and sets clickedSub.
     */
    private boolean onSubTouch(View view,MotionEvent motionEvent){
        boolean ret = false;
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:{
                clickedSub = true;
                view.setPressed(true);
                if(pressDisposable != null && !pressDisposable.isDisposed()){
                    pressDisposable.dispose();
                }

                subtractStep();

                pressDisposable = Observable.interval(1000, 100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubTick);
                ret = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                if(pressDisposable != null && !pressDisposable.isDisposed()){
                    pressDisposable.dispose();
                }
                clickedSub = true;
                view.setPressed(false);
                ret = true;
                break;
            }
            default:
                clickedSub = false;
                break;
        }
        return ret;
    }

    /**
     * The throws clause matches the RxJava 3 Consumer signature used by subscribe.
     */
    private void onAddTick(Long tick) throws Throwable {
        addStep();
    }

    private void onSubTick(Long tick) throws Throwable{
        subtractStep();
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        inputLayout.setBackgroundResource(hasFocus ? R.drawable.shape_bottom_divider_line_focus_1dp :
                R.drawable.shape_bottom_divider_line_1dp);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getEntrustPriceTv() {
        return entrustPriceTv;
    }

    public void setAddSubEnable(boolean enable){
        View plusSubLayout = findViewById(R.id.add_layout);
        plusSubLayout.setEnabled(enable);
        View subLayout = findViewById(R.id.sub_layout);
        subLayout.setEnabled(enable);
    }

    /**
     * Shows or hides both button containers; when they are GONE the content gets 18dp of right
     * padding, and otherwise, including INVISIBLE, the padding goes back to 0.
     */
    public void setAddSubVisibility(int visibility) {
        View tradeAddLayout = findViewById(R.id.trade_add_layout);
        tradeAddLayout.setVisibility(visibility);

        View tradeSubLayout = findViewById(R.id.trade_sub_layout);
        tradeSubLayout.setVisibility(visibility);

        View contentLayout = findViewById(R.id.content_layout);
        //如果隐藏默认padding 18dp （右边留出足够空间）
        contentLayout.setPadding(0, 0, visibility == View.GONE ? WindowUtils.dpToPx(18.0f) : 0, 0);

    }

    /**
     * Returns the text with commas removed, ready for numeric parsing.
     */
    public String getText(){
        return editText.getText().toString().replaceAll(",","");
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public String getUnit() {
        return unit;
    }

    public TextView getUnitTv() {
        return unitTv;
    }

    public void setClickedAdd(boolean clickedAdd) {
        this.clickedAdd = clickedAdd;
    }

    public void setClickedSub(boolean clickedSub) {
        this.clickedSub = clickedSub;
    }

    public boolean isClickedAdd() {
        return clickedAdd;
    }

    public boolean isClickedSub() {
        return clickedSub;
    }


    /**
     * %S upper-cases the argument, e.g. "usd" becomes "(USD)".
     */
    public void setCurrencyUnit(String currencyUnit) {
        unitTv.setText(String.format("(%S)", currencyUnit));
    }

    public void setCurrencyUnitTvVisibility(int visibility) {
        unitTv.setVisibility(visibility);
    }

    /**
     * Disabling resets both step and unit to the smallest increment for the mode ("0.001" or "1");
     * enabling leaves them as they are.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (!enable) {
            step = unit = precise ? "0.001" : "1";
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    /**
     * Moves the caret to the end so further typing appends.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());

    }

    /**
     * Colors the inner root view instead of this layout itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        View rootView = findViewById(R.id.root_view);
        rootView.setBackgroundColor(color);
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null stops forwarding.
     */
    public void setTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * The title is also written to the entrust price label.
     */
    public void setTitle(String title) {
        this.title = title;
        titleTv.setText(title);
        entrustPriceTv.setText(title);
    }
}
