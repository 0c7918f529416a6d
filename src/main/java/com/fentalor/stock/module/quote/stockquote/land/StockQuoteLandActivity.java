/*
 * Shows a full-screen landscape quote page for one stock, or for a list of stock ids that the user
 * steps through with previous and next buttons. initBaseData reads the launch extras into
 * stockList, position and currentStock. initBaseView binds the views and wires up the chart, the
 * crosshair panel, the drawing tools and the orientation listener, and onCreate then hands the
 * stock to the chart layout. Each onResume subscribes to a realtime quote stream whose permission
 * and frequency depend on the stock and the user, and each stream item updates the header price
 * fields and the chart; onPause disposes the stream. Turning the device back to portrait while
 * system auto-rotate is on closes the page, and finish posts the chosen chart tab, and optionally
 * the stock position, on the app's RxBus.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.bean.event.CodeMessage;
import com.fentalor.stock.bean.event.CodedValue;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.views.BaseQuoteChartView;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.UsQuoteStatementActivity;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.zaldavex.draw.DrawConfig;
import com.zaldavex.draw.DrawListener;
import com.zaldavex.draw.DrawStatus;
import com.zaldavex.draw.shape.Shape;
import com.zaldavex.draw.views.DragViewGroup;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import app.skin.core.loader.res.SkinResources;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockQuoteLandActivity extends BaseActivity {

    /**
     * The stock whose quotes and chart are shown. It is replaced on previous/next and also by the
     * stock carried in each request-source stream item.
     */
    private Stock currentStock;
    private TextView shapeNameTv;
    private TextView stepTv;
    private TextView outsideTipTv;
    private LinearLayout drawTipLayout;
    /**
     * Grey-market type read from the launch extras, default 1, and passed to the chart layout in
     * onCreate. Request stream items later set the chart's grey type directly.
     */
    @GreyType
    private int greyType = 1;

    /**
     * When true, stepping forward onto the last stock of the list shows a notice.
     */
    private boolean fromSource;
    private TextView stockNameTv;
    private TextView statusTv;
    private TextView nowTv;
    private TextView changeTv;
    private TextView changeRateTv;
    private TextView openTv;
    private TextView closeTv;
    private TextView highTv;
    private TextView lowTv;
    private TextView volumeTv;
    private TextView amountTv;
    private TextView lastLabelTv;
    private TextView labelTopTv;
    private String timeText;
    /**
     * Index of currentStock within stockList. The wrap-around arithmetic in onPrevStock and
     * onNextStock keeps it in range.
     */
    protected int position;
    private List<Stock> stockList;
    private TextView tipsTv;
    private TextView btnTv;
    private View noPermissionLayout;
    private ImageView bgIv;
    private DragViewGroup dragLayout;
    private LinearLayout preNextLayout;
    private DrawToolsLayout drawToolsLayout;
    private View greyMarketLayout;
    private TextView greyMarketTv;

    /**
     * Permission level used to build the stream: 0 for low-ADR stocks, otherwise read from user
     * info. Levels of 2 or more, exactly 1, and everything lower each get a different stream setup
     * in refreshRealtimeStream.
     */
    private int quotePermission;
    /**
     * Id of the stock the page opened with. It is set once in initBaseData, is not updated when
     * the user steps through the list, and is posted on finish when quotePort is set.
     */
    private String stockId;
    /**
     * Launch flag. When set, finish also posts the position and the opening stock id, and
     * initBaseData skips the chart-type reset.
     */
    private boolean quotePort;
    /**
     * Passed with the saved chart tab to selectTabIndex. It stays -1 unless a list launch supplies
     * key_us_gear_type.
     */
    private int usGearType = -1;

    private OrientationEventListener orientationListener;
    /**
     * Last bucket seen by the orientation listener: 1 is portrait, 2 is landscape, and 0 means no
     * reading yet. So the first callback only records a state and cannot finish the page.
     */
    private int orientationState;
    private int pendingPosition = -1;
    /**
     * Re-enables the orientation listener. onResume posts it with a 200 ms delay and onPause
     * removes it, so sensor readings are acted on only after the page has settled.
     */
    private Runnable restoreOrientationTask = new Runnable() {
        @Override
        public void run() {
            orientationListener.enable();
        }
    };

    private ChartsLandLayout chartsLayout;

    private QuoteInfo quoteInfo;

    private CrossSuspendLandLayout crossLayout;

    /**
     * Handle of the current realtime subscription, stored from onSubscribe so that a refresh or a
     * pause can cancel it before a new one starts.
     */
    private Disposable streamDisposable;
    private Disposable auxDisposable;
    /**
     * Message codes for uiHandler. Hide removes the whole tip bar but keeps the step text visible;
     * show swaps the outside tip back to the shape name and step.
     */
    private final int msgHideDrawTip = 0;
    private final int msgShowDrawTip = 1;
    /**
     * Runs the delayed tip changes on the main thread. Both messages are removed on destroy and
     * when a new shape is picked, so a stale timer cannot change the tip of a newer shape.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgHideDrawTip:
                    drawTipLayout.setVisibility(View.GONE);
                    stepTv.setVisibility(View.VISIBLE);
                    break;
                case msgShowDrawTip:
                    outsideTipTv.setVisibility(View.GONE);
                    shapeNameTv.setVisibility(View.VISIBLE);
                    stepTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Single-stock launch with both the portrait-return flag and draw mode off.
     */
    public static void startActivity(Context context, Stock stock) {
        startActivity(context, stock, false, false);
    }

    /**
     * Shows the grey-market row only for grey-flagged stocks; a missing quote or stock hides it.
     * Grey market type 2 picks one label string and every other value picks the other.
     */
    private void updateGreyMarket(QuoteInfo quoteInfo) {
        if (quoteInfo == null || quoteInfo.getStock() == null) {
            greyMarketLayout.setVisibility(View.GONE);
            return;
        }
        if (quoteInfo.getStock().isGrey_flag()) {
            greyMarketLayout.setVisibility(View.VISIBLE);
            int type = quoteInfo.getGreyMarket();
            greyMarketTv.setText(ResUtils.getAppString(type == 2
                    ? R.string.quote_futu
                    : R.string.quote_pmp));
        } else {
            greyMarketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing name, code or market becomes "--". Other stocks read as name(code.MARKET) with the
     * market upper-cased, e.g. name "Abc", code "123", market "us" gives "Abc(123.US)"; US options
     * show the name alone.
     */
    private void bindStockName(Stock stock, TextView nameTv) {
        String name = TextUtils.isEmpty(stock.getName()) ? "--" : stock.getName();
        String code = TextUtils.isEmpty(stock.getCode()) ? "--" : stock.getCode();
        String market = TextUtils.isEmpty(stock.getMarket()) ? "--" : stock.getMarket();
        String value;
        if (!stock.isUSStockOpt()) {
            value = String.format("%s(%s.%s)", name, code, market.toUpperCase());
        } else {
            value = name;
        }
        nameTv.setText(value);
        // The listener is set again on every quote; it only opens a dialog when the name is cut
        // off.
        nameTv.setOnClickListener(v -> onNameClick(nameTv, v));
    }

    /**
     * Cancels any running subscription and starts a new one for currentStock. It returns without
     * subscribing when there is no stock id.
     */
    private void refreshRealtimeStream() {
        if (currentStock == null || TextUtils.isEmpty(currentStock.getId())) return;
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
            streamDisposable = null;
        }

        StockID stockID = new StockID(currentStock);

        // Low-ADR stocks always get permission 0, so they take the lowest branch below.
        if (currentStock.isLowAdr()) {
            quotePermission = 0;
        } else {
            if (StockMarketUtils.isUsIndexStock(currentStock)) {
                quotePermission = SingleManager.getUserInfo().getUSIndexQuotePermission();
            } else {
                quotePermission = SingleManager.getUserInfo().getQuotePermission(currentStock.getMarket());
            }
        }
        RealtimeStream stream = QuoteManager.buildRealtimeStream(stockID, 0, quotePermission);
        // Frequency stays 0 for permission 1, and for a US index stock at permission 0 or below.
        int frequency = 0;
        // At permission 2 or more, grey stocks turn off push subscription and use the
        // delayed-quote frequency, while others keep the stream's subscription setting and use the
        // resend frequency. Permission 1 only turns off subscription. Anything lower turns off
        // subscription and uses the delayed frequency.
        if (quotePermission >= 2) {
            if (currentStock.isGrey_flag()) {
                stream.setSubscribeEnable(false);
                frequency = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            } else {
                frequency = GlobalSettingManager.getInstance().getQuotesResendFreq();
            }
        } else if (quotePermission == 1) {
            stream.setSubscribeEnable(false);
        } else {
            stream.setSubscribeEnable(false);
            frequency = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            if (StockMarketUtils.isUsIndexStock(currentStock)) frequency = 0;
        }
        subscribeStream(stream, frequency);
    }

    /**
     * Cancels both subscriptions and clears the fields, so the null checks in
     * refreshRealtimeStream see no live stream.
     */
    private void disposeStreams() {
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
            streamDisposable = null;
        }
        if (auxDisposable != null && !auxDisposable.isDisposed()) {
            auxDisposable.dispose();
            auxDisposable = null;
        }
    }

    private void initOrientationListener() {
        // Maps degrees to portrait or landscape in 90-degree buckets. 0-45, 136-225 and 316-360
        // are portrait; 46-135 and 226-315 are landscape. For example, 100 gives 2 and 200 gives
        // 1.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // 1: portrait, 2: landscape
                int tmpState = 1;
                if (orientation <= 45) {
                    tmpState = 1;
                } else if (orientation > 45 && orientation <= 135) {
                    tmpState = 2;
                } else if (orientation > 135 && orientation <= 225) {
                    tmpState = 1;
                } else if (orientation > 225 && orientation <= 315) {
                    tmpState = 2;
                } else if (orientation > 315 && orientation <= 360) {
                    tmpState = 1;
                }

                // If the auto-rotate setting can't be read, act as if it is on
                boolean enable = true;
                // The check sits in finally, so it still runs when the setting cannot be read;
                // enable is then left true.
                try {
                    enable = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
                } catch (Settings.SettingNotFoundException e) {
                    AppLog.logException(TAG, e);
                } finally {
                    // Only a landscape-to-portrait change closes the page. The listener is
                    // disabled first so later readings cannot call finish again, and
                    // orientationState is updated on every reading afterwards.
                    if (enable && !isFinishing() && orientationState == 2 && tmpState == 1) {
                        AppLog.logDebug(TAG, "横屏切竖屏:orientation=" + orientation);
                        orientationListener.disable();
                        finish();
                    }
                    orientationState = tmpState;
                }
            }
        };
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }


    /**
     * Single-stock launch; a null stock starts nothing. quotePort and drawOpen travel as extras,
     * read in initBaseData and initChartViews.
     */
    public static void startActivity(Context context, Stock stock, boolean quotePort, boolean drawOpen) {
        if (stock == null) return;
        Intent intent = new Intent(context, StockQuoteLandActivity.class);
        intent.putExtra("KEY_STOCK", stock);
        intent.putExtra("KEY_QUOTE_PORT", quotePort);
        intent.putExtra("key_open_draw", drawOpen);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ArrayList<String> stocks, int position) {
        startActivity(context, stocks, position, false);
    }

    /**
     * List launch. It carries the raw stock id strings, the starting index, and fromInfo, which
     * initBaseData reads as fromSource.
     */
    public static void startActivity(Context context, ArrayList<String> stocks, int position, boolean fromInfo) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_stocks", stocks);
        bundle.putInt("key_position", position);
        bundle.putBoolean("key_source", fromInfo);
        startActivity(context, bundle);
    }

    public static void startActivity(Context context, Bundle bundle) {
        startActivity(context, bundle, false, false);
    }

    /**
     * Adds the two flags on top of whatever the caller's bundle holds, so the bundle may also
     * carry key_grey_type, key_us_gear_type or orientation.
     */
    public static void startActivity(Context context, Bundle bundle, boolean quotePort, boolean openDraw) {
        Intent intent = new Intent(context, StockQuoteLandActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("KEY_QUOTE_PORT", quotePort);
        intent.putExtra("key_open_draw", openDraw);
        context.startActivity(intent);
    }

    /**
     * Steps back one stock with wrap-around: with 3 stocks, position 0 becomes -1 and is mapped to
     * 2. The crosshair panel is hidden and the chart data cleared before the new stock is set, so
     * no old points remain. The stream and the permission tip are then rebuilt for the new stock.
     */
    private void onPrevStock(View view) {
        if (stockList == null) return;
        position--;
        int total = stockList.size();
        position = position < 0 ? total - 1 : position % total;
        crossLayout.setVisibility(View.GONE);
        currentStock = stockList.get(position);
        chartsLayout.clearChartData();
        // The same chart-type reset as in initBaseData, applied to each newly shown stock.
        if ("zaldavex_channel".equals(KlineSettings.getKlineConfig().getKlineChartType())) {
            prepareChartData();
        }
        chartsLayout.getKLineView().postInvalidate();
        chartsLayout.setStock2(currentStock);
        chartsLayout.resetAndReload();
        refreshRealtimeStream();
        updatePermissionTip();
    }

    /**
     * Steps forward one stock, and the modulo wraps past the end: with 3 stocks, position 2
     * becomes 3 and 3 % 3 gives 0. The rest follows the same reload order as onPrevStock.
     */
    private void onNextStock(View view) {
        if (stockList == null) return;
        position++;
        int total = stockList.size();
        position = position < 0 ? total - 1 : position % total;
        crossLayout.setVisibility(View.GONE);
        currentStock = stockList.get(position);
        chartsLayout.clearChartData();
        if ("zaldavex_channel".equals(KlineSettings.getKlineConfig().getKlineChartType())) {
            prepareChartData();
        }
        chartsLayout.getKLineView().postInvalidate();
        chartsLayout.setStock2(currentStock);
        chartsLayout.resetAndReload();
        refreshRealtimeStream();
        updatePermissionTip();
        // The notice fires on reaching the last index from a list launch, e.g. moving from 1 to 2
        // in a list of 3. The position > 0 check keeps a one-stock list silent.
        if (fromSource && position > 0 && position == stockList.size() - 1) {
            DialogHelper.showMessageRes(R.string.switched_last_stock);
        }
    }

    /**
     * Switches the saved K-line chart type to "ma" and persists it only if it changed.
     */
    private void prepareChartData() {
        KlineSettings.getKlineConfig().setKlineChartType("ma");
        KlineSettings.getKlineConfig().saveIfChanged();
    }

    private void initChartViews() {
        chartsLayout = findViewById(R.id.chat_container);
        // The crosshair panel follows the chart's touch cursor: a point shows and fills it, and
        // null hides it. K-line items go to bindQuote and time-sharing points go to bindKlineData.
        chartsLayout.setCrossCallBack(new BaseQuoteChartView.CrossCallBack() {
            @Override
            public void onKLineTypeChanged(KLineItem new_item, int section) {
                if (new_item != null) {
                    if (crossLayout.getVisibility() != View.VISIBLE) {
                        crossLayout.setVisibility(View.VISIBLE);
                    }
                    crossLayout.bindQuote(new_item, section);
                } else {
                    crossLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTimeSharingTypeChanged(TimeSharingPoint new_item, int section) {
                if (new_item != null) {
                    if (crossLayout.getVisibility() != View.VISIBLE) {
                        crossLayout.setVisibility(View.VISIBLE);
                    }
                    crossLayout.bindKlineData(new_item, section);
                } else {
                    crossLayout.setVisibility(View.GONE);
                }
            }
        });

        drawTipLayout = findViewById(R.id.draw_tip_layout);
        shapeNameTv = findViewById(R.id.shape_name_tv);
        stepTv = findViewById(R.id.step_tv);
        outsideTipTv = findViewById(R.id.outside_tip_tv);

        dragLayout = findViewById(R.id.drag_layout);
        preNextLayout = findViewById(R.id.pre_next_layout);
        drawToolsLayout = findViewById(R.id.draw_tools);
        chartsLayout.setDrawToolsLayout(drawToolsLayout);
        // Draw mode starts right away when the launch asked for it.
        if (getIntent() != null) {
            boolean isOpenDraw = getIntent().getBooleanExtra("key_open_draw", false);
            if (isOpenDraw) {
                chartsLayout.startDrawMode();
            }
        }
        // Drawing-menu callbacks. Exiting hides the draw tip and tools and shows the previous/next
        // row; picking a shape shows them and hides that row.
        chartsLayout.setOnSelectShapeListener(new ShapeSelectorLayout.ShapeSelectListener() {
            @Override
            public void onExit() {
                setDrawViewsVisibility(View.GONE);
                setPreNextLayoutVisibility(View.VISIBLE);
                stockNameTv.setEnabled(false);
            }

            @Override
            public void onDeleteAll() {
            }

            @Override
            public void onSelectShape(@Nullable ShapeSelectorLayout.Shape info) {
                if (info == null) return;
                uiHandler.removeMessages(msgHideDrawTip);
                uiHandler.removeMessages(msgShowDrawTip);
                setDrawViewsVisibility(View.VISIBLE);
                setDrawTip(ResUtils.getAppString(R.string.has_select) + info.getText(), info.getClickHint());
                drawToolsLayout.resetTools();
                drawToolsLayout.updateConfig(drawToolsLayout.getDrawConfig(), info.getType());
                setPreNextLayoutVisibility(View.GONE);
                stockNameTv.setEnabled(false);
            }

            @Override
            public void onContinueDraw(boolean isContinue) {
            }
        });

        // The drawing state drives the page controls. While drawing, the tabs and stock switching
        // are disabled; Moving restores them and hides the drawing views.
        chartsLayout.setOnDrawStatusChangeListener(new DrawListener() {
            @Override
            public void onDrawStatusChange(@NonNull DrawStatus status, @Nullable Shape shape) {
                if (status instanceof DrawStatus.Drawing) {
                    drawToolsLayout.setVisibility(View.VISIBLE);
                    if (shape != null) {
                        drawToolsLayout.updateConfig(shape.getDrawConfig(), shape.getDrawType());
                    }
                    chartsLayout.setTabLayoutEnable(false);
                    setPreNextLayoutVisibility(View.GONE);
                    stockNameTv.setEnabled(false);
                    // A finished, newly added shape shows the completed tip and enables the tool
                    // buttons. The tip bar is scheduled to hide after 2 seconds, and any pending
                    // show is cancelled.
                    if (shape != null && shape.isDrawDone() && shape.isAdd()) {
                        stepTv.setVisibility(View.GONE);
                        shapeNameTv.setVisibility(View.VISIBLE);
                        outsideTipTv.setVisibility(View.GONE);
                        setDrawTip(ResUtils.getAppString(R.string.completed), "");
                        drawToolsLayout.setToolButtonsEnabled(true);
                        uiHandler.sendEmptyMessageDelayed(msgHideDrawTip, 2000);
                        uiHandler.removeMessages(msgShowDrawTip);
                    }
                } else if (status instanceof DrawStatus.Idle) {
                    outsideTipTv.setVisibility(View.GONE);
                    shapeNameTv.setVisibility(View.VISIBLE);
                    stepTv.setVisibility(View.VISIBLE);
                    if (shape != null) {
                        // The step text shows maxPoint and the progress, e.g. a 3-point shape with
                        // one point placed shows "1/3".
                        setDrawTip(shapeNameTv.getText().toString(),
                                String.format(ResUtils.getAppString(R.string.click_point_to_draw), shape.maxPoint(),
                                        shape.getPoints().size() + "/" + shape.maxPoint()));
                    }
                } else if (status instanceof DrawStatus.Moving) {
                    setDrawViewsVisibility(View.GONE);
                    drawToolsLayout.setVisibility(View.GONE);
                    chartsLayout.setTabLayoutEnable(true);
                    setPreNextLayoutVisibility(View.VISIBLE);
                    stockNameTv.setEnabled(true);
                }
            }

            @Override
            public void outside(@Nullable String s) {
                outsideTipTv.setText(s);
                outsideTipTv.setVisibility(View.VISIBLE);
                shapeNameTv.setVisibility(View.GONE);
                stepTv.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(msgShowDrawTip, 2000);
            }
        });

        // Tool choices are forwarded unchanged to the chart layout.
        drawToolsLayout.setOnToolsSelectListener(new DrawToolsLayout.ToolsSelectListener() {
            @Override
            public void onColorSelect(@NonNull DrawConfig config) {
                chartsLayout.onColorSelect(config);

            }

            @Override
            public void onLineStyleSelect(@NonNull DrawConfig config) {
                chartsLayout.onLineStyleSelect(config);

            }

            @Override
            public void onDelete() {
                chartsLayout.onDelete();
            }

            @Override
            public void onMagnet(@NonNull DrawConfig config) {
                chartsLayout.onMagnet(config);

            }

            @Override
            public void onLock(@NonNull DrawConfig config) {
                chartsLayout.onLock(config);

            }

            @Override
            public void onEditText() {
                chartsLayout.onEditText();
            }
        });
        // The tools panel is dragged by its handle image inside dragLayout.
        dragLayout.setDragView(drawToolsLayout.getDragIv());
    }

    public void setDrawViewsVisibility(int visibility) {
        drawTipLayout.setVisibility(visibility);
        drawToolsLayout.setVisibility(visibility);
    }

    /**
     * Used as an Rx filter on the main thread. An errored stream is logged, and with no network a
     * toast is shown. The item passes only when the stream reports success.
     */
    private boolean isStreamSuccessful(RealtimeStream stream) throws Throwable {
        if (stream.getError() != null) {
            AppLog.logVerbose(TAG, "receive TimeSharingStream error:" + stream.getError().toString());
            if (!NetworkUtils.isNetworkAvailable(this)) {
                DialogHelper.showErrorToast(getString(R.string.network_error));
            }
        }
        return stream.isSuccessed();
    }

    private void initCrossLayout() {
        crossLayout = findViewById(R.id.cross_container);
        // An empty listener makes the panel clickable, so its touches are consumed instead of
        // reaching the chart underneath.
        crossLayout.setOnClickListener(v -> {
        });
    }

    /**
     * After user info is refreshed, the tip and the stream are rebuilt because the permission may
     * have changed.
     */
    private void onLoginRefresh(Object p) {
        updatePermissionTip();
        refreshRealtimeStream();
    }

    /**
     * Items pass isDataReady on the emitting thread, then move to the main thread for
     * isStreamSuccessful. That filter may show a toast, so it must run after observeOn.
     */
    private void subscribeStream(RealtimeStream realtimeStream, int frequency) {
        StreamManager.getInstance().beginWatchStream(realtimeStream, frequency)
                .filter(stream -> isDataReady(stream))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(stream -> isStreamSuccessful(stream))
                .subscribe(new NextObserver<RealtimeStream>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Kept so that refreshRealtimeStream and disposeStreams can cancel this
                        // subscription.
                        streamDisposable = disposable;
                    }

                    @Override
                    public void onNext(RealtimeStream stream) {
                        super.onNext(stream);
                        AppLog.logVerbose(TAG, "receive RealtimeStream:" + stream.toString());
                        // The previous stock is captured before quoteInfo is replaced, so
                        // updateQuoteViews can tell whether the code changed.
                        Stock oldStock = null;
                        if (quoteInfo != null) {
                            oldStock = quoteInfo.getStock();
                        }
                        // Request items replace both quoteInfo and currentStock and configure the
                        // chart. Push items only update quoteInfo and the chart.
                        if (stream.isRequestSource()) {
                            quoteInfo = stream.getSingleInfo();
                            currentStock = quoteInfo.getStock();
                            AppLog.logVerbose(TAG, "receive request RealtimeStream:" + quoteInfo);
                            int requestGreyMarket = stream.getSingleSecuID().getGreyMarket();
                            if (currentStock.isGrey_flag()) {
                                // The requested grey market must be a subset of the stock's
                                // supported-markets bit mask. For example, supported 1 and
                                // requested 2 gives 1 & 2 = 0, which is not 2, so the stream is
                                // rebuilt and this item is dropped.
                                if ((currentStock.getSupportGreyMarkets() & requestGreyMarket) != requestGreyMarket) {
                                    refreshRealtimeStream();
                                    return;
                                }
                            }
                            crossLayout.updateQuoteInfo(quoteInfo);
                            chartsLayout.setQuoteInfo(quoteInfo);
                            chartsLayout.setGreyType(quoteInfo.getGreyMarket());

                            // A missing market status counts as 0 for the chart precision.
                            int marketState = quoteInfo.getMarket_status_info() == null ? 0 : quoteInfo.getMarket_status_info().getStatus();
                            chartsLayout.setPrecision(marketState);
                            // Rebuilding recomputes the permission from the replaced currentStock.
                            // A grey stock at permission 2 or more then gets push subscription
                            // turned off, and a low-ADR stock gets permission 0.
                            if ((currentStock.isGrey_flag() && stream.isSubscribe()) ||
                                    (currentStock.isLowAdr() &&
                                            quotePermission != 0)) {
                                refreshRealtimeStream();
                            }
                        } else if (stream.isPushSource()) {
                            AppLog.logVerbose(TAG, "receive push RealtimeStream:" + stream.getSingleInfo());
                            quoteInfo = stream.getSingleInfo();
                            chartsLayout.setQuoteInfo(quoteInfo);
                        }
                        // The status reads as date, time and, for US stocks only, a US time-zone
                        // label.
                        String dateText = QuoteFormatter.getDateText(quoteInfo);
                        String timeText = QuoteFormatter.getTimeText(quoteInfo);
                        String zoneText = QuoteFormatter.isUsStock(quoteInfo) ? StockQuoteLandActivity.this.getString(R.string.stock_time_us) : "";
                        statusTv.setText(String.format("%s %s %s", dateText, timeText, zoneText));

                        updateQuoteViews(quoteInfo, oldStock);
                    }
                });
    }

    /**
     * Only data-carrying items go on; subscribe acknowledgements are logged and dropped.
     */
    private boolean isDataReady(RealtimeStream element) throws Throwable {
        if (element.isSubscribeSource()) {
            AppLog.logVerbose(TAG, "RealtimeStream subscribe response");
        }
        return element.isDataSource();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * getEllipsisCount(0) is non-zero only when the first line was cut, so the dialog appears only
     * when the full name is hidden. With no layout yet, nothing happens.
     */
    private void onNameClick(TextView nameTv, View v) {
        if (nameTv.getLayout() != null && nameTv.getLayout().getEllipsisCount(0) != 0) {
            DialogHelper.showSimpleDialog(this, nameTv.getText(), null);
        }
    }

    /**
     * The tip is shown only for US index stocks without level-2 index permission. Its message
     * depends on the first unmet step: open an account, sign the quote statement, or upgrade when
     * the current permission is below the highest available one.
     */
    private void updatePermissionTip() {
        if (StockMarketUtils.isUsIndexStock(currentStock) && SingleManager.getUserInfo().getUSIndexQuotePermission() != 2) {
            boolean hasSigned = SingleManager.getUserInfo().isConfirmQuoteStatement();
            if (!SingleManager.getUserInfo().isOpenedAccount()) {
                tipsTv.setText(ResUtils.getAppString(R.string.us_index_quote_open_account_tip));
                btnTv.setText(ResUtils.getAppString(R.string.quote_open_account));
            } else if (!hasSigned) {
                tipsTv.setText(ResUtils.getAppString(R.string.quote_declare_tips));
                btnTv.setText(ResUtils.getAppString(R.string.quote_declare));
            } else {
                int permissionHighest = SingleManager.getUserInfo().getHighestUSIndexQuotePermission();
                int permissionNow = SingleManager.getUserInfo().getUSIndexQuotePermission();
                if (permissionNow < permissionHighest) {
                    tipsTv.setText(ResUtils.getAppString(R.string.permission_msg_short));
                    btnTv.setText(ResUtils.getAppString(R.string.get_permission));
                }
            }
            // Non-default skins replace the background image with the foreground colour.
            if (!SkinResources.getInstance().isDefaultSkin()) {
                bgIv.setImageDrawable(null);
                bgIv.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground));
            }
            noPermissionLayout.setVisibility(View.VISIBLE);
        } else {
            noPermissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A user who is not logged in is sent to login and the method stops. A logged-in user without
     * an account is routed to trading and still falls through to the statement check. An unsigned
     * statement opens the statement page; otherwise a kicked-out index permission refreshes user
     * info.
     */
    private void onOpenAccountClick(View view) {
        boolean hasSigned = SingleManager.getUserInfo().isConfirmQuoteStatement();
        if (!SingleManager.getUserInfo().isLogin()) {
            LoginActivity.startLogin(this);
            return;
        } else {
            if (!SingleManager.getUserInfo().isOpenedAccount()) {
                GotoNativeHelper.handleUrl(this, "fentaLor-goto://main_trade");
            }
        }
        if (!hasSigned) {
            UsQuoteStatementActivity.start(this, (activity, requestCode, resultCode, data) -> onUsQuoteResult(activity, requestCode, resultCode, data));
        } else if (SingleManager.getUserInfo().isUsIndexPermissionKickOut()) {
            UserUtil.refreshUserInfoAggregation(this, true, bindToLifecycle(), o -> onPermissionRefresh(o));
        }
    }

    /**
     * Whatever the result, user info is refreshed and the page's tip and stream are rebuilt.
     */
    private void onUsQuoteResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        UserUtil.refreshUserInfoAggregation(this, true, bindToLifecycle(), o -> onLoginRefresh(o));
    }

    private void onPermissionRefresh(Object o) {
        updatePermissionTip();
        refreshRealtimeStream();
    }

    /**
     * Fills the header fields. It returns with nothing changed when quote data is missing.
     */
    private void updateQuoteViews(QuoteInfo quoteInfo, Stock oldStock) {
        if (quoteInfo == null || quoteInfo.getQuote_data() == null) return;

        Stock newStock = quoteInfo.getStock();

        if (newStock != null) {
            updateGreyMarket(quoteInfo);
            bindStockName(newStock, stockNameTv);

            if (StockMarketUtils.isUsIndexStock(newStock)) {
                lastLabelTv.setText(R.string.stock_detail_vol_ratio);
            }
        }

        QuoteData quoteData = quoteInfo.getQuote_data();

        timeText = DateUtil.formatMonthDayTimeSeconds(quoteData.getTime());

        // For a US index without level-2 permission, the price fields are filled once per stock
        // code. Later items for the same code return here, so the fields keep their first values.
        if (StockMarketUtils.isUsIndexStock(newStock) && SingleManager.getUserInfo().getUSIndexQuotePermission() != 2) {
            if (oldStock != null && newStock != null && oldStock.getCode().equals(newStock.getCode())) {
                return;
            }
        }

        nowTv.setText(QuoteFormatter.getNowPriceText(quoteInfo));
        nowTv.setTextColor(QuoteFormatter.getPriceColor(quoteInfo));

        // The same restricted US index shows "--" for change and change rate.
        if (StockMarketUtils.isUsIndexStock(newStock) && SingleManager.getUserInfo().getUSIndexQuotePermission() != 2) {
            changeTv.setText("--");
            changeRateTv.setText("--");
        } else {
            changeTv.setText(QuoteFormatter.getChangeText(quoteInfo));
            changeRateTv.setText(QuoteFormatter.getChangePctText(quoteInfo));
        }
        changeTv.setTextColor(QuoteFormatter.getPriceColor(quoteInfo));
        changeRateTv.setTextColor(QuoteFormatter.getChangePctColor(quoteInfo));

        String open = CommonUtils.formatOrDash(quoteInfo.getPrice_base(), quoteData.getOpen());
        openTv.setText(open);
        // The colour follows the sign of the price minus the previous close, e.g. open 10.5
        // against close 10 gives +0.5. A near-zero price passes 0, so no rise or fall colour is
        // implied.
        StockUtils.setPriceTextColor(CommonUtils.isNearZero(quoteData.getOpen()) ? 0 : quoteData.getOpen() - quoteData.getPclose(), openTv);

        String close = CommonUtils.formatOrDash(quoteInfo.getPrice_base(), quoteData.getPclose());
        closeTv.setText(close);

        String high = CommonUtils.formatOrDash(quoteInfo.getPrice_base(), quoteData.getHigh());
        highTv.setText(high);
        StockUtils.setPriceTextColor(CommonUtils.isNearZero(quoteData.getHigh()) ? 0 : quoteData.getHigh() - quoteData.getPclose(), highTv);

        String low = CommonUtils.formatOrDash(quoteInfo.getPrice_base(), quoteData.getLow());
        lowTv.setText(low);
        StockUtils.setPriceTextColor(CommonUtils.isNearZero(quoteData.getLow()) ? 0 : quoteData.getLow() - quoteData.getPclose(), lowTv);

        // The labels are reset to their defaults on each call before the market branches adjust
        // them.
        if (newStock != null) {
            lastLabelTv.setVisibility(View.VISIBLE);
            amountTv.setVisibility(View.VISIBLE);
            lastLabelTv.setText(R.string.stock_detail_sum_trade);
            labelTopTv.setText(R.string.stock_detail_vol);
            if (newStock.isUSStock() || newStock.isUSStockOpt()) {
                // US indexes show the volume ratio in the lower pair instead of turnover.
                if (newStock.isIndexStock()) {
                    lastLabelTv.setText(R.string.stock_detail_vol_ratio);
                    amountTv.setText(QuoteFormatter.getVolumeRatioText(quoteInfo));
                } else {
                    amountTv.setText(QuoteFormatter.getAmountText(quoteInfo));
                }
                if (StockMarketUtils.isUsIndexStock(newStock) && SingleManager.getUserInfo().getUSIndexQuotePermission() != 2) {
                    volumeTv.setText("--");
                } else {
                    volumeTv.setText(QuoteFormatter.getVolumeText(quoteInfo));
                }
            } else if (newStock.isHKStock()) {
                // HK indexes move turnover into the upper slot and hide the lower pair with
                // INVISIBLE, which keeps its layout space.
                if (newStock.isIndexStock()) {
                    labelTopTv.setText(R.string.stock_detail_sum_trade);
                    volumeTv.setText(QuoteFormatter.getAmountText(quoteInfo));
                    lastLabelTv.setVisibility(View.INVISIBLE);
                    amountTv.setVisibility(View.INVISIBLE);
                } else {
                    volumeTv.setText(QuoteFormatter.getVolumeText(quoteInfo));
                    amountTv.setText(QuoteFormatter.getAmountText(quoteInfo));
                }
            } else if (newStock.isHSStock()) {
                volumeTv.setText(QuoteFormatter.getVolumeText(quoteInfo));
                amountTv.setText(QuoteFormatter.getAmountText(quoteInfo));
            }
        }
    }

    public void setPreNextLayoutVisibility(int visibility) {
        preNextLayout.setVisibility(visibility);
    }

    public void setDrawTip(String tip, String step) {
        shapeNameTv.setText(tip);
        stepTv.setText(step);
    }

    /**
     * Runs on every exit, including back and the orientation listener. It posts the current tab
     * and time-sharing index for bus subscribers, and with quotePort also the position and the
     * opening stock id. chipHidden is a static flag on ChartsLandLayout and stays set after this
     * page closes.
     */
    @Override
    public void finish() {
        chartsLayout.refreshTechOverlay();
        SingleManager.getRxBus().post(new CodedValue(chartsLayout.getCurrentTab(), chartsLayout.getTsIndex()));
        if (quotePort) {
            SingleManager.getRxBus().post(new CodeMessage(position, stockId));
        }
        ChartsLandLayout.chipHidden = true;
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        // The requested orientation comes from the launch extra "orientation", defaulting to
        // landscape. It is applied when the base class asks for the layout.
        setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        return R.layout.activity_stock_quote_land;
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();

        // Ids that Stock.newStock cannot turn into a stock are skipped, and the key_position index
        // is then applied to the filtered list.
        ArrayList<String> ids = getIntent().getStringArrayListExtra("key_stocks");
        if (ids != null && !ids.isEmpty()) {
            stockList = new ArrayList<>();
            for (String stockId : ids) {
                Stock stock = Stock.newStock(stockId);
                if (stock == null) continue;
                stockList.add(stock);
            }
            position = getIntent().getIntExtra("key_position", 0);
            // fromSource defaults to true when a list is passed without key_source.
            fromSource = getIntent().getBooleanExtra("key_source", true);
            greyType = getIntent().getIntExtra("key_grey_type", 1);
            usGearType = getIntent().getIntExtra("key_us_gear_type", -1);
        }

        if (stockList != null && !stockList.isEmpty()) {
            // An out-of-range position falls back to 0, e.g. 3 stocks with position 5 start at
            // index 0.
            if (position >= 0 && position < stockList.size()) {

            } else {
                position = 0;
            }
            currentStock = stockList.get(position);
        } else {
            // Without a usable list, the single parcelable stock is shown and wrapped in a
            // one-element list, so the previous/next code can index it.
            if (getIntent().getParcelableExtra("KEY_STOCK") != null) {
                currentStock = getIntent().getParcelableExtra("KEY_STOCK");
            }
            stockList = Collections.singletonList(currentStock);
        }

        // A fixed default stock is used when no stock was supplied.
        if (currentStock == null) {
            currentStock = Stock.newStock("hk", "00700");
        }

        stockId = currentStock.getId();
        quotePort = getIntent().getBooleanExtra("KEY_QUOTE_PORT", false);
        String ascChannel = KlineSettings.getKlineConfig().getKlineChartType();
        // Unless launched with quotePort, the chart type is reset through prepareChartData when it
        // matches that channel value.
        if (!quotePort) {
            if ("zaldavex_channel".equals(ascChannel)) {
                prepareChartData();
            }
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        stockNameTv = findViewById(R.id.tv_stock_name);
        statusTv = findViewById(R.id.tv_status);
        nowTv = findViewById(R.id.now_tv);
        changeTv = findViewById(R.id.change_tv);
        changeRateTv = findViewById(R.id.t_chg_rate);
        openTv = findViewById(R.id.t_open);
        closeTv = findViewById(R.id.t_close);
        highTv = findViewById(R.id.t_high);
        lowTv = findViewById(R.id.t_low);
        volumeTv = findViewById(R.id.volume_tv);
        amountTv = findViewById(R.id.amount_tv);
        lastLabelTv = findViewById(R.id.label_last_tv);
        labelTopTv = findViewById(R.id.label_top_tv);
        noPermissionLayout = findViewById(R.id.no_permission_layout);
        bgIv = findViewById(R.id.bg_iv);
        tipsTv = findViewById(R.id.tips_tv);
        btnTv = findViewById(R.id.btn_tv);

        greyMarketLayout = findViewById(R.id.layout_grey_market);
        greyMarketTv = findViewById(R.id.tv_grey_market);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.bg_iv).setOnClickListener(v -> {
        });
        btnTv.setOnClickListener(this::onOpenAccountClick);

        TextView preTv = findViewById(R.id.pre_tv);
        TextView nextTv = findViewById(R.id.next_tv);

        // Previous and next are hidden when there is at most one stock.
        if (stockList == null || stockList.size() <= 1) {
            preTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }

        ResUtils.setRightDrawable(this, preTv, R.drawable.ic_arrow_pre, WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        preTv.setOnClickListener(this::onPrevStock);
        ResUtils.setLeftDrawable(this, nextTv, R.drawable.ic_arrow_next, WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        nextTv.setOnClickListener(this::onNextStock);

        // The orientation listener is only created here; restoreOrientationTask enables it after
        // resume.
        initChartViews();
        initCrossLayout();
        initOrientationListener();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // chartsLayout and currentStock are used directly after super.onCreate, so initBaseData
        // and initBaseView must have set them by then. The tab saved under key_chart_type, default
        // 0, is selected.
        super.onCreate(savedInstanceState);
        chartsLayout.setStock2(currentStock);
        chartsLayout.setGreyType(greyType);
        chartsLayout.selectTabIndex(SettingsCache.getSettings().getInt("key_chart_type", 0), usGearType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending tip messages are cleared so they cannot touch views after destroy.
        uiHandler.removeMessages(msgHideDrawTip);
        uiHandler.removeMessages(msgShowDrawTip);
    }

    @Override
    protected void onPause() {
        // Stops quote updates and the orientation listener while paused, including the delayed
        // re-enable.
        super.onPause();
        disposeStreams();
        chartsLayout.onLayoutHook();
        chartsLayout.removeCallbacks(restoreOrientationTask);
        orientationListener.disable();
    }

    @Override
    protected void onResume() {
        // Each resume subscribes afresh, loads hold cost if needed, re-enables orientation after
        // 200 ms and refreshes the permission tip.
        super.onResume();
        refreshRealtimeStream();
        chartsLayout.loadHoldCostIfNeeded();
        chartsLayout.postDelayed(restoreOrientationTask, 200);
        updatePermissionTip();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
