/*
 * Reuses the password login flow but removes the title bar's right action. When the area code or
 * phone number is already filled in, it stops them from being changed.
 */
package com.fentalor.stock.module.user;

import android.view.View;

import com.fentalor.stock.utils.ViewExtensions;
import com.yx.basic.util.CheckUtils;

/**
 * 只允许密码登录的登陆页
 */
public class JustPwdLoginActivity extends PwdLoginActivity {

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getRightView().setText("");
        titleBar.setRightViewOnClickListener(null);
        // The left title view just triggers the normal back handling.
        titleBar.getLeftView().setOnClickListener(v -> onLeftViewClicked(v));
        //已有地区编码时，不允许更改地区编码
        if (CheckUtils.hasText(phoneInput.getAreaCode()))
            phoneInput.getAreaCodeContainer().setOnClickListener(null);
        if (CheckUtils.hasText(phoneInput.getInputString())) {
            ViewExtensions.setEditTextEnabled(phoneInput.getEditText(), false);
            phoneInput.getClearView().setVisibility(View.GONE);
        }
    }

    private void onLeftViewClicked(View v) {
        onBackPressed();
    }
}
