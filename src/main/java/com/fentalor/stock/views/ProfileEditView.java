/*
 * A row showing an optional icon, a title, a message and a trailing arrow, filled from XML
 * attributes and adjusted afterwards through its getters and setters. initView must run before
 * applyAttributes, since the latter writes to the views the former looks up.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.brirotix.support.app.widget.SupportTextView;

public class ProfileEditView extends LinearLayout {
    private ImageView iconView;
    private SupportTextView titleView;
    private SupportTextView messageView;
    private ImageView arrowIcon;


    public ProfileEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {

        // With this view as root, the layout's children are attached directly to it.
        inflate(context, R.layout.profile_edit_view, this);
        iconView = findViewById(R.id.icon_iv);
        titleView = findViewById(R.id.title_tv);
        messageView = findViewById(R.id.message_tv);
        arrowIcon = findViewById(R.id.arrow_iv);

    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileEditView);

        int iconResId = typedArray.getResourceId(R.styleable.ProfileEditView_pev_icon, 0);
        // 0 means the attribute is absent; the icon's visibility is then left as the layout sets
        // it.
        if (iconResId != 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconResId);
        }
        String title = typedArray.getString(R.styleable.ProfileEditView_pev_title);
        // A missing attribute gives null, which the title view shows as empty text.
        titleView.setText(title);
        String message = typedArray.getString(R.styleable.ProfileEditView_pev_message);
        messageView.setText(message);
        typedArray.recycle();
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getMessageTV() {
        return messageView;
    }


    public View getRightIcon() {
        return arrowIcon;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public void setMessageTextColor(int color) {
        messageView.setTextColor(color);
    }


}
