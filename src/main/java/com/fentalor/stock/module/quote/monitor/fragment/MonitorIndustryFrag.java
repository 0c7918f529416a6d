/*
 * Shows industry signals for one market and lets the user pick an industry and switch push alerts
 * for it on or off. loadPushSettings reads the cached industry list from NewsCache and sends its
 * per-market versions to the server. refreshIndustries merges any newer market blocks and saves
 * them, then rebuilds pushSettings and the pinyin letter index for the current language and market
 * before requesting push settings. onNext copies type-1 statuses onto those items, then picks a
 * default or restores the selection stored in the key view's tag. The sidebar popup and the switch
 * both read and update that tag.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.module.quote.monitor.api.bean.Industry;
import com.fentalor.stock.module.quote.monitor.api.bean.IndustryLang;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.response.IndusTryListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.view.BaseQuickSidebarPopup;
import com.fentalor.stock.module.quote.monitor.view.StockSidebarPopup;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.Unit;

public class MonitorIndustryFrag extends MonitorSubBaseFrag {

    /**
     * Distinct pinyin first letters in the order they first appear; buildIndustryItems rebuilds it
     * and the popup receives it.
     */
    private List<String> pinyinFirsts = new ArrayList<>();
    /**
     * Maps each pinyin first letter to the index of its first industry, which is the same index as
     * in pushSettings.
     */
    private Map<String, Integer> pinyinFirstIndex = new HashMap<>();

    /**
     * Merged industry list for all markets and languages, loaded from NewsCache, updated by
     * mergeIndustryList and saved back.
     */
    private IndusTryListResponse industryListResponse;

    @Override
    public int getSignalType() {
        // Industry signals use 1, the same value applyPushSettings filters on and
        // onPushSwitchChanged passes to updatePushSetting.
        return 1;
    }

    @Override
    protected void bindSwitchListeners() {
        TextView keyView = groupSwitchView.getKeyTv();
        keyView.setCompoundDrawablePadding(WindowUtils.dpToPx(4.0F));
        ResUtils.setRightDrawable(mActivity, keyView, R.drawable.ic_pull_down_gray, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(12.0F));

        // throttleFirst drops repeat taps that arrive within 500 ms of the last accepted one.
        RxView.clicks(keyView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);
                        // Nothing to choose from until loadPushSettings has filled pushSettings.
                        if (pushSettings == null || pushSettings.isEmpty()) {
                            return;
                        }
                        // The popup gets the current selection from the tag and the letter lists
                        // built by buildIndustryItems.
                        StockSidebarPopup orderStatusPop = new StockSidebarPopup(mActivity, (MonitorStockItem) keyView.getTag(), pushSettings, pinyinFirsts, pinyinFirstIndex, new  BaseQuickSidebarPopup.ItemSelectListener<MonitorStockItem>() {
                            @Override
                            public void onItemSelected(int position, MonitorStockItem data) {
                                // The tag holds the selected item; onPushSwitchChanged,
                                // restoreSelection and the popup all read it.
                                keyView.setTag(data);
                                keyView.setText(data.getCode());

                                // If setOpen fires the checked-change listener,
                                // onPushSwitchChanged finds num already matching and sends no
                                // update.
                                groupSwitchView.setOpen(data.getNum() == 1);

                                // Drops the previous industry's signals and shows loading before
                                // refreshData reloads for the new selection.
                                signals.clear();
                                stateLayout.showLoading();
                                refreshData();
                            }
                        });
                        orderStatusPop.setArrowOffset(keyView.getWidth() - WindowUtils.dpToPx(25.0F));
                        orderStatusPop.showAsDropDown(keyView);
                    }
                });

        groupSwitchView.setListener(view -> showPushTips(view));
        // The switch ignores direct taps, so every change goes through the throttled handler
        // below, which checks permission first.
        groupSwitchView.getSwitch().setClickable(false);
        RxView.clicks(groupSwitchView.getSwitchLayout())
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);

                        // 检查权限
                        int quoteRight = SingleManager.getUserInfo().getQuotePermission(market);
                        // A quote permission below 2 blocks any change and only shows a tips
                        // dialog.
                        if (quoteRight < 2) {
                            // 展示提示框
                            DialogHelper.showTipsDialog(mActivity, getResources().getString(R.string.monitor_quote_permission_describe_tips));
                            return;
                        }
                        // Turning push off happens at once; turning it on needs confirmation, and
                        // cancel leaves the switch unchanged.
                        if (groupSwitchView.isOpen()) {
                            groupSwitchView.setOpen(false);
                            return;
                        }
                        DialogHelper.showMessageConfirmCancelDialog(mActivity,
                                ResUtils.getAppString(R.string.monitor_industry_push_open_tips),
                                () -> openSwitch(),
                                () -> {}
                        );
                    }
                    private void openSwitch() {
                        groupSwitchView.setOpen(true);
                    }
                });

        groupSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked));
    }

    private void showPushTips(View view) {
        DialogHelper.showTipsDialog(mActivity, ResUtils.getAppString(R.string.monitor_industry_push_tips));
    }

    /**
     * For "hk" and "hs" this returns the first item whose code contains the insurance string, and
     * for "us" the insurance-broker string. It returns null for other markets, when nothing
     * matches, or when pushSettings is empty; applyDefaultSelection then falls back to the first
     * item.
     */
    private MonitorStockItem findDefaultIndustry(String judgeString) {
        MonitorStockItem firstIndustry = null;
        if (pushSettings == null || pushSettings.isEmpty()) {
            return firstIndustry ;
        }

        if ("hk".equals(judgeString) || "hs".equals(judgeString)) {
            for (MonitorStockItem item : pushSettings) {
                if (item.getCode().contains(getResources().getString(R.string.industry_insurance))) {
                    return item;

                }
            }
        } else if ("us".equals(judgeString)) {
            for (MonitorStockItem item : pushSettings) {
                if (item.getCode().contains(getResources().getString(R.string.industry_insurance_broker))) {
                    return item;

                }
            }
        }

        return firstIndustry;
    }

    /**
     * Skips events where the item's num already equals the new state (1 on, 0 off). For example,
     * num 1 with isChecked true returns, so only real changes reach updatePushSetting.
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        Object item = groupSwitchView.getKeyTv().getTag();
        if(item instanceof MonitorStockItem) {
            MonitorStockItem monitorStockItem = (MonitorStockItem) item;
            if(monitorStockItem.getNum() == (isChecked ? 1 : 0)) {
                return;
            }
            updatePushSetting(isChecked, monitorStockItem, 1);
        }
    }

    @Override
    public void loadPushSettings() {
        // Each version is 0 when nothing is cached, so any server version above 0 counts as newer.
        IndusTryListResponse industryListResponse = NewsCache.getIndustryList();
        this.industryListResponse = industryListResponse;
        int hsVer = industryListResponse != null ? this.industryListResponse.getCn().getHs().getVersion() : 0;
        int hkVer = industryListResponse != null ? this.industryListResponse.getCn().getHk().getVersion() : 0;
        int usVer = industryListResponse != null ? this.industryListResponse.getCn().getUs().getVersion() : 0;
        // Any Observable.empty() from refreshIndustries completes the chain without onNext, so
        // neither selection nor timed refresh nor the error state happens.
        loader.getIndusTryList(hsVer, hkVer, usVer)
                .compose(bindToLifecycle())
                .flatMap(result -> refreshIndustries(hsVer, hkVer, usVer, result))
                .subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {

                    @Override
                    public void onNext(BaseResponse<PushSettingListResponse> pushSettingListResponseBaseResponse) {
                        super.onNext(pushSettingListResponseBaseResponse);

                        if (pushSettingListResponseBaseResponse != null && pushSettingListResponseBaseResponse.isSuccess()) {
                            PushSettingListResponse response = pushSettingListResponseBaseResponse.getData();
                            applyPushSettings(response);

                            // With no tag this is the first load and a default is chosen;
                            // otherwise the tag is re-pointed to the equal item in the rebuilt
                            // list.
                            if (groupSwitchView.getKeyTv().getTag() == null) {
                                applyDefaultSelection();
                            } else {
                                restoreSelection();
                            }
                            // Timed refresh starts only after a successful push-settings response.
                            startTimedRefresh();
                        } else {
                            showErrorState();
                        }
                    }
                });
    }

    /**
     * Returns null for a null or empty list before clearing anything, so the old letter lists
     * remain. Otherwise it creates one item per industry and records each letter's first index.
     * For example, letters A, A, B give pinyinFirsts [A, B] and index {A: 0, B: 2}.
     */
    private List<MonitorStockItem> buildIndustryItems(List<Industry> industries) {
        if (industries == null || industries.size() <= 0) {
            return null;
        }
        List<MonitorStockItem> monitorStockItems = new ArrayList<>();
        pinyinFirsts.clear();
        pinyinFirstIndex.clear();
        for (int i = 0; i < industries.size(); ++i) {
           monitorStockItems.add(new MonitorStockItem(industries.get(i).getName(),
                    industries.get(i).getCode(),
                    1,
                    0,
                    industries.get(i).getNum(),
                    industries.get(i).getPinyinFirst()));
           if (!pinyinFirstIndex.containsKey(industries.get(i).getPinyinFirst())) {
               pinyinFirstIndex.put(industries.get(i).getPinyinFirst(), i);
               if (!pinyinFirsts.contains(industries.get(i).getPinyinFirst())) {
                   pinyinFirsts.add(industries.get(i).getPinyinFirst());
               }
           }
        }

        return monitorStockItems;
    }

    /**
     * Expects pushSettings to be non-empty; refreshIndustries only requests push settings after
     * assigning a non-empty list.
     */
    private void applyDefaultSelection() {
        MonitorStockItem defaultIndustry = findDefaultIndustry(market);
        defaultIndustry = defaultIndustry == null ? pushSettings.get(0) : defaultIndustry;
        groupSwitchView.getKeyTv().setTag(defaultIndustry);
        groupSwitchView.setIndicatorText(defaultIndustry.getCode());
        groupSwitchView.setOpen(defaultIndustry.getNum() == 1);
    }

    /**
     * Uses only the first group of type 1 and then stops. Each sub entry sets num on every item
     * whose name equals its identifier. Items without an entry keep the num they were built with.
     */
    private void applyPushSettings(PushSettingListResponse response) {
        for (PushSettingListResponse.ListBean listBean : response.getList()) {
            if (listBean.getType() != 1) {
                continue;
            }
            for (PushSettingListResponse.ListBean.ListSubBean subBean : listBean.getList()) {
                for (MonitorStockItem item : pushSettings) {
                    if (item.getName().equals(subBean.getIdentifier())) {
                        item.setNum(subBean.getStatus());
                    }
                }
            }
            break;
        }
    }

    /**
     * Runs inside flatMap between the industry request and the push-settings request. The language
     * is chosen with GlobalConfig.getLogLevel(), and industries come from the current market.
     */
    private ObservableSource<BaseResponse<PushSettingListResponse>> refreshIndustries(int hsVer, int hkVer, int usVer, BaseResponse<IndusTryListResponse> result) throws Throwable {
        if (result != null && result.isSuccess()) {
            IndusTryListResponse response = result.getData();
            // 3 个市场产业, 任一版本有更新, 就重新加载缓存
            if (response!= null && (response.getCn().getHs().getVersion() > hsVer
                    || response.getCn().getHk().getVersion() > hkVer
                    || response.getCn().getUs().getVersion() > usVer)) {
                // The arguments are passed as hs, us, hk to match mergeIndustryList's parameter
                // order, which differs from getIndusTryList's.
                mergeIndustryList(response, hsVer, usVer, hkVer);
                NewsCache.saveIndustryList(this.industryListResponse);
            }
        }
        //加载到非空可对象进行操作
        if (industryListResponse == null) {

            // With no cache and no usable server data there are no industries, so the chain ends
            // empty.
            return Observable.empty();
        }
        IndustryLang lang = industryListResponse.getIndustryLangByLangType(GlobalConfig.getLogLevel());
        if (lang == null) {
            return Observable.empty();
        }

        List<Industry> industries = lang.getIndustriesByMarket(market);
        Log.d(TAG, "Industries = " + SingleManager.getGson().toJson(industries));
        List<MonitorStockItem> monitorStockItemList = buildIndustryItems(industries);
        if (monitorStockItemList == null) {

            return Observable.empty();
        }
        // Assigning fresh items before the request means applyPushSettings writes onto these
        // items. restoreSelection then matches the old tag against them through MonitorStockItem's
        // equals.
        pushSettings = monitorStockItemList;
        return loader.getPushSettingList();
    }

    /**
     * With no cached list the whole response is taken. Otherwise each market whose cn version
     * beats the cached one has its block replaced in cn, en and tc together; only cn versions are
     * compared. For example, cached hk 3 and server hk 4 with equal hs and us replaces only hk.
     */
    private void mergeIndustryList(IndusTryListResponse response, int hsVer, int usVer, int hkVer) {
        if (industryListResponse == null) {
            industryListResponse = response;
        } else {
            if (response.getCn().getHs().getVersion() > hsVer) {
                industryListResponse.getCn().setHs(response.getCn().getHs());
                industryListResponse.getEn().setHs(response.getEn().getHs());
                industryListResponse.getTc().setHs(response.getTc().getHs());
            }
            if (response.getCn().getUs().getVersion() > usVer) {
                industryListResponse.getCn().setUs(response.getCn().getUs());
                industryListResponse.getEn().setUs(response.getEn().getUs());
                industryListResponse.getTc().setUs(response.getTc().getUs());
            }
            if (response.getCn().getHk().getVersion() > hkVer) {
                industryListResponse.getCn().setHk(response.getCn().getHk());
                industryListResponse.getEn().setHk(response.getEn().getHk());
                industryListResponse.getTc().setHk(response.getTc().getHk());
            }
        }
    }

    /**
     * If no equal item exists, the tag, indicator and switch keep their previous state.
     */
    private void restoreSelection() {
        MonitorStockItem item = (MonitorStockItem) groupSwitchView.getKeyTv().getTag();
        if (pushSettings.contains(item)) {
            int index = pushSettings.indexOf(item);
            MonitorStockItem stockItem = pushSettings.get(index);
            groupSwitchView.getKeyTv().setTag(stockItem);
            groupSwitchView.setIndicatorText(stockItem.getCode());
            groupSwitchView.setOpen(stockItem.getNum() == 1);
        }
    }
}
