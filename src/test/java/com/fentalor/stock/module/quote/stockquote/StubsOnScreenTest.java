/*
 * Checks single screens and views under Robolectric: the stock news marquee, the web test page
 * list, the cash-flow pie, bar and line charts, and the news tab's refresh and paging. Tests that
 * need network data start a StandInServer and, in a finally block, release StreamManager and stop
 * the server. The chart tests draw onto Canvas subclasses that record draw calls, so bar and line
 * geometry can be checked without inspecting pixels. Three private helpers support them:
 * newsTitles reads headlines from the adapter, drag synthesises a touch gesture, and idleUntil
 * pumps the main looper until a condition holds or ten seconds pass.
 */
package com.fentalor.stock.module.quote.stockquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.module.debug.WebTestActivity;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.fragment.NewsInformationFragment;
import com.fentalor.stock.module.quote.view.stockdetail.StockNewsView;
import com.fentalor.stock.module.quote.view.turnover.CapFlowBarChart;
import com.fentalor.stock.module.quote.view.turnover.CapNetChartData;
import com.fentalor.stock.module.quote.view.turnover.CapNetLineChart;
import com.fentalor.stock.module.quote.view.turnover.CapNetSummary;
import com.yx.quote.domainmodel.stream.CapNetStream;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.gongwen.marqueen.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The class keeps no fields; every test builds its own activity and, where needed, its own server.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsOnScreenTest {

    @Test
    public void stockNewsMarqueeFlipsToTheNextHeadline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockNewsView news = new StockNewsView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(news);
        // Feeds two headlines parsed from JSON with the app's Gson instance straight into the
        // view, with no network involved.
        news.onChanged(SingleManager.getGson().fromJson(
                "{\"list\":[{\"title\":\"First\",\"news_id\":\"1\"},{\"title\":\"Second\",\"news_id\":\"2\"}]}",
                StockMarqueeNewsResponse.class));
        MarqueeView<?, ?> marquee = news.findViewById(R.id.marquee_stock_event);
        assertEquals(0, marquee.getDisplayedChild());
        // Advancing the main looper's clock by 5100 ms must flip the marquee from child 0 to child
        // 1, which shows the second headline.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, marquee.getDisplayedChild());
        assertEquals("Second", ((TextView) marquee.getCurrentView().findViewById(R.id.stock_event_name)).getText().toString());
    }

    @Test
    public void longPressOnATestPageOffersItsActionsAndDeleteRemovesIt() throws Exception {
        // Reads the static private field pagesFile by reflection to get the storage path, then
        // writes one page entry there before the activity is created.
        Field file = WebTestActivity.class.getDeclaredField("pagesFile");
        file.setAccessible(true);
        File pages = new File((String) file.get(null));
        // The parent directory may not exist in the test sandbox, and Files.write would fail
        // without it.
        pages.getParentFile().mkdirs();
        Files.write(pages.toPath(), "[{\"time\":\"1\",\"name\":\"Quote page\",\"url\":\"http://localhost/\"}]".getBytes("UTF-8"));
        WebTestActivity activity = Robolectric.buildActivity(WebTestActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() == 1);
        // Loading the file must not log any error under the WebTestActivity tag.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("WebTestActivity").stream().noneMatch(l -> l.type == android.util.Log.ERROR));
        list.getChildAt(0).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The page name sits as the second child of the container that holds the dialog's title
        // view.
        android.view.ViewGroup body = (android.view.ViewGroup) dialog.getTitleView().getParent();
        assertEquals("Quote page", ((TextView) body.getChildAt(1)).getText().toString());
        RecyclerView actions = dialog.getRecyclerView();
        // A MeasureSpec of 0 means UNSPECIFIED, and the 1000 by 1000 layout creates the action
        // rows so they can be read and clicked.
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 1000);
        // The action at index 1 carries the label checked here; clicking it must empty the page
        // list and close the dialog.
        assertEquals("删除", ((TextView) actions.getChildAt(1)).getText().toString());
        actions.getChildAt(1).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void cashFlowPieTakesItsSlicesFromTheServersFlow() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Registered before the fragment is added, with recursive set to false, so on attach
            // the fragment's own StockDetailViewModel already holds stock hk 00700.
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                    new ViewModelProvider(f).get(StockDetailViewModel.class).setStock(Stock.newStock("hk", "00700"));
                }
            }, false);
            StockCashFlowFragment fragment = new StockCashFlowFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            PieChart pie = fragment.requireView().findViewById(R.id.pie_chart);
            // The pie counts as loaded only once it has more than one slice, not merely once data
            // exists.
            idleUntil(() -> pie.getData() != null && pie.getData().getDataSet().getEntries().size() > 1);
            assertTrue(pie.getData().getDataSet().getEntries().size() > 1);
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void cashFlowBarsAreLaidOutAgainForANewCount() {
        CapFlowBarChart chart = new CapFlowBarChart(Robolectric.buildActivity(Activity.class).setup().get(), null);
        chart.layout(0, 0, 300, 100);
        List<RectF> bars = new ArrayList<>();
        // Records a copy of every drawn rectangle, so later changes to the RectF passed in cannot
        // alter what was recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        };
        // The counts 3, 4, 1, 1 make the chart redraw after the count grows, shrinks to one and
        // then stays the same; each item has value 10 against a summary value of 10.
        for (int count : new int[]{3, 4, 1, 1}) {
            List<CapNetSummary.CapNetRankItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                items.add(new CapNetSummary.CapNetRankItem());
                items.get(i).setValue(10);
            }
            chart.setData(new CapNetSummary(items, 10));
            bars.clear();
            chart.draw(canvas);
            // The first bar needs a real left edge, and with two or more bars the first must end
            // before the second begins.
            assertFalse(Float.isNaN(bars.get(0).left));
            // When count is 1 the check stops there, so bars.get(1) is never read.
            assertTrue(count == 1 || bars.get(0).right < bars.get(1).left);
        }
    }

    @Test
    public void cashFlowLineChartsFirstDrawEndsItsYAxisOnItsXAxis() {
        CapNetLineChart chart = new CapNetLineChart(Robolectric.buildActivity(Activity.class).setup().get(), null);
        chart.layout(0, 0, 300, 100);
        // An empty data list tests the first draw before any flow data exists.
        CapNetStream stream = new CapNetStream(Stock.newStock("hk", "00700"));
        stream.setDatas(new ArrayList<>());
        chart.setData(new CapNetChartData(stream));
        List<Float> lineEnds = new ArrayList<>();
        // Keeps only the end y of each drawn line.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineEnds.add(stopY);
            }
        });
        // Exactly two lines are drawn, both ending at the same y. Since canvas y grows downward, a
        // value above 50 in a 100-high view puts that end in the lower half.
        assertEquals(2, lineEnds.size());
        assertEquals(lineEnds.get(0), lineEnds.get(1));
        assertTrue(lineEnds.get(0) > 50);
    }

    @Test
    public void pullingTheNewsTabReloadsItsListFromTheServerAndItsEndLoadsPageTwo() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NewsInformationFragment()).commitNow();
            // The fragment's list view may appear only after the looper runs, so the test waits
            // for it before looking it up.
            idleUntil(() -> activity.findViewById(R.id.mNewsRecyclerView) != null);
            SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            RecyclerView list = activity.findViewById(R.id.mNewsRecyclerView);
            // The first page shows four headlines.
            idleUntil(() -> newsTitles(list).size() == 4);
            // Publishes a new headline for hk00700 on the server before the pull, so the refresh
            // has something new to fetch.
            server.publishNews("Fresh headline", "hk00700");
            // A 400 px downward drag leaves the layout in RefreshReleased, meaning the refresh has
            // been triggered.
            drag(refresh, 400);
            assertEquals(RefreshState.RefreshReleased, refresh.getState());
            idleUntil(() -> newsTitles(list).contains("Fresh headline") && refresh.getState() == RefreshState.None);
            // The refreshed list replaces the old one rather than adding to it: still four titles,
            // with the new headline first.
            assertEquals(Arrays.asList("Fresh headline", "Internet platforms lead Hong Kong's turnover",
                    "Chip makers extend gains on data-centre demand", "Banks steady as rate outlook holds"), newsTitles(list));
            assertEquals(RefreshState.None, refresh.getState());
            // Scrolling to the last row loads page two, which brings the total from four to seven.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idleUntil(() -> newsTitles(list).size() == 7 && refresh.getState() == RefreshState.None);
            assertEquals("What the index breadth says about the session", newsTitles(list).get(6));
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    /**
     * Items that are not NewsBean are skipped, so only headline titles are returned, in adapter
     * order.
     */
    private static List<String> newsTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((SlimAdapter) list.getAdapter()).getData()) {
            if (item instanceof NewsBean) titles.add(((NewsBean) item).getTitle());
        }
        return titles;
    }

    /** A finger drawn down (dy > 0) or up over the view. */
    private static void drag(View view, float dy) {
        // All events share one down time; the moves come at t+10 through t+100 and the release at
        // t+110. With dy = 400 the finger moves 40 px per step from the view's centre.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Each pass advances the main looper by 10 ms and also sleeps 10 ms of real time, so work on
     * other threads can finish. After ten seconds it returns without throwing, and the caller's
     * next assertion reports the failure.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
