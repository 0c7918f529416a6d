/*
 * Skinned checkbox with three helpers: background, text, and the compound button that holds the
 * check mark drawable. Each reads its attributes in the constructor, hears of resource ids set
 * later through the matching override, and reapplies in applySkin.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brirotix.support.app.R;
import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;
import com.brirotix.support.skin.widget.helper.SkinCompoundButtonHelper;
import com.brirotix.support.skin.widget.helper.SkinTextHelper;

import app.skin.loader.SkinApplier;

/**
 * CheckBox whose background, text colours and drawables follow the current skin.
 */
public class SkinCompatCheckBox extends AppCompatCheckBox implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;
    private SkinTextHelper textHelper;
    private SkinCompoundButtonHelper compoundButtonHelper;

    public SkinCompatCheckBox(Context context) {
        // Built from code: no attrs, with the checkbox theme attribute as default style.
        this(context, null);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // Helpers exist only after super returns, so every override below tests them for null.
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = new SkinTextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
        // The compound button helper is made last and is the only one tied to the button drawable.
        compoundButtonHelper = new SkinCompoundButtonHelper(this);
        compoundButtonHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The helpers are null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The appearance applies first, then the text helper is handed its id.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(resId);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // All four side ids reach the text helper unchanged.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // The new button drawable id is reported after the platform has set it.
        super.setButtonDrawable(resId);
        if (compoundButtonHelper != null) {
            compoundButtonHelper.onSetButtonDrawable(resId);
        }
    }

    @Override
    public void applySkin() {
        // Order is background, text, then button drawable; a null helper is passed over.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
        if (compoundButtonHelper != null) {
            compoundButtonHelper.applySkin();
        }
    }
}
