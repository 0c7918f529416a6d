/*
 * Auto-repeating key with code 101, used for delete. Instead of a normal click listener, it
 * handles touches itself and drives clicks through a main-looper handler. A press fires one click
 * at once, the next after one second, then one every 100 ms until the finger lifts or the gesture
 * is cancelled.
 */
package com.fentalor.stock.views.keyboard.imp.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public class RepeatKeyboardButton extends FunctionKeyboardButton {

    // Message 1 fires the first click, message 2 keeps repeating while the button is held.
    private Handler repeatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (clickListener != null) {
                        clickListener.onClick(RepeatKeyboardButton.this);
                        // A repeat is scheduled only when a listener exists. Worked timing: a
                        // press held for 1.25 s clicks at 0, 1000, 1100 and 1200 ms, four clicks
                        // in all.
                        repeatHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 2:
                    if (clickListener != null) {
                        clickListener.onClick(RepeatKeyboardButton.this);
                        repeatHandler.sendEmptyMessageDelayed(2, 100);
                    }
                    break;
                default:
                    super.dispatchMessage(msg);
                    break;
            }
        }
    };
    private OnClickListener clickListener;

    public RepeatKeyboardButton(Context context, OnClickListener listener) {
        // Passes a null listener so the superclass registers no OnClickListener. The touch
        // listener below is the only path to a click, and it calls the stored listener directly
        // with this button as the view.
        super(context, 101, null);

        this.clickListener = listener;

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Both pending messages are dropped first, so a new press restarts the
                        // one-second delay rather than stacking a second repeat chain.
                        repeatHandler.removeMessages(1);
                        repeatHandler.removeMessages(2);
                        repeatHandler.sendEmptyMessage(1);
                        v.setPressed(true);
                        // Returning true for ACTION_DOWN keeps the later MOVE, UP and CANCEL
                        // events of the gesture coming to this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        repeatHandler.removeMessages(1);
                        repeatHandler.removeMessages(2);
                        v.setPressed(false);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public RepeatKeyboardButton withLabel(CharSequence text, int textSize, int textColor, ColorStateList colorStateList) {
        return (RepeatKeyboardButton) super.withLabel(text, textSize, textColor, colorStateList);
    }

    @Override
    public RepeatKeyboardButton withText(CharSequence text) {
        return (RepeatKeyboardButton) super.withText(text);
    }

    @Override
    public RepeatKeyboardButton withIcon(Drawable icon) {
        return (RepeatKeyboardButton) super.withIcon(icon);
    }

}
