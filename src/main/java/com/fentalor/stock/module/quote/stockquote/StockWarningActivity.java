/*
 * Shows one stock's alert list under a live quote header, and lets the user add, edit, toggle and
 * delete alerts. On resume, loadWarnings fetches notification and form alerts through
 * NewsHttpLoader into the nested WarningListAdapter and records the form show types. At the same
 * time, subscribeQuote opens a realtime stream through StreamManager that fills the name, price
 * and change views, and onPause disposes that stream. Row events in the view holder call back into
 * the activity: toggles go to updateWarningStatus and deletions to deleteWarning, and each picks a
 * form or price endpoint from the item type. formShowTypes is the shared state that the add and
 * edit screens receive as an int array.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.adapter.StockWarningAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.model.StockWarningHelper;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SwipeMenuLayout;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.stock.remind.request.DeleteNotifyRequest;
import com.yx.basic.model.http.api.stock.remind.request.ModifyStockRemindRequestBody;
import com.yx.basic.model.http.api.stock.remind.response.StockWarningResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 个股提醒列表页
 */
public class StockWarningActivity extends BaseActivity {
    public static String EXTRA_STOCK_ID = "stock_id";
    public static String EXTRA_MARKET = "market";
    public static String EXTRA_CODE = "code";
    public static String EXTRA_SHOW_HUD = "showHud";
    /**
     * Read only when the stock is built from the market and code extras. The value "1" makes
     * loadWarnings show a success message once the list has rows.
     */
    private String showHudFlag;

    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private WarningListAdapter warningAdapter;
    private TextView permissionTipTv;
    private Stock stock;
    private NewsHttpLoader warningLoader;
    /**
     * Show types of the form alerts now listed. It is rebuilt on every successful load, shrunk on
     * delete, and passed to the add and edit screens through getFormShowTypes.
     */
    private ArrayList<Integer> formShowTypes = new ArrayList<>();
    private TextView stockNameTv;
    private TextView changeTv;
    private TextView risePriceTv;
    private TextView priceTv;

    /**
     * Handle of the current quote stream subscription. It is set in onSubscribe and cleared by
     * unsubscribeStream, so subscribeQuote can drop the old stream before opening a new one.
     */
    private Disposable streamDisposable;

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // Resolution order: a parcelled Stock wins; otherwise the market and code extras build
        // one; if either is empty, the stock falls back to hk 00700. With no extras at all, stock
        // stays null, and loadWarnings and subscribeQuote return early.
        if (getIntent().getExtras() != null) {
            stock = getIntent().getParcelableExtra(EXTRA_STOCK_ID);
            if (stock == null) {
                String market = getIntent().getStringExtra(EXTRA_MARKET);
                String code = getIntent().getStringExtra(EXTRA_CODE);
                showHudFlag = getIntent().getStringExtra(EXTRA_SHOW_HUD);
                if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)) {
                    stock = Stock.newStock(market, code);
                    return;
                }
                stock = Stock.newStock("hk", "00700");
            }
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // 提醒列表
        RecyclerView warningRv = findViewById(R.id.warning_rv);
        warningRv.setLayoutManager(new LinearLayoutManager(this));
        warningAdapter = new WarningListAdapter(this);
        warningAdapter.setFoldMode(2);
        warningRv.setAdapter(warningAdapter);

        stateLayout = findViewById(R.id.warning_state_layout);
        stateLayout.setStateHeight(-1);
        // Retrying from the state layout's error view reloads only the alert list, not the quote
        // stream.
        stateLayout.setOnReloadListener(this::loadWarnings);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull to refresh reloads both the alerts and the quote. The spinner is ended by the
        // stream callbacks, not by the alert request.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setRightViewOnClickListener(this::onTitleRightClick);

        permissionTipTv = findViewById(R.id.tv_permission_tip);

        stockNameTv = findViewById(R.id.stock_name_tv);
        priceTv = findViewById(R.id.stock_price_tv);
        risePriceTv = findViewById(R.id.stock_rise_price_tv);
        changeTv = findViewById(R.id.stock_chg_tv);


        warningLoader = new NewsHttpLoader();
        findViewById(R.id.btn_add_container).setOnClickListener(this::onAddClick);
    }

    /**新增*/
    private void onAddClick(View view) {
        // Permission values 0 and 6 block adding and show a dialog instead; each of the two values
        // picks its own tip string, and confirming opens the quotes web page for the stock's
        // market. Every other value opens the alert type picker with the current form show types.
        int quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
        if (quotePermission == 0 || quotePermission == 6) {
            String msg = ResUtils.getAppString(R.string.remind_set_delay_tips);
            if (quotePermission == 6) {
                msg = ResUtils.getAppString(R.string.remind_set_refer_tips);
            }
            DialogHelper.showConfirmDialogFull(this,
                    "",
                    msg,
                    ResUtils.getAppString(R.string.quote_get),
                    new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Any stock that is not a US stock gets the hk market parameter.
                            String market = stock.isUSStock() ? "?market=us" : "?market=hk";
                            CommonWebViewActivity.openTitledUrl(StockWarningActivity.this,
                                    "",
                                    ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + market);
                        }
                    },
                    ResUtils.getAppString(R.string.close),
                    null,
                    false);
        } else {
            WaringTypeActivity.launch(this, stock, getFormShowTypes());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_warning;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadWarnings();
        subscribeQuote();
    }

    private void loadWarnings() {
        if (stock == null) {
            return;
        }
        // A successful response becomes one row per bean, with notification beans first and form
        // beans after, each wrapped by ConditionItem.bind. formShowTypes is cleared on every
        // successful response before being refilled, so it mirrors the latest forms list.
        warningLoader.getWarning(stock.getCode(), stock.getMarket())
                .subscribe(new NextObserver<BaseResponse<StockWarningResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stateLayout.showError();
                    }

                    @Override
                    public void onNext(BaseResponse<StockWarningResponse> response) {
                        super.onNext(response);
                        List<StockWarningAdapter.ConditionItem> itemData = new ArrayList<>();
                        if (response.isSuccess()) {
                            List<Object> rspData = new ArrayList<>();
                            List<StockWarningResponse.StockNtfsBean> ntfsBeans = response.getData().getStockNtfs();
                            if (ntfsBeans != null) {
                                rspData.addAll(ntfsBeans);
                            }
                            List<StockWarningResponse.StockFormsBean> formsBeans = response.getData().getStockForms();
                            formShowTypes.clear();
                            if (formsBeans != null) {
                                rspData.addAll(formsBeans);
                                for (int i = 0; i < formsBeans.size(); i++) {
                                    formShowTypes.add(formsBeans.get(i).getFormShowType());
                                }
                            }
                            // When the server returns no beans, the adapter keeps its previous
                            // rows, but the state layout still switches to empty because itemData
                            // is empty. A response that is not successful also ends in the empty
                            // state.
                            if (rspData.size() != 0) {
                                for (Object item : rspData) {
                                    itemData.add(new StockWarningAdapter.ConditionItem().bind(item));
                                }
                                warningAdapter.setDataList(itemData);
                                warningAdapter.notifyDataSetChanged();
                            }
                        }
                        if (itemData.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showContent();
                        }
                        // 保存成功进来的，展示保存成功弹框
                        if ("1".equals(showHudFlag) && warningAdapter.getItemCount() > 0) {
                            DialogHelper.showMessageCancelable(getString(R.string.setting_success_tip), true);
                        }
                    }
                });
    }

    /**
     * Unboxes formShowTypes into a new int array in list order, so [11, 18] becomes {11, 18}; an
     * empty list gives an empty array.
     */
    private int[] getFormShowTypes() {
        int[] formShowTypesInt = new int[formShowTypes.size()];
        for (int i = 0; i < formShowTypes.size(); i++) {
            formShowTypesInt[i] = formShowTypes.get(i);
        }
        return formShowTypesInt;
    }
    // 跳转消息管理列表

    private void onTitleRightClick(View view) {
        // Opens the message management list with no extras.
        startActivity(new Intent(this, MyWarningActivity.class));
    }

    public static void start(Context context, Stock stock) {
        Intent intent = new Intent(context, StockWarningActivity.class);
        // The Stock travels as a parcelable under EXTRA_STOCK_ID, which is the first source
        // getBundleData checks.
        intent.putExtra(EXTRA_STOCK_ID, stock);
        context.startActivity(intent);
    }

    private void subscribeStream(final RealtimeStream stream, int streamSignal) {
        // Watches the given stream at the given signal and passes on only the events accepted by
        // checkStreamError. Events are handled on the main thread because onNext updates views.
        // Both onNext and onError end the refresh spinner.
        StreamManager.getInstance()
                .beginWatchStream(stream, streamSignal)
                .filter(this::checkStreamError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RealtimeStream>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        streamDisposable = d;
                    }

                    @Override
                    public void onNext(RealtimeStream stream) {
                        super.onNext(stream);
                        // Events without quote info or quote data leave the header unchanged but
                        // still end the refresh.
                        if (stream.getSingleInfo() != null &&
                                stream.getSingleInfo().getQuote_data() != null) {
                            QuoteInfo quoteInfo = stream.getSingleInfo();
                            // 名称不超过16个字直接显示，超过截取16个字并加...
                            if (!TextUtils.isEmpty(quoteInfo.getStock().getName())) {
                                String name = quoteInfo.getStock().getName();
                                // Example: a 20-character name shows its first 16 characters
                                // followed by "...", while a name of exactly 16 characters shows
                                // unchanged.
                                if (name.length() > 16) {
                                    stockNameTv.setText(String.format("%s...", name.substring(0, 16)));
                                } else {
                                    stockNameTv.setText(name);
                                }
                            }
                            priceTv.setText(QuoteFormatter.formatPrice(quoteInfo));
                            priceTv.setTextColor(QuoteFormatter.getChangeColor(quoteInfo));

                            risePriceTv.setText(QuoteFormatter.formatChange(quoteInfo));
                            risePriceTv.setTextColor(QuoteFormatter.getChangeColor(quoteInfo));

                            changeTv.setText(QuoteFormatter.formatChangeRate(quoteInfo));
                            changeTv.setTextColor(QuoteFormatter.getChangeRateColor(quoteInfo));
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private boolean checkStreamError(RealtimeStream stream) throws Throwable {
        // Used as a filter predicate. An error event ends the refresh and shows a network toast
        // only when the device is offline. An event passes on only when isSuccessed is true, so
        // events not marked successful never reach onNext.
        if (stream.getError() != null) {
            AppLog.e(TAG, "receive RealtimeStream error:" + stream.getError().toString());
            refreshLayout.finishRefresh();
            if (!NetworkUtils.isNetworkConnected(this)) {
                DialogHelper.showErrorToast(getString(R.string.network_error));
            }
        }
        return stream.isSuccessed();
    }

    private void subscribeQuote() {
        // Needs a stock with a non-empty id. The previous subscription is disposed first, so
        // repeated refreshes and resumes do not stack streams.
        if (null == stock || TextUtils.isEmpty(stock.getId())) {
            return;
        }
        unsubscribeStream();
        int quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
        // Permission 2 or above subscribes at the quotes resend frequency and shows no tip. Below
        // 2, the permission tip becomes visible: 0 disables stream subscription and uses the
        // delayed-quote frequency, and 1 disables it and uses signal 0. Any other value below 2
        // shows the tip view without setting its text or subscribing.
        if (quotePermission >= 2) {
            subscribeStream(QuoteManager.buildRealtimeStream
                    (stock, 1, quotePermission), GlobalSettingManager.getInstance().getQuotesResendFreq());
        } else {
            permissionTipTv.setVisibility(View.VISIBLE);
            RealtimeStream stream = QuoteManager.buildRealtimeStream
                    (stock, 1, quotePermission);
            if (quotePermission == 0) {
                stream.setSubscribeEnable(false);
                permissionTipTv.setText(R.string.tip_quote_permission_delay);
                subscribeStream(stream, GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq());
            } else if (quotePermission == 1) {
                stream.setSubscribeEnable(false);
                permissionTipTv.setText(R.string.stock_bmp_tips);
                subscribeStream(stream, 0);
            }
        }
    }


    private void unsubscribeStream() {
        // Does nothing when there is no live subscription, so onPause and subscribeQuote can call
        // it at any time.
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
            streamDisposable = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops quote updates while the page is hidden; onResume rebuilds both the stream and the
        // list.
        unsubscribeStream();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWarnings();
        subscribeQuote();
    }

    /**
     * Adapter over ConditionItem rows, with mDataList and mContext coming from BaseProfileAdapter.
     * Because it is an inner class, its holders reach the activity's stock, formShowTypes and
     * request methods.
     */
    class WarningListAdapter extends BaseProfileAdapter<WarningListAdapter.WarningViewHolder, StockWarningAdapter.ConditionItem> {


        private WarningListAdapter(Context context) {
            super(context);
        }

        @Override
        protected WarningViewHolder onCreateView(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_stock_warning_option, parent, false);
            return new WarningViewHolder(itemView);
        }

        @Override
        protected void onBindView(WarningViewHolder holder, int position) {
            holder.bindItem(mDataList.get(position));
        }

        class WarningViewHolder extends RecyclerView.ViewHolder {
            SwipeMenuLayout swipeLayout;

            View contentView;
            TextView conditionNameTv;
            TextView frequencyTv;
            TextView valueTv;
            TextView deleteTv;
            ImageView iconIv;
            Switch switchView;

            public WarningViewHolder(View itemView) {
                super(itemView);
                // The inflated row root must be a SwipeMenuLayout, or this cast throws.
                swipeLayout = (SwipeMenuLayout) itemView;
                contentView = itemView.findViewById(R.id.warning_option_content);
                conditionNameTv = itemView.findViewById(R.id.condition_name_tv);
                frequencyTv = itemView.findViewById(R.id.condition_frequency_tv);
                valueTv = itemView.findViewById(R.id.condition_value_tv);
                deleteTv = itemView.findViewById(R.id.condition_delete_tv);
                iconIv = itemView.findViewById(R.id.warning_option_iv);
                switchView = itemView.findViewById(R.id.condition_switch);

                contentView.setOnClickListener(this::onContentClick);
                deleteTv.setOnClickListener(this::onDeleteClick);
                switchView.setOnCheckedChangeListener(this::onSwitchChanged);
            }

            private void onContentClick(View view) {
                int position = getAdapterPosition();
                // getAdapterPosition returns -1 while a row is being removed or laid out, and the
                // bounds check skips such clicks. The edit screen receives status 2 for enabled
                // items and 1 otherwise, the same mapping updateWarningStatus sends.
                if (position >= 0 && position < getItemCount()) {
                    StockWarningAdapter.ConditionItem item = getItemPosition(position);
                    WarningSetActivity.start(view.getContext(), stock, item.id, item.enabled?2:1, item.type, item.displayValue, item.notifyType,getFormShowTypes());
                }
            }

            /**
             * The switch is shown inverted, because bindItem sets checked to !enabled. Binding
             * therefore sends no request, since enabled then differs from checked. Trace: an
             * enabled item shows unchecked; when the user checks it, checked equals enabled, so
             * enabled flips to false and status 1 is sent.
             */
            private void onSwitchChanged(CompoundButton button, boolean checked) {
                int position = getAdapterPosition();
                if (position >= 0 && position < mDataList.size()) {
                    StockWarningAdapter.ConditionItem item = mDataList.get(position);
                    if (item.enabled == checked) {
                        item.enabled = !checked;
                        updateWarningStatus(item);
                    }
                }
            }

            /**
             * The row and one occurrence of its type are removed locally before the request is
             * sent. Integer.valueOf makes remove drop the value rather than the element at that
             * index: for [11, 11, 18], deleting an 11 leaves [11, 18]. A type missing from the
             * list removes nothing.
             */
            private void onDeleteClick(View view) {
                int position = getAdapterPosition();
                if (position >= 0 && position < mDataList.size()) {
                    StockWarningAdapter.ConditionItem item = mDataList.get(position);
                    mDataList.remove(position);
                    formShowTypes.remove(Integer.valueOf(item.type));
                    warningAdapter.notifyItemRemoved(position);
                    deleteWarning(item);
                }
            }

            @SuppressLint("SetTextI18n")
            public void bindItem(StockWarningAdapter.ConditionItem item) {
                iconIv.setImageDrawable(StockWarningHelper.getIconDrawable(item.type));
                conditionNameTv.setText(StockWarningHelper.getWarningText(item.type));
                frequencyTv.setText(StockWarningHelper.getRemindDescription(item.notifyType));
                // Shows displayValue followed directly by unit, with no separator.
                valueTv.setText(item.displayValue + item.unit);
                switchView.setChecked(!item.enabled);
            }
        }
    }

    /**更新开关*/
    private void updateWarningStatus(StockWarningAdapter.ConditionItem item) {
        // Sends status 2 for enabled items and 1 otherwise. Types 11 to 17 and 18 go to the form
        // endpoint with formShowType; every other type goes to the price endpoint with
        // conditionShowType and value. Only a response that is not successful shows a message, and
        // errors go to NetworkErrorHandler.
        ModifyStockRemindRequestBody body = new ModifyStockRemindRequestBody();
        body.setId(item.id);
        body.setStockCode(this.stock.getCode());
        body.setStockMarket(this.stock.getMarket());
        body.setNotifyType(item.notifyType);
        body.setStatus(item.enabled ? 2 : 1);
        int conditionShowType = item.type;
        Observable<BaseResponse<Object>> observer;
        if (conditionShowType == 18 || (11 <= conditionShowType && conditionShowType <= 17)) {
            // 形态
            body.setFormShowType(conditionShowType);
            observer = warningLoader.stockFormWarning(body);
        } else {
            // 提醒
            body.setConditionShowType(conditionShowType);
            body.setConditionValue(item.value);
            observer = warningLoader.stockPriceWarning(body);
        }

        observer.subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                super.onNext(response);
                if (!response.isSuccess()) {
                    DialogHelper.showMessage(response.getMsg());
                }
            }
        });
    }

    /*删除提醒*/
    private void deleteWarning(StockWarningAdapter.ConditionItem item) {
        // Uses the same type split as updateWarningStatus: the single id goes into either the form
        // delete list or the notification delete list, never both. The request is composed with
        // bindToLifecycle, and the outcome is only reported by toast, since onDeleteClick has
        // already updated the list.
        DeleteNotifyRequest req = new DeleteNotifyRequest();
        req.setStockCode(stock.getCode());
        req.setStockMarket(stock.getMarket());

        ArrayList<String> deleteIds = new ArrayList<>();
        int conditionShowType = item.type;
        // 删除形态类型
        if (conditionShowType == 18 || (11 <= conditionShowType && conditionShowType <= 17)) {
            deleteIds.add(item.id);
            req.setDelStockForms(deleteIds);
        } else {
            // 删除提醒类型
            deleteIds.add(item.id);
            req.setDelStockNtfs(deleteIds);
        }
        warningLoader.deleteWarning(req)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            DialogHelper.showToastRes(R.string.delete_success);
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }
                });
    }
}
