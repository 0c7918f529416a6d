/*
 * A vertical layout inside the keyboard dialog that stacks a title row, an extension area and the
 * active keyboard view. It creates and owns the KeyboardManager. The manager calls setupKeyboard
 * whenever the keyboard type changes. setupKeyboard rebuilds the children and then lets the
 * field's callback fill the extension area.
 */
package com.fentalor.stock.views.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;

public class KeyboardContainer extends LinearLayout {
    private LinearLayout extendLayout;
    private TextView titleView;
    private KeyboardManager keyboardManager;

    public KeyboardContainer(Context context) {
        this(context, null);
    }

    /**
     * Builds the title and the empty extension layout once; setupKeyboard adds them back each time
     * the keyboard changes.
     */
    private void setupTitleView(Context context) {
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(context.getResources().getColor(R.color.dialogTextColor));
        titleView.setText(R.string.keyboard_title);
        int padding = WindowUtils.dpToPx(5.0F);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setCompoundDrawablePadding(padding);
        titleView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        extendLayout = new LinearLayout(context);
        extendLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public LinearLayout getExtendLayout() {
        return extendLayout;
    }

    public KeyboardManager getKeyboardManager() {
        return keyboardManager;
    }

    /**
     * Both layouts are cleared first. That lets a cached keyboard view be added again without
     * still having a parent, and drops whatever an earlier callback put in the extension area. The
     * attach notice comes last, so the callback sees the new, empty extension layout.
     */
    public void setupKeyboard(KeyboardLayout keyboardView) {
        // A null layout closes the current dialog instead of showing an empty one.
        if (keyboardView == null) {
            Keyboard.dismissCurrent();
            return;
        }
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        removeAllViews();
        extendLayout.removeAllViews();
        addView(titleView);
        addView(extendLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(keyboardView.getView(), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getKeyboardManager().notifyKeyboardAttached();
    }


    public KeyboardContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public KeyboardContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // The manager is built here, before the title, and takes its context from this container.
        keyboardManager = new KeyboardManager(this);
        setupTitleView(context);
    }
}
