/*
 * Function key that finishes input: it starts with code 204 and its own background, and applyState
 * is called when a keyboard binds. applyState re-reads the manager's focus state to choose between
 * code 203 and code 204, giving both the same label and text colours.
 */
package com.fentalor.stock.views.keyboard.imp.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.views.keyboard.KeyboardManager;

import app.skin.loader.core.manager.AccountManager;

public class DoneKeyboardButton extends FunctionKeyboardButton {

    public DoneKeyboardButton(Context context, View.OnClickListener listener) {
        super(context, 204, listener);
        // Replaces the generic function-key background that the superclass constructor sets; the
        // wrapper's cast keeps the DoneKeyboardButton type.
        withBackground2(getResources().getDrawable(R.drawable.selector_keyboard_num_fun_done_btn_bg));
    }

    public DoneKeyboardButton withBackground2(Drawable draw) {
        return (DoneKeyboardButton) super.withBackground(draw);
    }

    /**
     * Switches between "next field" (203) and "done" (204) depending on whether another field can take focus.
     */
    public void applyState(KeyboardManager manager) {
        if (manager.hasNextFocus()) {
            setCode(203);
            withLabel(getContext().getString(R.string.common_ok), 20, 0xFFFFFFFF,
                    AccountManager.getColorStateList(getContext(), R.color.selector_done_text_color));
        } else {
            setCode(204);
            withLabel(getContext().getString(R.string.common_ok), 20, 0xFFFFFFFF,
                    AccountManager.getColorStateList(getContext(), R.color.selector_done_text_color));
        }
    }

}
