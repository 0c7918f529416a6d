/*
 * Numeric keypad whose shape is chosen by two constructor flags and fixed once built. Without flat
 * it has four columns: three of digits whose bottom keys vary, then delete over done. With flat it
 * has three columns: delete takes the lower-right slot and no done key is placed. Clicks are
 * resolved from each key's tag, with text keys inserting their text and function keys dispatching
 * by code to the bound manager and input, which are valid only between bind and unbind.
 */
package com.fentalor.stock.views.keyboard.layout;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.views.keyboard.imp.button.DoneKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.FunctionKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.RepeatKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.TextKeyboardButton;
import com.fentalor.stock.views.keyboard.KeyboardInput;
import com.fentalor.stock.views.keyboard.KeyboardLayout;
import com.fentalor.stock.views.keyboard.KeyboardManager;
import com.yx.basic.util.WindowUtils;

public class NumberKeyboardView extends LinearLayout implements KeyboardLayout, View.OnClickListener {

    private KeyboardInput inputListener;
    private KeyboardManager actionHandler;
    private DoneKeyboardButton done;

    public NumberKeyboardView(Context context, boolean decimal) {
        // Defaults to the non-flat layout, which includes the delete and done column.
        this(context, decimal, false);
    }

    public NumberKeyboardView(Context context, boolean decimal, boolean flat) {
        super(context);
        // Built before the layout so the last column can hold it. In flat layouts it is never
        // added to the view, but bind still updates its code.
        done = new DoneKeyboardButton(context, this);
        buildLayout(context, decimal, flat);
    }

    @Override
    public View getView() {
        return this;
    }

    private void buildLayout(Context context, boolean decimal, boolean flat) {
        setOrientation(HORIZONTAL);

        LayoutParams columParams = new LayoutParams(0, WindowUtils.dpToPx(200.0F));
        columParams.weight = 1;

        // Height 0 with weight 1 splits each 200 dp column evenly: four keys get 50 dp each, and
        // the two keys of the delete and done column get 100 dp each.
        LayoutParams btnParams = new LayoutParams(-1, 0);
        btnParams.weight = 1;
        btnParams.setMargins(1, 1, 1, 1);

        LinearLayout layout = addColumn(context, columParams);
        TextKeyboardButton numBtn1 = new TextKeyboardButton(context, "1", this);
        layout.addView(numBtn1, btnParams);
        TextKeyboardButton numBtn4 = new TextKeyboardButton(context, "4", this);
        layout.addView(numBtn4, btnParams);
        TextKeyboardButton numBtn7 = new TextKeyboardButton(context, "7", this);
        layout.addView(numBtn7, btnParams);
        // The lower-left key is 00 when decimal is true, a key with no label when flat is also
        // true, and a point key when decimal is false.
        if (decimal) {
            if (flat) {
                TextKeyboardButton numBtn00 = new TextKeyboardButton(context, "", this);
                layout.addView(numBtn00, btnParams);
            } else {
                TextKeyboardButton numBtn00 = new TextKeyboardButton(context, "00", this);
                layout.addView(numBtn00, btnParams);
            }
        } else {
            TextKeyboardButton numPoint = new TextKeyboardButton(context, ".", this);
            layout.addView(numPoint, btnParams);
        }

        layout = addColumn(context, columParams);

        TextKeyboardButton numBtn2 = new TextKeyboardButton(context, "2", this);
        layout.addView(numBtn2, btnParams);
        TextKeyboardButton numBtn5 = new TextKeyboardButton(context, "5", this);
        layout.addView(numBtn5, btnParams);
        TextKeyboardButton numBtn8 = new TextKeyboardButton(context, "8", this);
        layout.addView(numBtn8, btnParams);
        TextKeyboardButton numBtn0 = new TextKeyboardButton(context, "0", this);
        layout.addView(numBtn0, btnParams);

        layout = addColumn(context, columParams);

        TextKeyboardButton numBtn3 = new TextKeyboardButton(context, "3", this);
        layout.addView(numBtn3, btnParams);
        TextKeyboardButton numBtn6 = new TextKeyboardButton(context, "6", this);
        layout.addView(numBtn6, btnParams);
        TextKeyboardButton numBtn9 = new TextKeyboardButton(context, "9", this);
        layout.addView(numBtn9, btnParams);
        // The lower-right key is the repeat delete key when decimal and flat are both true, a 000
        // key with decimal alone, and a close key with code 202 without decimal. Example: decimal
        // true and flat false give a bottom row of 00, 0 and 000, followed by the done key.
        if (decimal) {
            if (flat) {
                RepeatKeyboardButton del = new RepeatKeyboardButton(context, this)
                        .withIcon(getResources().getDrawable(R.drawable.ic_keybod_delete));
                del.setBackgroundResource(R.drawable.selector_keyboard_fun_btn__bg);
                layout.addView(del, btnParams);
            } else {
                TextKeyboardButton num0 = new TextKeyboardButton(context, "000", this);
                layout.addView(num0, btnParams);
            }
        } else {
            FunctionKeyboardButton close = new FunctionKeyboardButton(context, 202, this)
                    .withIcon(getResources().getDrawable(R.drawable.ic_keyboard_close))
                    .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
            layout.addView(close, btnParams);
        }

        // Extra column with delete and done, unless the flat layout already placed delete
        if (!flat) {
            layout = addColumn(context, columParams);

            // Declared as FunctionKeyboardButton because onClick only needs its code, 101, which
            // dispatchKeyCode turns into one delete key event per repeat.
            FunctionKeyboardButton del = new RepeatKeyboardButton(context, this)
                    .withIcon(getResources().getDrawable(R.drawable.ic_keybod_delete));
            del.setBackgroundResource(R.drawable.selector_keyboard_fun_btn__bg);
            layout.addView(del, btnParams);

            btnParams.setMargins(1, 1, 0, 0);
            layout.addView(done, btnParams);
        }

    }

    @NonNull
    private LinearLayout addColumn(Context context, LayoutParams columnParams) {
        LinearLayout layout;
        layout = new LinearLayout(context);
        layout.setLayoutParams(columnParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout);
        return layout;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof TextKeyboardButton) {
            // getWord returns the key's current text, so the 00 and 000 keys pass their whole text
            // to insertText as one string.
            inputListener.insertText(((TextKeyboardButton) tag).getWord());
            return;
        }
        if (tag instanceof FunctionKeyboardButton) {
            int code = ((FunctionKeyboardButton) tag).getCode();
            dispatchKeyCode(code);
            return;
        }
    }

    /**
     * Handles the same codes as the hold keypad except the 205 to 208 shortcuts. Those fall to the
     * default branch and do nothing.
     */
    private void dispatchKeyCode(int code) {
        switch (code) {
            case 201:
                actionHandler.setKeyboardType(0);
                break;
            case 202: // close
                actionHandler.closeKeyboard();
                break;
            case 101: // delete
                inputListener.sendKeyCode(KeyEvent.KEYCODE_DEL);
                break;
            case 203: // next
                actionHandler.focusNext();
                break;
            case 204: // done
                // The input gets Enter before the manager is told that input is done.
                inputListener.sendKeyCode(KeyEvent.KEYCODE_ENTER);
                actionHandler.notifyKeyboardDone();
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(KeyboardManager manager, KeyboardInput input) {
        this.actionHandler = manager;
        this.inputListener = input;
        // Re-evaluated on every bind because the manager, and so whether another field can take
        // focus, may differ each time.
        done.applyState(manager);
    }

    @Override
    public void unbind() {
        // Releases both references; keys must not be pressed again until the next bind.
        this.actionHandler = null;
        this.inputListener = null;
    }

}
