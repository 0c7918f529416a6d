/*
 * Five-column numeric keypad for quantities: one column of shortcut keys, three columns of digits
 * with a close key, and one with delete and done. Every key routes its clicks to this view, which
 * reads the key back from the view's tag. Character keys insert their text into the bound
 * KeyboardInput, and function keys are dispatched by code to the KeyboardManager, to the input, or
 * to the app-wide RxBus for the four shortcuts. The handlers are null before bind and after
 * unbind, so bind must come before any key is pressed.
 */
package com.fentalor.stock.views.keyboard.layout;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.KeyBoardEvent;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.keyboard.imp.button.DoneKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.FunctionKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.RepeatKeyboardButton;
import com.fentalor.stock.views.keyboard.imp.button.TextKeyboardButton;
import com.fentalor.stock.views.keyboard.KeyboardInput;
import com.fentalor.stock.views.keyboard.KeyboardLayout;
import com.fentalor.stock.views.keyboard.KeyboardManager;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;

/**
 * Number keyboard with an extra column of quantity shortcuts (all, 1/2, 1/3, 1/4).
 */
public class HoldKeyboardView extends LinearLayout implements KeyboardLayout, View.OnClickListener {

    private KeyboardInput inputListener;
    private KeyboardManager actionHandler;
    /**
     * Created before buildLayout so it can be placed in the last column, and kept as a field so
     * that bind can update its code.
     */
    private DoneKeyboardButton done;

    public HoldKeyboardView(Context context) {
        super(context);
        done = new DoneKeyboardButton(context, this);
        buildLayout(context);
    }

    @Override
    public View getView() {
        return this;
    }

    private void buildLayout(Context context) {
        setOrientation(HORIZONTAL);

        // Columns get width 0 and weight 1, so the five columns split the width equally, and each
        // has a fixed 200 dp height converted to pixels.
        LayoutParams columParams = new LayoutParams(0, WindowUtils.dpToPx(200.0F));
        columParams.weight = 1;

        // Width -1 is MATCH_PARENT. Height 0 with weight 1 shares the column's height equally, so
        // each key in a four-key column is 50 dp tall and each key in the two-key last column is
        // 100 dp.
        LayoutParams btnParams = new LayoutParams(-1, 0);
        btnParams.weight = 1;
        btnParams.setMargins(1, 1, 1, 1);

        LinearLayout layout = addColumn(context, columParams);
        // Codes 205 to 208 belong to the shortcut column; dispatchKeyCode only posts them as
        // events and does not touch the input.
        FunctionKeyboardButton hold = new FunctionKeyboardButton(context, 205, this)
                .withText(ResUtils.getAppString(R.string.all_hold))
                .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
        layout.addView(hold, btnParams);
        FunctionKeyboardButton half_empty = new FunctionKeyboardButton(context, 206, this)
                .withText("1/2")
                .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
        layout.addView(half_empty, btnParams);
        FunctionKeyboardButton third = new FunctionKeyboardButton(context, 207, this)
                .withText("1/3")
                .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
        layout.addView(third, btnParams);
        FunctionKeyboardButton quarter = new FunctionKeyboardButton(context, 208, this)
                .withText("1/4")
                .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
        layout.addView(quarter, btnParams);

        layout = addColumn(context, columParams);

        TextKeyboardButton numBtn1 = new TextKeyboardButton(context, "1", this);
        layout.addView(numBtn1, btnParams);
        TextKeyboardButton numBtn4 = new TextKeyboardButton(context, "4", this);
        layout.addView(numBtn4, btnParams);
        TextKeyboardButton numBtn7 = new TextKeyboardButton(context, "7", this);
        layout.addView(numBtn7, btnParams);

        TextKeyboardButton numBtn00 = new TextKeyboardButton(context, "00", this);
        layout.addView(numBtn00, btnParams);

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

        FunctionKeyboardButton close = new FunctionKeyboardButton(context, 202, this)
                .withIcon(getResources().getDrawable(R.drawable.ic_keyboard_close))
                .withBackgroundRes(R.drawable.selector_keyboard_hold_btn_bg);
        layout.addView(close, btnParams);

        layout = addColumn(context, columParams);

        // The repeat key carries code 101, so each repeated click becomes one delete key event.
        FunctionKeyboardButton del = new RepeatKeyboardButton(context, this)
                .withIcon(getResources().getDrawable(R.drawable.ic_keybod_delete));
        del.setBackgroundResource(R.drawable.selector_keyboard_fun_btn__bg);
        layout.addView(del, btnParams);

        btnParams.setMargins(1, 1, 0, 0);
        // The done key's code is not final here; bind sets it to 203 or 204 through applyState.
        layout.addView(done, btnParams);
    }

    @NonNull
    private LinearLayout addColumn(Context context, LayoutParams columnParams) {
        LinearLayout layout;
        layout = new LinearLayout(context);
        // The same columnParams object is handed to every column, so all columns share one width
        // weight and one height.
        layout.setLayoutParams(columnParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout);
        return layout;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The two key types come from unrelated classes, so at most one branch matches, and views
        // with any other tag are ignored.
        if (tag instanceof TextKeyboardButton) {
            inputListener.insertText(((TextKeyboardButton) tag).getWord());
            return;
        }
        if (tag instanceof FunctionKeyboardButton) {
            int code = ((FunctionKeyboardButton) tag).getCode();
            dispatchKeyCode(code);
            return;
        }
    }

    private void dispatchKeyCode(int code) {
        // Worked case: the shortcut labelled 1/3 has code 207 and only posts a KeyBoardEvent
        // carrying 207. The 1 key is a TextKeyboardButton and never reaches this switch.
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
                // Enter is sent to the input before the manager is told that input is done, so the
                // input receives the key first.
                inputListener.sendKeyCode(KeyEvent.KEYCODE_ENTER);
                actionHandler.notifyKeyboardDone();
                break;
            case 205:
            case 206:
            case 207:
            case 208:
                // quantity shortcuts are handled by subscribers of the event bus
                SingleManager.getRxBus().post(new KeyBoardEvent(code));
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(KeyboardManager manager, KeyboardInput input) {
        this.actionHandler = manager;
        this.inputListener = input;
        // The done key's code depends on whether the newly bound manager reports another focusable
        // field, so it is recomputed on every bind.
        done.applyState(manager);
    }

    @Override
    public void unbind() {
        // Releases both references; bind must be called again before the keys are used.
        this.actionHandler = null;
        this.inputListener = null;
    }

}
