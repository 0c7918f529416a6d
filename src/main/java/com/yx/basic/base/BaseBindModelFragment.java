/*
 * Fragment base that gets its ViewModel once the binding root exists, preferring an instance
 * supplied by the subclass.
 */
package com.yx.basic.base;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.ParameterizedType;

public class BaseBindModelFragment<V extends ViewBinding, VM extends ViewModel> extends BaseBindFragment<V> {
    protected VM mViewModel;

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        // A non-null result from initViewModel skips reflection. Otherwise type argument 1 of the
        // direct superclass is resolved and scoped to this fragment, and a failure leaves
        // mViewModel null.
        mViewModel = initViewModel();
        if (mViewModel == null) {
            try {
                ParameterizedType pType = (ParameterizedType) getClass().getGenericSuperclass();
                Class<VM> viewModelClass = (Class<VM>) pType.getActualTypeArguments()[1];
                mViewModel = new ViewModelProvider(this).get(viewModelClass);
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }
    }

    /**
     * Returning null here makes initBaseView fall back to the reflected type.
     */
    protected VM initViewModel() {
        return null;
    }
}
