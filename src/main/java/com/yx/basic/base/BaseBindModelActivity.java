/*
 * Activity base that inflates the binding from type argument 0 and gets a ViewModel for type
 * argument 1, replacing BaseBindActivity's content logic.
 */
package com.yx.basic.base;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class BaseBindModelActivity<V extends ViewBinding, VM extends ViewModel> extends BaseBindActivity<V> {
    protected VM mViewModel;


    @SuppressWarnings("unchecked")
    @Override
    protected void initContentView() {
        try {
            // Requires the direct superclass to be parameterized with both arguments; any cast,
            // lookup or inflation failure is logged and leaves the fields unset.
            ParameterizedType pType = (ParameterizedType) getClass().getGenericSuperclass();
            Class<V> bindingClass = (Class<V>) pType.getActualTypeArguments()[0];
            Method method = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (V) method.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
            Class<VM> viewModelClass = (Class<VM>) pType.getActualTypeArguments()[1];
            // A ViewModelProvider scoped to this activity returns the same instance after the
            // activity is recreated.
            mViewModel = new ViewModelProvider(this).get(viewModelClass);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }
}
