/*
 * Drives the K-line compare screen and the crypto detail screens under Robolectric. Each test
 * starts a StandInServer and, in finally, releases StreamManager and stops the server. The compare
 * tests lay the chart out at a landscape size with laidOutChart, then long-press near its right
 * edge through pressUntil. The press is repeated until the cross view shows the expected names,
 * which also waits for the data to arrive. The crypto tests open CryptoDetailActivity with stock
 * ids, wait on the detail view model's LiveData, and use first to find the quote tab, its
 * order-book rows (read with price) and its chart.
 */
package com.fentalor.stock.cryptos;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.localization.LanguageManager;

import com.fentalor.stock.bean.event.EmptyEventH;
import com.fentalor.stock.databinding.ActivityMultiKlineCryptosBinding;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.LocaleHelper;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.disposables.Disposable;

import standin.server.StandInServer;

/**
 * K-line compare (landscape): the day K-lines of the chosen stocks are asked for, drawn on one
 * percent axis, and a long press shows each stock's bar under the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiKlineActivityTest {

    @Test
    public void comparesTheDayKLinesAndShowsTheBarsUnderALongPress() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            // Two stocks in order, hk 00700 then us AAPL; the assertions below expect this order
            // as stockName1 and stockName2.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiKlineActivity.class)
                    .putParcelableArrayListExtra("ket_intent_kline_stocks",
                            new ArrayList<>(Arrays.asList(Stock.newStock("hk", "00700", "Tencent"), Stock.newStock("us", "AAPL", "Apple"))));
            ActivityMultiKlineCryptosBinding binding = laidOutChart(Robolectric.buildActivity(MultiKlineActivity.class, intent).setup().get());
            MultiKlineView chart = binding.multiKlineView;
            // One down time is kept for the whole gesture, so the later ACTION_UP belongs to the
            // same press.
            long down = SystemClock.uptimeMillis();
            // Until both K-lines have come back, a long press finds nothing to show.
            pressUntil(chart, down, () -> binding.multiCrossView.getVisibility() == View.VISIBLE
                    && !binding.multiCrossView.getBinding().stockName2.getText().toString().isEmpty());
            // Checked only once both K-lines have arrived, so the requests that loaded them are
            // among those checked.
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
            assertEquals("Tencent", binding.multiCrossView.getBinding().stockName1.getText().toString());
            assertEquals("Apple", binding.multiCrossView.getBinding().stockName2.getText().toString());
            // price1 must parse as a positive number; its text is used as the failure message.
            assertTrue(binding.multiCrossView.getBinding().price1.getText().toString(),
                    Double.parseDouble(binding.multiCrossView.getBinding().price1.getText().toString()) > 0);
            // otherGroup stays hidden in this two-stock compare.
            assertEquals(View.GONE, binding.multiCrossView.getBinding().otherGroup.getVisibility());

            // Lifting the finger at the same point ends the press, and the cross view must then be
            // hidden.
            chart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1900, 400, 0));
            assertEquals(View.GONE, binding.multiCrossView.getVisibility());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void openedAgainWithOtherStocksItComparesThose() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiKlineActivity.class)
                    .putParcelableArrayListExtra("ket_intent_kline_stocks",
                            new ArrayList<>(Arrays.asList(Stock.newStock("hk", "00700", "Tencent"), Stock.newStock("us", "AAPL", "Apple"))));
            // setup takes the activity through to resumed, so the newIntent below reaches a screen
            // that is already running.
            ActivityController<MultiKlineActivity> controller = Robolectric.buildActivity(MultiKlineActivity.class, intent).setup();
            // the screen is still open when the compare is started again, for Apple then Tencent
            controller.newIntent(new Intent(intent).putParcelableArrayListExtra("ket_intent_kline_stocks",
                    new ArrayList<>(Arrays.asList(Stock.newStock("us", "AAPL", "Apple"), Stock.newStock("hk", "00700", "Tencent")))));
            // The new intent must be handled in place rather than by finishing the screen.
            assertFalse(controller.get().isFinishing());
            ActivityMultiKlineCryptosBinding binding = laidOutChart(controller.get());
            // Presses until the first name is Apple. This shows that the new stock order replaced
            // the old one, not merely that data arrived.
            pressUntil(binding.multiKlineView, SystemClock.uptimeMillis(),
                    () -> "Apple".equals(binding.multiCrossView.getBinding().stockName1.getText().toString()));
            assertEquals("Tencent", binding.multiCrossView.getBinding().stockName2.getText().toString());
            assertEquals(View.GONE, binding.multiCrossView.getBinding().otherGroup.getVisibility());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn, on a phone's width
    @Config(qualifiers = "w393dp-h851dp-port-xhdpi")
    public void theCryptoDetailOpensWithItsQuoteTab() throws Exception {
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), 3); // English, the longest tab words
        LanguageManager.requireInstance().setLanguage("en_US");
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            // As the crypto list starts it: every row's id and the tapped row's position.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoDetailActivity.class)
                    .putStringArrayListExtra("key_stocks", new ArrayList<>(Arrays.asList("cryptooslETHUSDT", "cryptooslBTCUSDT")))
                    .putExtra("key_position", 1);
            CryptoDetailActivity activity = Robolectric.buildActivity(CryptoDetailActivity.class, intent).setup().get();
            // The detail fragment sits in stock_fragment_container, and its view model supplies
            // the quote that the assertions compare against.
            IDetailView detail = (IDetailView) activity.getSupportFragmentManager().findFragmentById(com.fentalor.stock.R.id.stock_fragment_container);
            BaseDetailViewModel model = (BaseDetailViewModel) detail.getNullableViewModel();
            idleUntil(() -> model.getQuoteInfoLiveData().getValue() != null);
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
            // Position 1 picks the second id of the list, so the quote must be for BTCUSDT and not
            // ETHUSDT.
            assertEquals("BTCUSDT", model.getQuoteInfoLiveData().getValue().stock.getCode());
            String price = QuoteUtil.getNowPriceText(model.getQuoteInfoLiveData().getValue());
            // Thousands separators are removed before parsing, so "64,250.5" becomes 64250.5.
            double now = Double.parseDouble(price.replace(",", ""));
            assertTrue(now > 0);

            // The 801 quote tab (its layout inflated in the background) shows the price and the
            // order book: the best bid below it, the best ask above.
            StockDetailCryptosFragment[] page = new StockDetailCryptosFragment[1];
            // Child fragments are scanned again on each poll because the quote tab's view appears
            // later. page[0] keeps the last StockDetailCryptosFragment that has a view and
            // otherwise stays as it was.
            idleUntil(() -> {
                for (Fragment f : ((Fragment) detail).getChildFragmentManager().getFragments()) {
                    page[0] = f instanceof StockDetailCryptosFragment && f.getView() != null ? (StockDetailCryptosFragment) f : page[0];
                }
                CryptosDealGradeView best = page[0] == null ? null : first(page[0].getView(), CryptosDealGradeView.class);
                // Polling goes on while the bid reads "--" and stops at the first other text.
                return best != null && !"--".equals(price(best, 0));
            });
            assertEquals(price, ((TextView) page[0].getView().findViewById(com.fentalor.stock.R.id.tv_price_now)).getText().toString());
            CryptosDealGradeView best = first(page[0].getView(), CryptosDealGradeView.class);
            // The best bid must be below the shown price and the best ask above it, as in bid 99.5
            // < 100 < ask 100.5.
            assertTrue(Double.parseDouble(price(best, 0)) < now && now < Double.parseDouble(price(best, 1)));
            // It reads as a quote page: the price over the chart, each chart tab's word whole on one line, the book across the page.
            View view = page[0].getView();
            // Index 1 of each location array is the y coordinate within the window.
            int[] top = new int[2], chartTop = new int[2];
            view.findViewById(com.fentalor.stock.R.id.tv_price_now).getLocationInWindow(top);
            view.findViewById(com.fentalor.stock.R.id.stock_chart_view).getLocationInWindow(chartTop);
            assertTrue(top[1] < chartTop[1]);
            ViewGroup tabs = view.findViewById(com.fentalor.stock.R.id.chats_tab);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                TextView tab = (TextView) tabs.getChildAt(i);
                // The room for text is the tab's width minus its total left and right padding; a
                // word measured wider than that fails, and the tab's text is used as the message.
                assertTrue(tab.getText().toString(), tab.getPaint().measureText(tab.getText().toString()) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
            }
            // The order-book row must span the whole page width.
            assertEquals(view.getWidth(), best.getWidth());

            // Its landscape page shows the same pair.
            StockDetailLandActivity.startActivity(activity, activity.getIntentExtras(), true, false);
            // Robolectric records the started activity rather than launching it, so the recorded
            // intent is used to build the landscape page here.
            StockDetailLandActivity land = Robolectric.buildActivity(StockDetailLandActivity.class,
                    Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
            assertTrue(land.getSupportFragmentManager().findFragmentById(com.fentalor.stock.R.id.stock_fragment_container) instanceof CryptosDetailLandFragment);
            TextView landPrice = land.findViewById(com.fentalor.stock.R.id.tv_now_price);
            // The landscape price must settle to exactly the same text as the portrait price.
            idleUntil(() -> price.equals(landPrice.getText().toString()));
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void theQuotePageAllowsAPullOnlyAtItsTopAndRefreshesItsChartAfterAPause() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoDetailActivity.class)
                    .putStringArrayListExtra("key_stocks", new ArrayList<>(Arrays.asList("cryptooslBTCUSDT")));
            ActivityController<CryptoDetailActivity> controller = Robolectric.buildActivity(CryptoDetailActivity.class, intent).setup();
            IDetailView detail = (IDetailView) controller.get().getSupportFragmentManager().findFragmentById(com.fentalor.stock.R.id.stock_fragment_container);
            BaseDetailViewModel model = (BaseDetailViewModel) detail.getNullableViewModel();
            View decor = controller.get().getWindow().getDecorView();
            CryptosChartView[] chart = new CryptosChartView[1];
            // A short window of 1080 by 800, giving the page below room to scroll.
            idleUntil(() -> {
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 800);
                chart[0] = first(decor, CryptosChartView.class);
                return chart[0] != null && chart[0].mKLineView.getNode(0) != null;
            });
            // The detail's pull-to-refresh follows the quote page: off once it is scrolled, on at its top.
            NestedScrollView page = (NestedScrollView) chart[0].getParent().getParent();
            page.scrollTo(0, 100);
            assertEquals(Boolean.FALSE, model.getRefreshEnabledLiveData().getValue());
            page.scrollTo(0, 0);
            assertEquals(Boolean.TRUE, model.getRefreshEnabledLiveData().getValue());

            // A pull (its event) reloads the chart after the page paused and came back, not while paused.
            controller.pause();
            // Runs the pause work queued on the main looper before the disposable is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Compared by identity: a reload replaces mDisposable, so finding the same instance
            // afterwards means no reload happened.
            Disposable paused = chart[0].mDisposable;
            SingleManager.getRxBus().post(new EmptyEventH());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertSame(paused, chart[0].mDisposable);
            controller.resume();
            // Waits for the resumed chart to have data before taking the reference to compare
            // against.
            idleUntil(() -> chart[0].mKLineView.getNode(0) != null);
            Disposable resumed = chart[0].mDisposable;
            SingleManager.getRxBus().post(new EmptyEventH());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // After the resume, the same event must put a new disposable in place, meaning a new
            // load.
            assertNotSame(resumed, chart[0].mDisposable);
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    /** The first view of a type in a tree, depth first. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Checks the parent before its children and stops at the first match, returning null when
        // the tree holds no view of that type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The price of an order book row's bid (side 0) or ask (side 1). */
    private static String price(CryptosDealGradeView row, int side) {
        // Expects child 0 of the row to be the bid group and child 1 the ask group, each with its
        // price text as its first child.
        return ((TextView) ((ViewGroup) row.getChildAt(side)).getChildAt(0)).getText().toString();
    }

    /** The compare screen's views, its chart laid out landscape. */
    private static ActivityMultiKlineCryptosBinding laidOutChart(MultiKlineActivity activity) {
        // The binding is made from the first child of the content view, which is the root inflated
        // for the screen.
        ActivityMultiKlineCryptosBinding binding = ActivityMultiKlineCryptosBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // At 1920 by 900 the chart is landscape, and presses at x = 1900 land 20 pixels inside its
        // right edge.
        binding.multiKlineView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        binding.multiKlineView.layout(0, 0, 1920, 900);
        return binding;
    }

    /** Long-presses near the chart's right end, pressed since down, until the condition holds. */
    private static void pressUntil(MultiKlineView chart, long down, BooleanSupplier condition) throws InterruptedException {
        idleUntil(() -> {
            // Each poll sends a fresh ACTION_DOWN with the same down time. It then moves the
            // looper clock on by the long-press timeout plus 100 ms, so the long press has fired
            // before the condition is read.
            chart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1900, 400, 0));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            return condition.getAsBoolean();
        });
    }
}
