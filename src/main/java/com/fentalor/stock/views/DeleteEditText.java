/*
 * An edit text that sends soft-keyboard backspaces to a listener and can hide its cursor and turn
 * off the text selection menus. onCreateInputConnection wraps the keyboard connection. In that
 * wrapper, a one-character backward deletion becomes a DEL key event, and sendKeyEvent hands each
 * DEL press to OnDelKeyListener instead of editing, whenever a listener is set.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.fentalor.stock.R;
import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Field;

public class DeleteEditText extends AppCompatEditText {

    private OnDelKeyListener delKeyListener;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs for every instance, so the cursor is hidden without any call from the caller.
        hideCursor();
    }

    // Sets a transparent cursor drawable through reflection.
    private void hideCursor() {
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection. If it cannot
            // be found or set, the exception is only logged and the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, R.color.transparent);
        } catch (Exception e) {
            AppLog.logException("DeleteEditText", e);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper is returned in place of the default connection, so keyboard edits pass
        // through DelKeyInputConnection.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs),
                true);
    }

    public void setDelKeyEventListener(OnDelKeyListener listener) {
        delKeyListener = listener;
    }

    private ActionMode.Callback selectionCallback;

    /**
     * Returning false from onCreateActionMode stops the copy and paste action mode from starting.
     * The insertion callback setter exists only from API level 23, hence the version check.
     */
    public void disableSelection() {
        selectionCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        };
        this.setCustomSelectionActionModeCallback(selectionCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setCustomInsertionActionModeCallback(selectionCallback);
        }
        // Turning off long-click and text selection removes the remaining routes into selection.
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public interface OnDelKeyListener {

        void onDelKey();
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Many keyboards send backspace as a deletion of one character before the cursor and
            // none after. That deletion is turned into a DEL down and up pair so that sendKeyEvent
            // sees it, and the result is true only if both events are accepted.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // With a listener set, the DEL press is consumed here and returns true, so no
            // character is deleted through this connection. The matching up event and all other
            // keys go on to the wrapped connection, and without a listener DEL deletes as usual.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                    delKeyListener != null) {
                delKeyListener.onDelKey();
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }
}
