/*
 * Stand-in for skin-support's androidx.appcompat.app.SkinAppCompatDelegateImpl (not served here).
 * BaseActivity returns get(this, this) from every getDelegate() call, so this keeps one AppCompat
 * delegate per activity; the app's own skin engine does the skinning.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public final class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    @NonNull
    public static synchronized AppCompatDelegate get(@NonNull Activity activity, @Nullable AppCompatCallback callback) {
        AppCompatDelegate delegate = DELEGATES.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, delegate);
        }
        return delegate;
    }
}
