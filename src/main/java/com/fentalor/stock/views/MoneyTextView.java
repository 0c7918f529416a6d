/*
 * Displays a numeric amount as text formatted by a DecimalFormat built from XML attributes, with
 * the integer and fractional parts drawn in separate colors and sizes. setText(String) strips
 * commas, formats the number, may prefix a plus sign, and hands the result to buildSpannable.
 * buildSpannable first calls fitTextScale to find a shrink factor that fits the view's inner
 * width, then applies color and size spans. textScale is shared state: fitTextScale writes it and
 * buildSpannable reads it right after. Size and color changes re-run setText on the current text
 * so the layout is refitted.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.fentalor.stock.R;
import com.yx.basic.utils.log.AppLog;
import com.brirotix.support.skin.widget.SkinCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyTextView extends SkinCompatTextView{

    private int integerColor = 0;
    private int decimalColor = 0;
    private float integerTextSize = 0;
    private float decimalTextSize = 0;
    private int decimalDigits = 2;
    /**
     * Any value other than 1 or 2 falls through to ROUND_DOWN in setText.
     */
    private int roundingMode = 0;  // 0:ROUND_DOWN 1:HALF_UP 2:ROUND_UP
    /**
     * Zero or negative turns grouping off.
     */
    private int groupingSize = 0;
    Paint integerPaint = new Paint();
    Paint decimalPaint = new Paint();

    public MoneyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView, defStyleAttr, 0);

        // Unset attributes fall back to the text color and size the base view already resolved, so
        // both parts match plain text by default.
        int color = getCurrentTextColor();
        float textSize = getTextSize();
        try {
            integerColor = typedArray.getColor(R.styleable.MoneyTextView_mtv_integerColor, color);

            decimalColor = typedArray.getColor(R.styleable.MoneyTextView_mtv_decimalColor, color);

            integerTextSize = typedArray.getDimension(R.styleable.MoneyTextView_mtv_integerTextSize, textSize);
            decimalTextSize = typedArray.getDimension(R.styleable.MoneyTextView_mtv_decimalTextSize, textSize);

            decimalDigits = typedArray.getInt(R.styleable.MoneyTextView_mtv_decimalDigits, decimalDigits);
            roundingMode = typedArray.getInt(R.styleable.MoneyTextView_mtv_roundingMode, 0);
            groupingSize = typedArray.getInt(R.styleable.MoneyTextView_mtv_groupingSize, 0);
            groupSeparator = typedArray.getString(R.styleable.MoneyTextView_mtv_groupSeparator);
            showPlusSign = typedArray.getBoolean(R.styleable.MoneyTextView_mtv_showPlusSign, false);
        } finally {
            typedArray.recycle();
        }

    }

    private SpannableString buildSpannable(String text) {
        SpannableString mSpannableString = new SpannableString(text);
        // Only the first dot splits the parts. For "1234.56" index is 4: the integer spans cover 0
        // to 4 and the decimal spans cover 5 to 7. The dot gets neither span, so it keeps the
        // view's default color and size, yet it is measured with the integer part.
        int index = text.indexOf(".");
        if (index != -1) {
            String integerText = text.substring(0, index + 1);
            String decimalText = text.substring(index + 1);
            fitTextScale(integerText, decimalText);
            mSpannableString.setSpan(new ForegroundColorSpan(integerColor), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new ForegroundColorSpan(decimalColor), index + 1, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // textScale was just set by fitTextScale; the product is truncated to whole pixels.
            mSpannableString.setSpan(new AbsoluteSizeSpan((int)(integerTextSize * textScale)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new AbsoluteSizeSpan((int)(decimalTextSize * textScale)), index + 1, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String integerText = text;
            String decimalText = "";
            fitTextScale(integerText, decimalText);
            mSpannableString.setSpan(new ForegroundColorSpan(integerColor), 0, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new AbsoluteSizeSpan((int)(integerTextSize * textScale)), 0, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannableString;
    }

    float textScale = 1;

    private void fitTextScale(String integerText, String decimalText) {
        // Tries scales 20/20, 19/20 and so on down to 2/20, and keeps the first whose combined
        // width fits between the paddings. If none fits, including before layout when the measured
        // width is 0, textScale stays 1.
        int step = 20;
        textScale = 1;
        for (int i = step; i > 1; i--) {
            integerPaint.setTextSize(integerTextSize * i / step);
            decimalPaint.setTextSize(decimalTextSize * i / step);

            if (integerPaint.measureText(integerText) + decimalPaint.measureText(decimalText) <= getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                textScale = (float) i / step;
                break;
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-runs formatting against the new width, since fitTextScale measures with
        // getMeasuredWidth; the String argument selects the overload below.
        setText(getText().toString());
    }

    private boolean showPlusSign;
    private String groupSeparator = ",";

    /**
     * Overloads rather than overrides TextView.setText(CharSequence), so only String calls get
     * formatting. Null or empty input, after comma removal, returns without changing the shown
     * text.
     */
    public void setText(String text) {
        if (text != null) {
            // Commas are removed so already formatted text such as "1,234.50" parses again when it
            // is re-run.
            text = text.replace(",", "");
        }

        if (TextUtils.isEmpty(text)){
            return;
        }

        try {
            // The float is used only for the sign check; formatting uses a BigDecimal built from
            // the same text, which keeps every digit.
            float aFloat = Float.parseFloat(text);
            StringBuilder pattern = new StringBuilder("#");
            // With groupingSize 3 and decimalDigits 2 the pattern becomes "#,##0.00", so 1234.567
            // under ROUND_DOWN shows "1,234.56".
            if (groupingSize > 0) {
                pattern.append(TextUtils.isEmpty(groupSeparator) ? "," : groupSeparator);

                for (int i = 1; i < groupingSize; i++) {
                    pattern.append("#");
                }
                pattern.append("0");
            }
            if (decimalDigits > 0) {
                pattern.append(".");
                for (int i = 0; i < decimalDigits; i ++) {
                    pattern.append("0");
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat(pattern.toString());
            switch (roundingMode) {
                case 1:
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    break;

                case 2:
                    decimalFormat.setRoundingMode(RoundingMode.UP);
                    break;

                default:
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    break;
            }

            String formatted = decimalFormat.format(new BigDecimal(text));

            // Only positive values get "+"; zero stays bare and negatives keep their own "-".
            if (aFloat > 0 && showPlusSign) {
                formatted = "+" + formatted;
            }
            super.setText(buildSpannable(formatted));
        }catch (Exception e){
            AppLog.logException("MoneyTextView",e);
            super.setText(text);
        }



    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Both parts take the new color, replacing the XML colors, and the current text is
        // reformatted so the spans pick it up.
        integerColor = color;
        decimalColor = color;
        setText(getText().toString());
    }

}
