/*
 * Decides which keyboard layout serves the attached EditText and forwards dialog events to that
 * field's callback. attach records the field, points the shared KeyboardInput at it, and picks a
 * type from a tag or from the input type. setKeyboardType then swaps layouts in the container only
 * when the type changes. Layouts are created on first use and cached by type, so switching back
 * reuses the same view. Each event reads the callback from a tag on the current field, so every
 * field can carry its own.
 */
package com.fentalor.stock.views.keyboard;

import android.content.Context;
import android.text.InputType;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.views.keyboard.layout.HoldKeyboardView;
import com.fentalor.stock.views.keyboard.layout.NumberKeyboardView;

public class KeyboardManager {
    private EditText editText;
    private KeyboardContainer container;
    private KeyboardInput input;
    private Context context;

    /**
     * Keyed by keyboard type; holds at most one layout per type for this manager.
     */
    private SparseArray<KeyboardLayout> keyboards;
    /**
     * -1 means no layout has been chosen yet, so the first setKeyboardType always builds one.
     */
    private int currentType = -1;
    private KeyboardLayout currentKeyboard = null;

    KeyboardManager(@NonNull KeyboardContainer container) {
        input = new KeyboardInput();
        context = container.getContext();
        this.container = container;
        keyboards = new SparseArray<>(3);
    }

    @NonNull
    private KeyboardLayout obtainKeyboard(int type) {
        KeyboardLayout keyboard = keyboards.get(type);

        if (keyboard == null) {
            // Types 2 and 3 get number layouts with extra flags and type 4 gets the hold layout.
            // Any other value, 1 included, gets the plain number layout.
            switch (type) {
                default:
                    keyboard = new NumberKeyboardView(context, false);
                    break;
                case 2:
                    keyboard = new NumberKeyboardView(context, true);
                    break;
                case 3:
                    keyboard = new NumberKeyboardView(context, true, true);
                    break;
                case 4:
                    keyboard = new HoldKeyboardView(context);
                    break;
            }
            keyboards.append(type, keyboard);
            return keyboard;
        } else {
            return keyboard;
        }
    }

    public boolean hasNextFocus() {
        // True only when a field is attached and its forward-focus id is set, as bindAll does for
        // every field but the last.
        return editText != null && editText.getNextFocusForwardId() != -1;
    }

    public void notifyKeyboardShown() {
        if (editText != null) {
            Object tag = this.editText.getTag(R.drawable.shape_bg_quotes_checked);
            if (tag instanceof KeyboardCallback) {
                ((KeyboardCallback) tag).onKeyboardShown();
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void notifyKeyboardAttached() {
        if (editText != null) {
            Object tag = this.editText.getTag(R.drawable.shape_bg_quotes_checked);
            if (tag instanceof KeyboardCallback) {
                ((KeyboardCallback) tag).onKeyboardAttached(container);
            }
        }
    }


    public void closeKeyboard() {
        Keyboard.dismissCurrent();
    }

    public void setKeyboardType(int type) {
        // For the same type the layout is only rebound, so the container's views and extension
        // area stay as they are.
        if (currentType == type) {
            currentKeyboard.bind(this, input);
        } else {
            // The old layout is unbound before the container swaps views, and the new one is bound
            // after.
            if (currentKeyboard != null) {
                currentKeyboard.unbind();
            }
            currentType = type;
            currentKeyboard = obtainKeyboard(type);
            container.setupKeyboard(currentKeyboard);
            currentKeyboard.bind(this, input);
        }
    }

    /**
     * The callback hears done before the dialog closes; with no field attached, nothing happens.
     */
    public void notifyKeyboardDone() {
        if (editText != null) {
            Object tag = this.editText.getTag(R.drawable.shape_bg_quotes_checked);
            if (tag instanceof KeyboardCallback) {
                ((KeyboardCallback) tag).onKeyboardDone();
            }
            closeKeyboard();
        }
    }

    public void focusNext() {
        if (hasNextFocus()) {
            // Requesting focus on the next field fires its focus listener, which re-attaches the
            // dialog to it when that field was bound by bindAll.
            editText.getRootView().findViewById(editText.getNextFocusForwardId()).requestFocus();
        } else {
            Toast.makeText(editText.getContext(), "没有更多", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Called by Keyboard.showFor for both new and reused dialogs.
     */
    void attach(@NonNull EditText editText) {
        this.editText = editText;
        input.setEditText(editText);
        Object type = editText.getTag(R.drawable.ic_pick_rise_green);
        // A tag of 4 under this key forces the hold keyboard whatever the input type.
        if (type instanceof Integer && 4 == (int) type) {
            setKeyboardType(4);
        } else {
            int inputType = editText.getInputType();
            // Only an exact match with the plain number class gives type 2; a number type with any
            // flag added falls through to the next check. Example: a plain text type has bit 0x10
            // clear and gets type 1.
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                setKeyboardType(2);
            } else if ((inputType & 0x10) == 0x10) {
                setKeyboardType(3);
            } else {
                setKeyboardType(1);
            }
        }
    }

    /**
     * Set on a field through EditTextBinder.setCallback. onClose fires from the dialog's dismiss
     * listener, and onKeyboardAttached receives the container so the callback can fill its
     * extension layout.
     */
    public interface KeyboardCallback {
        void onKeyboardShown();

        void onKeyboardAttached(KeyboardContainer container);

        void onClose();

        void onKeyboardDone();
    }

    public void notifyKeyboardClosed() {
        if (editText != null) {
            Object tag = this.editText.getTag(R.drawable.shape_bg_quotes_checked);
            if (tag instanceof KeyboardCallback) {
                ((KeyboardCallback) tag).onClose();
            }
        }
    }
}
