/*
 * Fragment base that inflates its ViewBinding by reflection from the subclass's generic type
 * argument, then passes the root to initBaseView before returning it.
 */
package com.yx.basic.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseBindFragment<T extends ViewBinding> extends BaseFragment {
    protected T mViewBinding;

    @SuppressWarnings("unchecked")
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return super.initContentView(inflater, container);
        }
        ParameterizedType pType = (ParameterizedType) type;
        Class<T> bindingClass = (Class<T>) pType.getActualTypeArguments()[0];
        try {
            // Passing false for attachToParent leaves adding the root to the container to the
            // fragment manager.
            Method method = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            mViewBinding = (T) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            // Returns null when reflection or inflation fails; a direct superclass without type
            // arguments uses BaseFragment's path instead.
            return null;
        }
        View root = mViewBinding.getRoot();
        initBaseView(root);
        return root;
    }
}
