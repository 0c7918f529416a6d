/*
 * View creator for layout tags that spell out the AppCompat widget classes; four of them are
 * matched, each swapped for a skinned subclass, and any other name returns null.
 */
package app.support.core.skin.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.brirotix.support.app.widget.SupportEditText;
import com.brirotix.support.app.widget.SupportTextView;
import com.brirotix.support.skin.widget.SkinCompatButton;
import com.brirotix.support.skin.widget.SkinCompatImageView;

import app.inflater.ViewCreator;

/**
 * Makes the AppCompat widget tags that layouts name in full as their skinned versions.
 */
public class FontSkinLoader implements ViewCreator {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // Exact, case-sensitive match on the full class name; short tags such as TextView are not
        // matched here.
        switch (name) {
            // Text and edit tags get the same classes ResourceSkinLoader makes for TextView and
            // EditText.
            case "androidx.appcompat.widget.AppCompatTextView":
                return new SupportTextView(context, attrs);
            case "androidx.appcompat.widget.AppCompatEditText":
                return new SupportEditText(context, attrs);
            case "androidx.appcompat.widget.AppCompatButton":
                return new SkinCompatButton(context, attrs);
            case "androidx.appcompat.widget.AppCompatImageView":
                return new SkinCompatImageView(context, attrs);
            default:
                return null;
        }
    }
}
