package com.fentalor.stock.module.quote.warrant.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field for one bound of a numeric filter range; empty means no bound.
 */
public class NumberInputView extends AppCompatEditText {

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setSingleLine(true);
    }

    /** The entered number, or null when the field is empty or not a number. */
    public Double getNumber() {
        try {
            return getText() == null || getText().length() == 0 ? null : Double.valueOf(getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setNumber(Double value) {
        setText(value == null ? "" : (value == Math.rint(value) ? String.valueOf(value.longValue()) : String.valueOf(value)));
    }
}
