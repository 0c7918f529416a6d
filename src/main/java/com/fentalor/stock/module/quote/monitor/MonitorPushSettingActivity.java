/*
 * Shows and saves a user's monitor push preferences: the push channel (app or WeChat), the push
 * area (all or smart), and one on/off switch per signal, grouped by signal group. initBaseView
 * binds the views, wires the click handlers and starts two independent loads. loadPushSettings
 * applies the server state to the tabs and radio buttons and only then attaches the radio-group
 * listener. loadSignalSettingList builds the switch views, and every switch change posts a
 * snapshot of all open switches, read back from the view tree through view tags. Channel changes
 * are posted with type 4 and area changes with type 2.
 */
package com.fentalor.stock.module.quote.monitor;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.MonitorLoader;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorPushSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorSignalSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse.ListBean;
import com.fentalor.stock.module.quote.monitor.api.response.PushSignalSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSignalSettingListResponse.SignalSettingBean.GroupBean;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MonitorPushSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private TitleBar titleBar;
    private TextView appTab;
    private TextView weChatTab;
    private TextView smartDescribeText;
    private RadioGroup pushAreaGroup;
    private RadioButton pushAreaAllButton;
    private RadioButton pushAreaSmartButton;
    /**
     * Assigned only in renderSignalGroups, so it stays null until the signal list has loaded with
     * at least one group; buildSignalSettingBody is reached only from switches created there.
     */
    private LinearLayout switchContainer;
    private MonitorLoader monitorLoader = new MonitorLoader();

    /**
     * Rebuilds the full selection from the views rather than from the response beans: each child
     * of switchContainer is a group layout tagged with its group id, and each IndicatorSwitchView
     * in it is tagged with its signal id. The group title TextView fails the instanceof check and
     * is skipped. A group with no open switch is left out entirely, e.g. group 3 with signal 5
     * open and signal 7 closed yields one entry {groupId 3, signalId [5]}.
     */
    private MonitorSignalSettingRequestBody buildSignalSettingBody() {
        MonitorSignalSettingRequestBody body = new MonitorSignalSettingRequestBody();
        List<MonitorSignalSettingRequestBody.SignalSettingListBean> list = new ArrayList<>();
        for (int i = 0; i < switchContainer.getChildCount(); i++) {
            // The unchecked cast holds because renderSignalGroups clears the container and then
            // adds only layouts from createGroupLayout.
            LinearLayout groupLayout = (LinearLayout) switchContainer.getChildAt(i);
            List<Integer> signalIds = new ArrayList<>();
            for (int j = 0; j < groupLayout.getChildCount(); j++) {
                View view = groupLayout.getChildAt(j);
                if (view instanceof IndicatorSwitchView) {
                    IndicatorSwitchView switchView = (IndicatorSwitchView) view;
                    if (switchView.isOpen()) {
                        signalIds.add((Integer) switchView.getTag());
                    }
                }
            }
            if (signalIds.size() > 0) {
                MonitorSignalSettingRequestBody.SignalSettingListBean signalSettingListBean = new MonitorSignalSettingRequestBody.SignalSettingListBean();
                signalSettingListBean.setGroupId((Integer) groupLayout.getTag());
                signalSettingListBean.setSignalId(signalIds);
                list.add(signalSettingListBean);
            }
        }
        body.setList(list);
        return body;
    }

    /**
     * Renders only on a successful response with a non-empty group list; otherwise the switch area
     * is left as it was.
     */
    private void loadSignalSettingList() {
        monitorLoader.getSignalSettingList().compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<PushSignalSettingListResponse>>() {
            @Override
            public void onNext(BaseResponse<PushSignalSettingListResponse> pushSignalSettingListResponse) {
                super.onNext(pushSignalSettingListResponse);
                if (pushSignalSettingListResponse.isSuccess()) {
                    List<GroupBean> group = pushSignalSettingListResponse.getData().getList().getGroup();
                    if (group != null && group.size() > 0) {
                        renderSignalGroups(group);
                    }
                }
            }
        });
    }

    /**
     * The group id stored as the tag is read back as an Integer by buildSignalSettingBody, so it
     * must stay boxed as an int.
     */
    private LinearLayout createGroupLayout(int groupId) {
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);
        layout.setTag(groupId);
        return layout;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // 标题
        initTitleBarAction();
        // 推送方式
        appTab = findViewById(R.id.mAppRb);
        weChatTab = findViewById(R.id.mWeChatRb);
        pushAreaGroup = findViewById(R.id.mPushAreaGroup);
        pushAreaAllButton = findViewById(R.id.mPushAreaAllRb);
        pushAreaSmartButton = findViewById(R.id.mPushAreaSmartRb);
        smartDescribeText = findViewById(R.id.tv_smart_describe);


        // 请求推送设置列表
        loadPushSettings();

        // 请求信号设置列表
        loadSignalSettingList();

        appTab.setOnClickListener(this);
        weChatTab.setOnClickListener(this);
        smartDescribeText.setOnClickListener(this);

    }

    /**
     * Called from loadPushSettings only after the radio buttons reflect the server state, so
     * restoring that state cannot fire onCheckedChanged and post it back.
     */
    private void bindPushAreaListener() {
        pushAreaGroup.setOnCheckedChangeListener(this);
    }

    private void renderSignalGroups(List<GroupBean> list) {
        switchContainer = findViewById(R.id.mSwitchContainerLayout);
        // Clearing first keeps a repeated render from stacking duplicate groups.
        switchContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            GroupBean groupBean = list.get(i);
            int groupId = groupBean.getGroupId();
            LinearLayout groupLayout = createGroupLayout(groupId);
            switchContainer.addView(groupLayout);
            TextView groupTitle = createGroupTitle(i, groupBean);
            groupLayout.addView(groupTitle);

            List<GroupBean.SignalBean> signals = groupBean.getSignal();
            for (GroupBean.SignalBean signal : signals) {
                // 信号 10 和 13 不显示
                if (signal.getSignalId() == 10 || signal.getSignalId() == 13) {
                    continue;
                }
                signal.setGroupId(groupId);
                IndicatorSwitchView indicatorSwitchView = new IndicatorSwitchView(this);
                // The initial state is applied before the change listener is attached, so it
                // cannot reach onSignalSwitchChanged and trigger a save.
                indicatorSwitchView.setOpen(signal.getDefult() == 1);
                indicatorSwitchView.setIndicatorText(signal.getSignalName());
                indicatorSwitchView.setIndicatorTextColor(R.color.monitor_default_text_Color);
                indicatorSwitchView.setIndicatorTextSize(R.dimen.sp_14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                indicatorSwitchView.setLayoutParams(params);
                indicatorSwitchView.setIndicatorSwitchLayoutHeight(WindowUtils.dpToPx(50.0F));
                // The signal id tag is what buildSignalSettingBody collects when this switch is
                // open.
                indicatorSwitchView.setTag(signal.getSignalId());
                indicatorSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> onSignalSwitchChanged(signal, buttonView, isChecked));
                groupLayout.addView(indicatorSwitchView);

            }
        }
    }

    /**
     * Every group gets the same title text, with 30 dp above and 14 dp below it.
     */
    private TextView createGroupTitle(int index, GroupBean groupBean) {
        TextView groupTitle = new TextView(this);
        groupTitle.setText(getResources().getString(R.string.push_condition_setting));
        groupTitle.setTextColor(getResources().getColor(R.color.monitor_third_text_Color));
        groupTitle.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0, WindowUtils.dpToPx(30.0F), 0, WindowUtils.dpToPx(14.0F));
        groupTitle.setLayoutParams(titleLayoutParams);
        return groupTitle;
    }

    private void initTitleBarAction() {
        titleBar = findViewById(R.id.title_bar);
        // throttleFirst keeps the first tap and drops the rest for 500 ms, so a quick double tap
        // opens MyMonitorPushActivity once.
        RxView.clicks(titleBar.getRightView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NetworkErrorHandler<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                startActivity(new Intent(MonitorPushSettingActivity.this, MyMonitorPushActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_push_setting_layout;
    }

    /**
     * Posts the whole current selection, not just the toggled signal. Only on success is the new
     * state recorded in the bean's default field, which renderSignalGroups reads to set a switch's
     * initial state.
     */
    private void saveSignalSetting(CompoundButton buttonView, GroupBean.SignalBean signal, boolean isChecked) {
        monitorLoader.postSignalSetting(buildSignalSettingBody()).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse init) {
                super.onNext(init);
                if (init.isSuccess()) {
                    signal.setDefult(isChecked ? 1 : 0);
                }
            }
        });
    }

    private void loadPushSettings() {
        monitorLoader.getPushSettingList().compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {
            @Override
            public void onNext(BaseResponse<PushSettingListResponse> pushSettingListResponse) {
                super.onNext(pushSettingListResponse);
                // Only a successful response gets here, so bindPushAreaListener also runs only in
                // this case; until then, changing the area radio buttons sends nothing.
                if (pushSettingListResponse != null && pushSettingListResponse.isSuccess()) {
                    List<ListBean> list = pushSettingListResponse.getData().getList();
                    for (ListBean listBean : list) {
                        // Type 4 entries set the channel and type 2 entries set the area. Each
                        // sub-entry overwrites the previous one, so the last status wins, e.g.
                        // statuses [1, 0] leave the WeChat tab unselected.
                        if (listBean.getType() == 4) {
                            List<ListBean.ListSubBean> listSubs = listBean.getList();
                            for (ListBean.ListSubBean bean : listSubs) {
                                weChatTab.setSelected(bean.getStatus() == 1);
                            }
                        } else if (listBean.getType() == 2) {
                            List<ListBean.ListSubBean> listSubs = listBean.getList();
                            for (ListBean.ListSubBean bean : listSubs) {
                                pushAreaSmartButton.setChecked(bean.getStatus() == 1);
                            }
                        }
                    }
                    // Each partner is set to the opposite of the value just loaded, so exactly one
                    // tab and one radio button of each pair ends up selected.
                    appTab.setSelected(!weChatTab.isSelected());
                    pushAreaAllButton.setChecked(!pushAreaSmartButton.isChecked());

                    bindPushAreaListener();
                }

            }
        });
    }

    /**
     * Area changes are sent as type 2, with status 1 for smart and 0 for all.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.mPushAreaAllRb) {
            postPushSetting(false, 2);
        } else if (id == R.id.mPushAreaSmartRb) {
            postPushSetting(true, 2);
        }
    }

    /**
     * Sends a single-entry list carrying only the status; the type tells the server which setting
     * it applies to. Both outcomes use the same toast helper, and on failure the server's code is
     * formatted into the message.
     */
    protected void postPushSetting(boolean isSelected, int type) {
        List<MonitorPushSettingRequestBody.PushSettingListBean> pushSettingList = new ArrayList<>();
        MonitorPushSettingRequestBody.PushSettingListBean pushSettingListBean = new MonitorPushSettingRequestBody.PushSettingListBean();
        pushSettingListBean.setStatus(isSelected ? 1 : 0);
        pushSettingList.add(pushSettingListBean);
        MonitorPushSettingRequestBody body = new MonitorPushSettingRequestBody(type, pushSettingList);
        monitorLoader.postPushSetting(body).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse>() {
            @Override
            public void onNext(BaseResponse init) {
                super.onNext(init);
                if (init.isSuccess()) {
                    DialogHelper.showErrorToast(getResources().getString(R.string.set_success));
                } else {
                    DialogHelper.showErrorToast(String.format(getResources().getString(R.string.setting_fail_whith_error_code), init.getCode()));
                }
            }
        });
    }

    /**
     * Tapping the tab that is already selected returns early, so no repeat request is posted.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mAppRb) {
            if (appTab.isSelected()) return;
            weChatTab.setSelected(false);
            appTab.setSelected(true);
            // Choosing the app channel posts type 4 with status 0; choosing WeChat below posts
            // status 1.
            postPushSetting(false, 4);
        } else if (id == R.id.mWeChatRb) {
            if (weChatTab.isSelected()) return;
            // The WeChat channel is selected only for users with a bound WeChat account; otherwise
            // the binding web page opens and both tabs keep their current state.
            if (SingleManager.getUserInfo().isBindWeChat()) {
                weChatTab.setSelected(true);
                appTab.setSelected(false);
                postPushSetting(true, 4);
            } else {
                CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=binding_wechat"));
            }
        } else if (id == R.id.tv_smart_describe) {
            DialogHelper.showTipsDialog(this, getResources().getString(R.string.monitor_smart_describe_tips));
        }
    }

    /**
     * Receives the signal bean through the lambda in renderSignalGroups, so saveSignalSetting can
     * update that same bean once the save succeeds.
     */
    private void onSignalSwitchChanged(GroupBean.SignalBean signalBean, CompoundButton buttonView, boolean isOpen) {
        saveSignalSetting(buttonView, signalBean, isOpen);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
