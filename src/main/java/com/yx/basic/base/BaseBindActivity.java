/*
 * Activity base that inflates its ViewBinding by reflection from the subclass's generic type
 * argument, falling back to BaseActivity's layout-id path when no argument can be read.
 */
package com.yx.basic.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseBindActivity<T extends ViewBinding> extends BaseActivity {
    protected T mViewBinding;

    @SuppressWarnings("unchecked")
    @Override
    protected void initContentView() {
        // Reads only the direct superclass: a class extending BaseBindActivity<X> yields X, but a
        // subclass of that class sees a plain class and falls back.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            super.initContentView();
            return;
        }
        ParameterizedType pType = (ParameterizedType) type;
        Class<T> bindingClass = (Class<T>) pType.getActualTypeArguments()[0];
        try {
            Method method = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) method.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (NoSuchMethodException e) {
            // bindings of <merge> layouts only offer inflate(inflater, parent)
            try {
                Method method2 = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class);
                // Inflating with the content frame as parent attaches the views there, so no
                // setContentView follows; a failure leaves mViewBinding null.
                mViewBinding = (T) method2.invoke(null, getLayoutInflater(), findViewById(android.R.id.content));
            } catch (Exception e2) {
                AppLog.logException(TAG, e2);
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }
}
