/*
 * RecyclerView whose skinned attributes are read by a SkinBackgroundHelper at construction. The
 * helper is told of each later background resource, and applySkin is handed to it.
 */
package com.fentalor.stock.views.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

/**
 * RecyclerView whose background follows the skin.
 */
public class SkinRecyclerView extends RecyclerView implements SkinApplier {
    private final SkinBackgroundHelper skinHelper = new SkinBackgroundHelper(this);

    public SkinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 so both constructors load the helper through the three-argument
        // one.
        this(context, attrs, 0);
    }

    public SkinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The view's own background is set first, then the helper is given the resource id.
        super.setBackgroundResource(resId);
        // The super constructor can call this before the helper field is set.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
