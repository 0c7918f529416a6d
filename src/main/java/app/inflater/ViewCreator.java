/*
 * Single-method hook that builds a View from a tag name, context and attributes.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewCreator {
    View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs);
}
