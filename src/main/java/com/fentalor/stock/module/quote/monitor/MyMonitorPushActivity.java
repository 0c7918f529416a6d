/*
 * Shows push-alert switches for held and opt stocks, plus switchable sections for industry and
 * new-stock alerts, and sends each switch change to the server. Startup runs as a chain.
 * initBaseView tags the two fixed switches and reads the cached industry list.
 * fetchIndustryTryList then pulls newer industry data by version, merges it and saves it.
 * loadPushSettings then applies server states, names the industry and new-stock items, binds
 * listeners and builds the dynamic sections. Each switch carries a StockItemBase tag whose num
 * holds the last confirmed status (1 on, 0 off). Handlers compare against num to skip unchanged
 * states, and failed submits restore the switch from num.
 */
package com.fentalor.stock.module.quote.monitor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.module.quote.monitor.api.MonitorLoader;
import com.fentalor.stock.module.quote.monitor.api.bean.Industry;
import com.fentalor.stock.module.quote.monitor.api.bean.IndustryLang;
import com.fentalor.stock.module.quote.monitor.api.bean.StockItemBase;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorPushSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.response.IndusTryListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的异动提醒
 */

public class MyMonitorPushActivity extends BaseActivity {

    /**
     * Industry list per language, first read from cache and then replaced or merged by the fetch.
     * It is read when naming type-1 items and stays null when there is no cache and the fetch
     * brings no data.
     */
    private IndusTryListResponse industryData;
    private MonitorLoader monitorLoader = new MonitorLoader();
    private IndicatorSwitchView holdSwitchView;
    private IndicatorSwitchView optSwitchView;
    private LinearLayout switchContainerLayout;
    /**
     * Title row above the hold and opt switches; its own switch is hidden.
     */
    private IndicatorSwitchView holdOptSwitchView;

    /**
     * initialize all switch views
     */
    @Override
    protected void initBaseView() {
        super.initBaseView();
        // 持仓&自选股异动提醒标题，不显示开关
        holdOptSwitchView = findViewById(R.id.hold_opt_switch_view);
        holdOptSwitchView.getSwitchLayout().setVisibility(View.GONE);
        // 持仓股异动提醒 开关
        holdSwitchView = findViewById(R.id.hold_switch_view);
        // 自选股异动提醒 开关
        optSwitchView = findViewById(R.id.opt_switch_view);
        // These tag records hold the status last confirmed by the server in num, which the toggle
        // handlers compare against before submitting.
        StockItemBase stockItemHold = new StockItemBase();
        stockItemHold.setName("hold");
        holdSwitchView.setTag(stockItemHold);
        StockItemBase stockItemOpt = new StockItemBase();
        stockItemOpt.setName("opt");
        optSwitchView.setTag(stockItemOpt);
        // Starts the load chain: industry versions, then industry fetch, then push settings.
        initIndustryVersions();
    }


    /**
     * get version number cache from local
     */
    private void initIndustryVersions() {
        // Versions stay 0 without a cache, so any market whose server version is above 0 counts as
        // newer and is taken.
        int hsVersion = 0;
        int hkVersion = 0;
        int usVersion = 0;
        industryData = NewsCache.getIndustryList();
        if (null != industryData) {
            // Versions come from the language block chosen by GlobalConfig.getLogLevel(), one per
            // market.
            hsVersion = industryData.getIndustryLangByLangType(GlobalConfig.getLogLevel()).getHs().getVersion();
            hkVersion = industryData.getIndustryLangByLangType(GlobalConfig.getLogLevel()).getHk().getVersion();
            usVersion = industryData.getIndustryLangByLangType(GlobalConfig.getLogLevel()).getUs().getVersion();
        }
        fetchIndustryTryList(hsVersion, hkVersion, usVersion);
    }


    /**
     * get industry data and push news state
     *
     * @param hsVersion hs version number
     * @param hkVersion hk version number
     * @param usVersion us version number
     */
    private void fetchIndustryTryList(int hsVersion, int hkVersion, int usVersion) {
        // Asks the server for industry data newer than the given versions; bindToLifecycle ends
        // the subscription with the activity's lifecycle.
        monitorLoader.getIndusTryList(hsVersion, hkVersion, usVersion)
                .compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<IndusTryListResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error, settings load only if cached industry data exists,
                        // so type-1 items can still be named.
                        if (null != industryData) {
                            loadPushSettings();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<IndusTryListResponse> response) {
                        super.onNext(response);
                        // A failed response is handled like an error: settings load only when a
                        // cache exists.
                        if (null == response || !response.isSuccess()) {
                            if (null != industryData) {
                                loadPushSettings();
                            }
                            return;
                        }
                        IndusTryListResponse data = response.getData();
                        if (null != data) {
                            // Merges only if at least one market's cn version rose. Example:
                            // cached hs=3, hk=5, us=2 and server cn hs=4, hk=5, us=2 replace just
                            // the hs block in the cn, en and tc languages, and the cache is then
                            // saved.
                            if (data.getCn().getHs().getVersion() > hsVersion || data.getCn().getHk().getVersion() > hkVersion
                                    || data.getCn().getUs().getVersion() > usVersion) {
                                if (null == industryData) {
                                    // No cache yet, so the whole response becomes the industry
                                    // list.
                                    industryData = data;
                                } else {
                                    if (data.getCn().getHs().getVersion() > hsVersion) {
                                        industryData.getCn().setHs(data.getCn().getHs());
                                        industryData.getEn().setHs(data.getEn().getHs());
                                        industryData.getTc().setHs(data.getTc().getHs());
                                    }
                                    if (data.getCn().getUs().getVersion() > usVersion) {
                                        industryData.getCn().setUs(data.getCn().getUs());
                                        industryData.getEn().setUs(data.getEn().getUs());
                                        industryData.getTc().setUs(data.getTc().getUs());
                                    }
                                    if (data.getCn().getHk().getVersion() > hkVersion) {
                                        industryData.getCn().setHk(data.getCn().getHk());
                                        industryData.getEn().setHk(data.getEn().getHk());
                                        industryData.getTc().setHk(data.getTc().getHk());
                                    }
                                }
                                // Persisted only when some market changed, so the next start sends
                                // the new versions.
                                NewsCache.saveIndustryList(industryData);
                            }
                        }
                        // Settings load after every successful response, even with no data or no
                        // newer versions.
                        loadPushSettings();
                    }
                });
    }


    /**
     * Loads the push setting groups and fills the page from them. Group type 5 drives the hold
     * switch, type 0 the opt switch, type 3 gets new-stock names and type 1 gets industry names. A
     * failed response leaves listeners unbound and no sections built.
     */
    private void loadPushSettings() {
        monitorLoader.getPushSettingList().compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {

            @Override
            public void onNext(BaseResponse<PushSettingListResponse> response) {
                super.onNext(response);
                if (null == response || !response.isSuccess()) {
                    return;
                }
                List<PushSettingListResponse.ListBean> list = response.getData().getList();

                for (PushSettingListResponse.ListBean listBean : list) {
                    if (listBean.getType() == 5) {
                        for (PushSettingListResponse.ListBean.ListSubBean item : listBean.getList()) {
                            // Each sub-item sets the switch in turn, so the last one wins. num
                            // mirrors the status so the handler later treats this state as already
                            // confirmed.
                            holdSwitchView.setOpen(item.getStatus() == 1);
                            if (holdSwitchView.getTag() instanceof StockItemBase) {
                                StockItemBase stockItem = (StockItemBase) holdSwitchView.getTag();
                                stockItem.setNum(item.getStatus());
                            }

                        }
                    } else if (listBean.getType() == 0) {
                        for (PushSettingListResponse.ListBean.ListSubBean item : listBean.getList()) {
                            optSwitchView.setOpen(item.getStatus() == 1);
                            if (optSwitchView.getTag() instanceof StockItemBase) {
                                StockItemBase stockItem = (StockItemBase) optSwitchView.getTag();
                                stockItem.setNum(item.getStatus());
                            }
                        }
                    } else if (listBean.getType() == 3) {
                        for (PushSettingListResponse.ListBean.ListSubBean item : listBean.getList()) {
                            // For new-stock items the identifier is a market code such as "hs"; an
                            // unknown code yields a null name.
                            item.setName(getNewStockName(item.getIdentifier()));
                        }
                    } else if (listBean.getType() == 1) {
                        for (PushSettingListResponse.ListBean.ListSubBean item : listBean.getList()) {
                            // Without industry data or a matching language block, the remaining
                            // items of this group keep their server names.
                            if (null == industryData) {
                                break;
                            }
                            IndustryLang industryLang = industryData.getIndustryLangByLangType(GlobalConfig.getLogLevel());
                            if (null == industryLang) {
                                break;
                            }
                            // The first two characters of the identifier pick the market list.
                            // Only "sh" is mapped to "hs"; other prefixes are used as they stand.
                            if (null != item.getIdentifier() && item.getIdentifier().length() >= 2) {
                                String marketCode = item.getIdentifier().substring(0, 2);
                                if ("sh".equals(marketCode)) {
                                    marketCode = "hs";
                                }
                                List<Industry> industryList = industryLang.getIndustriesByMarket(marketCode);
                                if (null != industryList) {
                                    for (Industry industry : industryList) {
                                        // Example: identifier "sh0001" is looked up in the "hs"
                                        // list. A matching code gives the name "<hs_stock
                                        // label>-<industry name>", because getMarketName treats
                                        // "sh" as the hs market.
                                        if (industry.getCode().equals(item.getIdentifier())) {
                                            // Codes of exactly two characters match but are not
                                            // renamed.
                                            if (industry.getCode().length() > 2) {
                                                marketCode = industry.getCode().substring(0, 2);
                                                item.setName(String.format("%s-%s", getMarketName(marketCode), industry.getName()));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Listeners are attached only after the initial states above are applied.
                bindSwitchListeners();
                // Builds the industry and new-stock sections from the group list, now with the
                // names resolved above.
                buildSwitchViews(list);
            }
        });
    }

    private void bindSwitchListeners() {
        // Each lambda forwards to the handler for its own fixed switch.
        holdSwitchView.setOnCheckedChangeListener((buttonView, aBoolean) -> handleHoldSwitch(buttonView, aBoolean));
        optSwitchView.setOnCheckedChangeListener((buttonView, aBoolean) -> handleOptSwitch(buttonView, aBoolean));
    }

    private void handleHoldSwitch(CompoundButton buttonView, boolean aBoolean) {
        Object tag = holdSwitchView.getTag();
        if (tag instanceof StockItemBase) {
            StockItemBase stockItem = (StockItemBase) tag;
            // Equal means the switch already matches the confirmed state, for example after a
            // failed submit set it back from num. Skipping here keeps that revert from sending
            // another request.
            if (stockItem.getNum() == (aBoolean ? 1 : 0)) {
                // state unchanged, nothing to submit
                return;
            }
            // Type 5 with no identifier sets the whole hold group on or off.
            submitSwitchStatus(aBoolean, stockItem, 5, holdSwitchView);

        }
    }

    private void handleOptSwitch(CompoundButton buttonView, boolean aBoolean) {
        Object tag = optSwitchView.getTag();
        if (tag instanceof StockItemBase) {
            StockItemBase stockItem = (StockItemBase) tag;
            if (stockItem.getNum() == (aBoolean ? 1 : 0)) {
                // state unchanged, nothing to submit
                return;
            }
            // Type 0 with no identifier sets the whole opt group on or off.
            submitSwitchStatus(aBoolean, stockItem, 0, optSwitchView);
        }

    }

    /**
     * "sh", "sz" and "hs" share the hs market label; any other code returns null.
     */
    private String getMarketName(String marketCode) {
        if ("sh".equals(marketCode) || "sz".equals(marketCode) || "hs".equals(marketCode)) {
            return ResUtils.getAppString(R.string.hs_stock);
        } else if ("hk".equals(marketCode)) {
            return ResUtils.getAppString(R.string.hk_stock);
        } else if ("us".equals(marketCode)) {
            return ResUtils.getAppString(R.string.us_stock);
        }
        return null;
    }

    /**
     * Joins the market label and the new-stock label, for example the hk label followed by the
     * new-stock label for "hk"; other codes return null.
     */
    private String getNewStockName(String marketCode) {
        if ("hs".equals(marketCode)) {
            return ResUtils.getAppString(R.string.hs_stock) + ResUtils.getAppString(R.string.new_stock);
        } else if ("hk".equals(marketCode)) {
            return ResUtils.getAppString(R.string.hk_stock) + ResUtils.getAppString(R.string.new_stock);
        } else if ("us".equals(marketCode)) {
            return ResUtils.getAppString(R.string.us_stock) + ResUtils.getAppString(R.string.new_stock);
        }
        return null;
    }

    /**
     * Appends one vertical section per group of type 1 or 3, in list order. Each section is a
     * header row followed by one switch per sub-item. Other group types get no section here.
     */
    private void buildSwitchViews(List<PushSettingListResponse.ListBean> list) {
        switchContainerLayout = findViewById(R.id.mSwitchContainerLayout);
        for (int i = 0; i < list.size(); i++) {
            PushSettingListResponse.ListBean listBean = list.get(i);
            if (listBean.getType() == 1 || listBean.getType() == 3){
                LinearLayout downLayout = createSectionLayout();
                switchContainerLayout.addView(downLayout);
                downLayout.addView(createSectionHeader(listBean));
                for (PushSettingListResponse.ListBean.ListSubBean listSubBean : listBean.getList()) {
                    IndicatorSwitchView item = new IndicatorSwitchView(this);
                    // The initial state is set before the listener is attached, so no submit is
                    // sent for it.
                    item.setOpen(listSubBean.getStatus() == 1);
                    item.setIndicatorText(listSubBean.getName());
                    item.setIndicatorTextColor(R.color.monitor_second_text_Color);
                    item.setIndicatorTextSize(R.dimen.sp_14);
                    item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    item.setIndicatorSwitchLayoutHeight(WindowUtils.dpToPx(50.0F));
                    // Each row gets its own record, with num starting at the server status, for
                    // the same confirmed-state check as the fixed switches.
                    StockItemBase stockItem = new StockItemBase();
                    stockItem.setName(listSubBean.getName());
                    stockItem.setNum(listSubBean.getStatus());
                    item.setTag(stockItem);
                    // The lambda captures the sub-item for its identifier and the group for its
                    // type, both needed by the submit.
                    item.setOnCheckedChangeListener((buttonView, aBoolean) -> onSubSwitchChanged(item, listSubBean, listBean, buttonView, aBoolean));
                    downLayout.addView(item);
                }
            }

        }

    }

    private void onSubSwitchChanged(final IndicatorSwitchView item, final PushSettingListResponse.ListBean.ListSubBean listSubBean, final PushSettingListResponse.ListBean listBean, CompoundButton buttonView, boolean aBoolean) {
        Object stockInfoTag = item.getTag();
        if (stockInfoTag instanceof StockItemBase) {
            StockItemBase stockItem = (StockItemBase) stockInfoTag;
            // Skips unchanged states, including the switch being restored from num after a failed
            // submit.
            if (stockItem.getNum() == (aBoolean ? 1 : 0)) {
                // state unchanged, nothing to submit
                return;
            }
            // Per-item submit: the identifier of the sub-item plus the group type.
            submitPushSetting(aBoolean, stockItem, listSubBean, listBean.getType(), item);
        }
    }

    private LinearLayout createSectionLayout() {
        LinearLayout downLayout = new LinearLayout(this);
        LinearLayout.LayoutParams downLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        downLayout.setOrientation(LinearLayout.VERTICAL);
        downLayout.setLayoutParams(downLayoutParams);
        return downLayout;
    }

    /**
     * Header row whose switch is hidden. Its text is the industry label for type 1 and the
     * new-stock label for type 3, and it has no text for any other type.
     */
    private IndicatorSwitchView createSectionHeader(PushSettingListResponse.ListBean listBean) {
        IndicatorSwitchView item = new IndicatorSwitchView(this);
        // hide switch button
        item.getSwitchLayout().setVisibility(View.GONE);
        if (listBean.getType() == 1) {
            item.setIndicatorText(ResUtils.getAppString(R.string.industry));
        } else if (listBean.getType() == 3){
            item.setIndicatorText(ResUtils.getAppString(R.string.new_stock));
        }
        item.setIndicatorTextColor(R.color.monitor_default_text_Color);
        item.setIndicatorTextSize(R.dimen.sp_14);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setIndicatorSwitchLayoutHeight(WindowUtils.dpToPx(50.0F));
        return item;
    }


    /**
     * @param state      新的开关状态
     * @param stockItem  开关状态记录
     * @param type       类型
     * @param switchView 开关
     */
    protected void submitSwitchStatus(boolean state, StockItemBase stockItem, int type, IndicatorSwitchView switchView) {
        // Passing no sub-item sends no identifier, so the status applies to the whole group of
        // this type.
        submitPushSetting(state, stockItem, null, type, switchView);
    }

    /**
     * 提交推送设置
     *
     * @param state
     * @param stockItem
     * @param subBean
     * @param type
     * @param switchView
     */
    protected void submitPushSetting(boolean state, StockItemBase stockItem, PushSettingListResponse.ListBean.ListSubBean subBean, int type, IndicatorSwitchView switchView) {
        // The request carries one entry; the type selects the group and the identifier, when set,
        // the item.
        List<MonitorPushSettingRequestBody.PushSettingListBean> pushSettingList = new ArrayList<>();
        MonitorPushSettingRequestBody.PushSettingListBean pushSettingData = new MonitorPushSettingRequestBody.PushSettingListBean();
        if (null != subBean) {
            pushSettingData.setIdentifier(subBean.getIdentifier());
        }
        // Encodes the state as 1 for on and 0 for off, the same values num uses.
        pushSettingData.setStatus(state ? 1 : 0);
        pushSettingList.add(pushSettingData);

        monitorLoader.postPushSetting(new MonitorPushSettingRequestBody(type, pushSettingList))
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // num changes only on success, so it always holds the last state the
                            // server accepted.
                            stockItem.setNum(state == true ? 1 : 0);
                            if (state) {
                                DialogHelper.showErrorToast(getResources().getString(R.string.monitor_push_open_success));
                            } else {
                                DialogHelper.showErrorToast(getResources().getString(R.string.monitor_push_close_success));
                            }
                        } else {
                            // Restores the switch to the confirmed state; the handler sees a match
                            // with num and sends nothing.
                            switchView.setOpen(stockItem.getNum() == 1);
                            DialogHelper.showErrorToast(String.format(getResources().getString(R.string.operation_fail_whith_error_code), response.getCode()));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error the switch is restored the same way and a generic
                        // failure message is shown.
                        switchView.setOpen(stockItem.getNum() == 1);
                        DialogHelper.showErrorToast(getResources().getString(R.string.operation_fail));
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // This layout must supply hold_opt_switch_view, hold_switch_view, opt_switch_view and
        // mSwitchContainerLayout, which the code looks up by id.
        return R.layout.activity_monitor_my_push_layout;
    }


}
