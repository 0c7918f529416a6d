/*
 * Supplies the Context a view is inflated with, given parent and attributes.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface DeepSetItem {
    Context wrapContext(Context context, View parent, AttributeSet attrs);
}
