/*
 * Base dialog that inflates its ViewBinding by reflection and shows it as a full-width,
 * bottom-aligned, non-cancelable sheet on a transparent window. A subclass names its binding
 * either by overriding getBindingClass or through the generic argument of its superclass, which
 * resolveParameterizedSuper finds by walking up the class chain. Exceptions during setup are
 * logged, not thrown; a failure before inflation leaves binding null.
 */
package com.fentalor.stock.views.viewbinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingDialog<T extends ViewBinding> extends Dialog {

    protected T binding;

    public BaseBindingDialog(@NonNull Context content) {
        // Theme id 0 makes the Dialog use the default dialog theme of the context.
        this(content, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public BaseBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        try {
            Class<T> bindingClass = getBindingClass();
            if (bindingClass == null) {
                Type actualTypeArgument = resolveParameterizedSuper(this.getClass());
                if (actualTypeArgument == null) return;
                // Takes the first type argument, e.g. for MyDialog extends
                // BaseBindingDialog<DialogFooBinding> the resolved type is
                // BaseBindingDialog<DialogFooBinding> and this yields DialogFooBinding.
                bindingClass = (Class<T>) ((ParameterizedType) actualTypeArgument).getActualTypeArguments()[0];
            }
            // Generated bindings have a static inflate(LayoutInflater), so invoke is called with a
            // null receiver.
            Method bindView = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) bindView.invoke(null, LayoutInflater.from(context));
            setContentView(binding.getRoot());
            // Runs after binding is set, so an exception from window setup is logged while binding
            // stays usable.
            configureWindow(context);
        } catch (Exception e) {
            AppLog.logException(getClass().getSimpleName(), e);
        }
    }

    /**
     * 获取ViewBinding类：返回空时从父类的泛型参数中解析
     *
     * @return ViewBinding类，可为空
     */
    protected Class<T> getBindingClass() {
        return null;
    }

    /**
     * 沿继承链查找第一个带参的父类类型，找不到时返回空
     *
     * @param clazz 类
     * @return 带参的父类类型
     */
    protected Type resolveParameterizedSuper(Class clazz) {
        if (clazz == null) {
            return null;
        } else {
            Type superclass = clazz.getGenericSuperclass();
            if (superclass == null) {
                return null;
            } else {
                if (superclass instanceof ParameterizedType) {
                    return superclass;
                }
                // A superclass that is not parameterized sends the search one level up; at Object
                // getGenericSuperclass returns null and the search ends with null.
                superclass = resolveParameterizedSuper(clazz.getSuperclass());
            }
            return superclass;
        }
    }

    protected void configureWindow(Context context) {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Requires an Activity context; any other Context makes this cast throw.
        this.setOwnerActivity((Activity) context);
    }

    /**
     * 设置Dialog的高度
     * @param h 需要的高度
     */
    protected void setWindowHeight(int h) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The value goes straight into the layout params, so it can be a pixel size or a
            // constant such as WRAP_CONTENT; nothing happens when the dialog has no window.
            layoutParams.height = h;
            window.setAttributes(layoutParams);
        }
    }
}
