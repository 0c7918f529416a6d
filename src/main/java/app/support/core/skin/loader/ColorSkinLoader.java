/*
 * View creator that answers for one tag only and leaves every other tag to the next creator by
 * returning null.
 */
package app.support.core.skin.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.brirotix.support.skin.widget.SkinCompatConstraintLayout;

import app.inflater.ViewCreator;

/**
 * Makes ConstraintLayout tags as the skinned ConstraintLayout.
 */
public class ColorSkinLoader implements ViewCreator {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // Matched by the full AndroidX class name; any other spelling of the tag is not made here.
        if ("androidx.constraintlayout.widget.ConstraintLayout".equals(name)) {
            return new SkinCompatConstraintLayout(context, attrs);
        }
        return null;
    }
}
