package com.fentalor.stock.module.quote.stockquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.module.debug.WebTestActivity;
import com.fentalor.stock.module.quote.view.stockdetail.StockNewsView;
import com.github.mikephil.charting.charts.PieChart;
import com.gongwen.marqueen.MarqueeView;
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
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StubsOnScreenTest {

    @Test
    public void stockNewsMarqueeFlipsToTheNextHeadline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockNewsView news = new StockNewsView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(news);
        news.onChanged(SingleManager.getGson().fromJson(
                "{\"list\":[{\"title\":\"First\",\"news_id\":\"1\"},{\"title\":\"Second\",\"news_id\":\"2\"}]}",
                StockMarqueeNewsResponse.class));
        MarqueeView<?, ?> marquee = news.findViewById(R.id.marquee_stock_event);
        assertEquals(0, marquee.getDisplayedChild());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, marquee.getDisplayedChild());
        assertEquals("Second", ((TextView) marquee.getCurrentView().findViewById(R.id.stock_event_name)).getText().toString());
    }

    @Test
    public void longPressOnATestPageOffersItsActionsAndDeleteRemovesIt() throws Exception {
        Field file = WebTestActivity.class.getDeclaredField("pagesFile");
        file.setAccessible(true);
        File pages = new File((String) file.get(null));
        pages.getParentFile().mkdirs();
        Files.write(pages.toPath(), "[{\"time\":\"1\",\"name\":\"Quote page\",\"url\":\"http://localhost/\"}]".getBytes("UTF-8"));
        WebTestActivity activity = Robolectric.buildActivity(WebTestActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.ViewGroup body = (android.view.ViewGroup) dialog.getTitleView().getParent();
        assertEquals("Quote page", ((TextView) body.getChildAt(1)).getText().toString());
        RecyclerView actions = dialog.getRecyclerView();
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 1000);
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
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                    new ViewModelProvider(f).get(StockDetailViewModel.class).setStock(Stock.newStock("hk", "00700"));
                }
            }, false);
            StockCashFlowFragment fragment = new StockCashFlowFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            PieChart pie = fragment.requireView().findViewById(R.id.pie_chart);
            idleUntil(() -> pie.getData() != null && pie.getData().getDataSet().getEntries().size() > 1);
            assertTrue(pie.getData().getDataSet().getEntries().size() > 1);
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
