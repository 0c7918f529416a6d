/*
 * Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served here): the base
 * of the generated data-binding classes. It finds the bound views of an inflated layout (by their
 * "layout/..." and "binding_N" tags and by id), watches the observables and LiveData that a
 * subclass registers, and runs its executeBindings on the main thread after a change has requested
 * a rebind.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final Object[] watched;
    private final Object[] listeners;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.watched = new Object[localFieldCount];
        this.listeners = new Object[localFieldCount];
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    /**
     * Watches observable localFieldId (replacing what that slot watched before): a change of it that
     * onFieldChange accepts requests a rebind. Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, @Nullable Observable observable) {
        if (watched[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(callback);
            watched[localFieldId] = observable;
            listeners[localFieldId] = callback;
        }
        return true;
    }

    /** As updateRegistration, for LiveData; it is observed while a lifecycle owner is set. */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, @Nullable LiveData<?> liveData) {
        if (watched[localFieldId] == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, liveData, 0)) {
                    requestRebind();
                }
            };
            watched[localFieldId] = liveData;
            listeners[localFieldId] = observer;
            if (lifecycleOwner != null) {
                ((LiveData<Object>) liveData).observe(lifecycleOwner, observer);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void unregister(int localFieldId) {
        Object old = watched[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listeners[localFieldId]);
        } else if (old instanceof LiveData) {
            ((LiveData<Object>) old).removeObserver((Observer<Object>) listeners[localFieldId]);
        }
        watched[localFieldId] = null;
        listeners[localFieldId] = null;
    }

    /** The owner whose lifecycle bounds the observing of the LiveData this binding shows. */
    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        for (int i = 0; i < watched.length; i++) {
            if (watched[i] instanceof LiveData) {
                LiveData<Object> liveData = (LiveData<Object>) watched[i];
                liveData.removeObserver((Observer<Object>) listeners[i]);
                if (owner != null) {
                    liveData.observe(owner, (Observer<Object>) listeners[i]);
                }
            }
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** No one registers property callbacks on the bindings of this app, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** No caller looks a binding up from its root view, so the root keeps no reference to it. */
    protected void setRootTag(View view) {
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
                                                                   @Nullable ViewGroup parent, boolean attachToParent,
                                                                   @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Slot i of the result holds the view tagged "binding_i" (slot 0: the root, tagged
     * "layout/<name>_0"), or the view whose id viewsWithIds maps to i.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, true, bindings, viewsWithIds);
        return bindings;
    }

    /** As above, for a <merge> layout whose top-level views are roots. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(root, false, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapBindings(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** The layouts that a binding's layout includes; the bindings of this app include none. */
    protected static class IncludedLayouts {
    }
}
