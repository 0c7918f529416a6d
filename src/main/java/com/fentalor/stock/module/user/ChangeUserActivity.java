/*
 * Lets the user switch between, add and delete the accounts held by the shared user manager. The
 * list shown is always re-read from SingleManager.getUserManager() after a change and handed to
 * UserListAdapter, so the manager, not the userList field, is the source of truth. Normal mode
 * turns a row tap into an account switch (or a login for accounts that are not logged in), while
 * edit mode turns taps into multi-selection for deletion. The first row is excluded from both
 * paths. Login results come back through onLoginResult, which refreshes the list or closes the
 * screen.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.user.adapter.UserListAdapter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.UserInfo;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换登录用户
 */
public class ChangeUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the launch extra, flipped by the title bar's right view, and passed to the adapter
     * as its multi-select flag.
     */
    private boolean editMode;
    private TitleBar titleBar;
    private RelativeLayout editLayout;
    private CheckBox selectAllCheckBox;
    private LinearLayout addUserLayout;
    private TextView deleteButton;
    private RecyclerView recyclerView;
    private UserListAdapter adapter;

    /**
     * Reassigned from the user manager on each refresh rather than edited in place.
     */
    List<UserInfo> userList = new ArrayList<>();

    /**
     * Empty strings open login without a prefilled number. onLoginResult receives the result.
     */
    private void startLogin(String countryCode, String phone) {
        LoginActivity.startWithPhone(this, countryCode, phone, this::onLoginResult);
    }

    /**
     * Positions index the manager's live list, which is the same list the adapter was given. A
     * logged-in account is switched to at once and then has its profile re-fetched. Any other
     * account goes to login prefilled with its area code and phone.
     */
    private void switchUser(int position) {
        if (SingleManager.getUserManager().getUserList() == null || position >= SingleManager.getUserManager().getUserList().size()) {
            return;
        }

        UserInfo user = SingleManager.getUserManager().getUserList().get(position);

        if (user.isLogin()) {
            // The flag is cleared again in both onError and onNext, so it only covers the window
            // between the switch and the profile response.
            user.setNotCheckToken(true);
            SingleManager.getUserManager().switchUser(user);
            new UserLoader().getUserInfoAggregation().compose(bindToLifecycle())
                    .compose(new TipTransformer<>(this))
                    .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                        @Override
                        public void onError(Throwable t) {
                            // On a network failure the switch is kept. The user object is posted
                            // on the Rx bus and the list is redrawn.
                            super.onError(t);
                            user.setNotCheckToken(false);
                            SingleManager.getRxBus().post(user);
                            userList = SingleManager.getUserManager().getUserList();
                            adapter.setUsers(userList);
                        }

                        @Override
                        public void onNext(BaseResponse<UserInfoResponse> response) {
                            super.onNext(response);
                            user.setNotCheckToken(false);
                            if (response.isSuccess()) {
                                SingleManager.getUserInfo().saveUserInfo(response.getData());
                                userList = SingleManager.getUserManager().getUserList();
                                adapter.setUsers(userList);
                                UserUtil.maybeShowOpenAccountPop();
                            } else if (300101 == response.getCode()) {
                                user.clearUserInfo();
                                startLogin(user.getAreaCode(), user.getPhoneNumber());
                            } else {
                                SingleManager.getRxBus().post(user);
                                userList = SingleManager.getUserManager().getUserList();
                                adapter.setUsers(userList);
                            }
                        }
                    });
        } else {
            startLogin(user.getAreaCode(), user.getPhoneNumber());
        }
    }

    /**
     * Row 0 never switches or selects here. Select-all also skips it, so it can never be deleted
     * from this screen.
     */
    private void onItemClicked(int index) {
        if (index == 0) {
            return;
        }

        if (editMode) {
            updateDeleteButton();
        } else {
            switchUser(index);
        }
    }

    private void confirmDelete() {
        DialogHelper.showMessageConfirmCancelDialog(this,
                ResUtils.getAppString(R.string.confirm_delete_account),
                this::deleteSelectedUsers,
                () -> {
                });
    }

    private void onEditToggle(View view) {
        editMode = !editMode;
        updateEditMode();
    }

    /**
     * The list is refreshed only on RESULT_OK. The activity closes whenever no user is logged in
     * afterwards, whatever the result code.
     */
    private void onLoginResult(BaseActivity hostActivity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            userList = SingleManager.getUserManager().getUserList();
            adapter.setUsers(userList);
        }
        if (!SingleManager.getUserInfo().isLogin()) {
            finish();
        }
    }

    /**
     * Mirrors the setup in initBaseView and also switches the adapter's selection mode.
     */
    private void updateEditMode() {
        if (editMode) {
            titleBar.getRightView().setText(R.string.complete);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightView().setText(R.string.edit);
            editLayout.setVisibility(View.GONE);
        }
        adapter.setMultiSelect(editMode);
    }

    /**
     * Selected positions arrive as strings and are parsed with Integer.valueOf, so a non-numeric
     * entry throws NumberFormatException. Stale positions past the end of the list are skipped.
     */
    private void deleteSelectedUsers() {
        List<String> positions = adapter.getSelectedPositions();
        if (positions == null) return;
        if (SingleManager.getUserManager().getUserList() == null) return;
        DialogHelper.showWaitingDialog(this, false);
        // Walks the selection from its last entry. With ascending positions such as ["1","3"],
        // index 3 is removed before index 1. Removing 1 first would shift the old index 4 into
        // slot 3 and delete the wrong account.
        for (int i = positions.size() - 1; i >= 0; i--) {
            String id = positions.get(i);
            int position = Integer.valueOf(id);
            if (position < SingleManager.getUserManager().getUserList().size()) {
                SingleManager.getUserManager().deleteUser(SingleManager.getUserManager().getUserList().get(position));
            }
        }
        // After deletion the selection and the select-all box are reset, so the delete button
        // returns to its disabled state.
        userList = SingleManager.getUserManager().getUserList();
        adapter.setUsers(userList);
        adapter.clearSelection();
        selectAllCheckBox.setChecked(false);
        updateDeleteButton();
        DialogHelper.dismissWaiting();
    }

    /**
     * The extra key must match the one read in initBaseData.
     */
    public static void launch(BaseActivity act, boolean editMode) {
        Intent intent = new Intent(act, ChangeUserActivity.class);
        intent.putExtra("intent_key_is_edit", editMode);
        act.startActivity(intent);
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.selectAllExceptFirst();
        } else {
            adapter.clearSelection();
        }
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        // A null selection counts as zero. With two rows selected the label becomes
        // delete_with_count formatted with 2, and the button is enabled.
        int selectedCount = adapter.getSelectedPositions() == null ? 0 : adapter.getSelectedPositions().size();
        if (selectedCount == 0) {
            deleteButton.setText(R.string.delete);
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(ResUtils.getAppColor(R.color.textColorSecond));
        } else {
            deleteButton.setText(String.format(ResUtils.getAppString(R.string.delete_with_count), selectedCount));
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(ResUtils.getAppColor(R.color.textColorDefault));
        }
    }

    @Override
    protected void initBaseData() {
        // initBaseView uses this value for the title text and the adapter's initial mode, so it
        // has to be set first.
        editMode = getIntent().getBooleanExtra("intent_key_is_edit", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user;
    }

    @Override
    protected void initBaseView() {
        titleBar = findViewById(R.id.title_bar);
        editLayout = findViewById(R.id.layout_edit);
        recyclerView = findViewById(R.id.rv_user);
        selectAllCheckBox = findViewById(R.id.cb_all_select);
        addUserLayout = findViewById(R.id.layout_add_user);
        deleteButton = findViewById(R.id.tv_delete);

        addUserLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        if (editMode) {
            titleBar.getRightView().setText(R.string.complete);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightView().setText(R.string.edit);
            editLayout.setVisibility(View.GONE);
        }

        titleBar.getRightView().setOnClickListener(this::onEditToggle);

        // 初始化列表
        adapter = new UserListAdapter(this, editMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(this, R.drawable.line_divider), true));
        recyclerView.setAdapter(adapter);

        // The adapter receives the manager's list itself, which is the same list switchUser and
        // deleteSelectedUsers index into.
        userList = SingleManager.getUserManager().getUserList();
        adapter.setUsers(userList);

        adapter.setListener(this::onItemClicked);
        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);

        updateDeleteButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_add_user) {
            startLogin("", "");
        } else if (v.getId() == R.id.tv_delete) {
            confirmDelete();
        }
    }
}
