/*
 * Character key whose text is what gets typed: a centred 22sp label that tags itself so layouts
 * can find it from the clicked view, and that forwards clicks to the given listener.
 */
package com.fentalor.stock.views.keyboard.imp.button;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fentalor.stock.R;

public class TextKeyboardButton extends AppCompatTextView {

    private String word;

    public TextKeyboardButton(Context context, String word, View.OnClickListener listener) {
        super(context);
        setText(word);
        this.word = word;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        setTextColor(context.getResources().getColor(R.color.dialogTextColor));
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.selector_keyboard_num_btn__bg);
        setOnClickListener(listener);
        setTag(this);
    }

    public String getWord() {
        // Returns the displayed text rather than the word field, so text changed later through
        // setText is what gets inserted.
        return getText().toString();
    }

}
