/*
 * Maps thirteen short, package-less widget tags to skinned subclasses in createView; a tag outside
 * the list, or one written with its package, yields null so the caller can build it some other
 * way.
 */
package app.support.core.skin.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.brirotix.support.app.widget.SupportEditText;
import com.brirotix.support.app.widget.SupportTextView;
import com.brirotix.support.skin.widget.SkinCompatAutoCompleteTextView;
import com.brirotix.support.skin.widget.SkinCompatButton;
import com.brirotix.support.skin.widget.SkinCompatCheckBox;
import com.brirotix.support.skin.widget.SkinCompatCheckedTextView;
import com.brirotix.support.skin.widget.SkinCompatImageView;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;
import com.brirotix.support.skin.widget.SkinCompatMultiAutoCompleteTextView;
import com.brirotix.support.skin.widget.SkinCompatRadioButton;
import com.brirotix.support.skin.widget.SkinCompatRadioGroup;
import com.brirotix.support.skin.widget.SkinCompatView;
import com.brirotix.support.skin.widget.SkinRelativeLayout;

import app.inflater.ThemedContextFactory;

/**
 * Makes the platform widgets of a layout (tags without a package) as their skinned versions; text
 * and edit views also resolve "group|key" text through the language support.
 */
public class ResourceSkinLoader extends ThemedContextFactory {

    /**
     * Called once per inflated tag with the context the inflater chose; attrs go straight to the
     * new view's constructor.
     */
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // The inflater passes the tag as written in the layout, so "TextView" matches but
        // "android.widget.TextView" falls to default.
        switch (name) {
            // Text and edit views use the language-aware classes; the rest are skinned only.
            case "TextView":
                return new SupportTextView(context, attrs);
            case "EditText":
                return new SupportEditText(context, attrs);
            case "Button":
                return new SkinCompatButton(context, attrs);
            case "CheckBox":
                return new SkinCompatCheckBox(context, attrs);
            case "RadioButton":
                return new SkinCompatRadioButton(context, attrs);
            case "CheckedTextView":
                return new SkinCompatCheckedTextView(context, attrs);
            case "AutoCompleteTextView":
                return new SkinCompatAutoCompleteTextView(context, attrs);
            case "MultiAutoCompleteTextView":
                return new SkinCompatMultiAutoCompleteTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            // Container tags are skinned too; their children are still passed to the factory tag
            // by tag.
            case "LinearLayout":
                return new SkinCompatLinearLayout(context, attrs);
            case "RelativeLayout":
                return new SkinRelativeLayout(context, attrs);
            case "RadioGroup":
                return new SkinCompatRadioGroup(context, attrs);
            // Only the bare View tag; subclasses named by other tags are not caught here.
            case "View":
                return new SkinCompatView(context, attrs);
            // Null is the no-match answer the caller checks for before trying the next creator.
            default:
                return null;
        }
    }
}
