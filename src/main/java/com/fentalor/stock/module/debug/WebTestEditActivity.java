/*
 * Edit form for one H5 test page. onCreate reads the page's values from extras, with both flags
 * defaulting to true, and fills the inputs. Confirm requires a name and URL that are non-empty
 * after trimming, and gives a page without an id a timestamp id from DateUtil.nowDateTime. It then
 * returns all five values under the same extra keys with RESULT_OK and finishes.
 */
package com.fentalor.stock.module.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.util.DateUtil;

public class WebTestEditActivity extends BaseActivity {

    private String pageId;
    private String name;
    private String url;
    private boolean closeBtnVisible;
    private boolean titleBarVisible;
    private EditText nameEdit;
    private EditText urlEdit;
    private CheckBox closeBtnCheckBox;
    private CheckBox titleBarCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_test_page_edit);
        Intent intent = getIntent();
        pageId = intent.getStringExtra("key_id");
        name = intent.getStringExtra("key_name");
        url = intent.getStringExtra("key_url");
        closeBtnVisible = intent.getBooleanExtra("key_close_btn_visible", true);
        titleBarVisible = intent.getBooleanExtra("key_titlebar_visible", true);
        // Preset to cancelled, so leaving without confirming hands the caller RESULT_CANCELED and
        // nothing is changed.
        setResult(RESULT_CANCELED);
        initViews();
    }

    private void initViews() {
        nameEdit = findViewById(R.id.name_edit);
        urlEdit = findViewById(R.id.url_edit);
        closeBtnCheckBox = findViewById(R.id.close_btn_checkbox);
        titleBarCheckBox = findViewById(R.id.titlebar_checkbox);

        nameEdit.setText(name);
        urlEdit.setText(url);
        closeBtnCheckBox.setChecked(closeBtnVisible);
        titleBarCheckBox.setChecked(titleBarVisible);

        findViewById(R.id.confirm_btn).setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View v) {
        name = nameEdit.getText().toString().trim();
        url = urlEdit.getText().toString().trim();
        // An empty name or URL shows a tip and keeps the screen open without setting a result.
        if (TextUtils.isEmpty(name)) {
            DialogHelper.showTipsDialog(this, "请输入名称");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            DialogHelper.showTipsDialog(this, "请输入Url");
            return;
        }
        // An existing id is kept, so an edit updates the same entry, and only a new page gets a
        // fresh id.
        if (TextUtils.isEmpty(pageId)) {
            pageId = DateUtil.nowDateTime();
        }
        // The flags are read from the checkboxes only after validation passes, just before they
        // are returned.
        titleBarVisible = titleBarCheckBox.isChecked();
        closeBtnVisible = closeBtnCheckBox.isChecked();

        Intent intent = new Intent();
        intent.putExtra("key_id", pageId);
        intent.putExtra("key_name", name);
        intent.putExtra("key_url", url);
        intent.putExtra("key_close_btn_visible", closeBtnVisible);
        intent.putExtra("key_titlebar_visible", titleBarVisible);
        setResult(RESULT_OK, intent);

        finish();

    }

}
