package com.fentalor.stock.module.quote.kcompare;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.view.MultiKlineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.StandInServer;

/**
 * K-line compare: opened with a stock, a second one found by search and tapped, both stocks' day
 * K-lines are drawn together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class KCompareSelectActivityTest {

    @Test
    public void aSearchedStockJoinsTheComparedKLines() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KCompareSelectActivity.class)
                    .putExtra("key_stock_id", "hk00700");
            KCompareSelectActivity activity = Robolectric.buildActivity(KCompareSelectActivity.class, intent).setup().get();
            MultiKlineView chart = activity.findViewById(R.id.multi_kline_view);
            // The opening stock's day K-line is loaded before the search, so later there is
            // exactly one more series.
            idleUntil(() -> series(chart).size() == 1);

            ((EditText) activity.findViewById(R.id.search_key_et)).setText("Alibaba");
            RecyclerView results = activity.findViewById(R.id.rv_stock_search);
            idleUntil(() -> results.getAdapter().getItemCount() > 0);
            // Measuring and laying out the result list makes it create child views; without it,
            // getChildAt(0) has nothing to return.
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            results.layout(0, 0, 1080, 1920);
            results.getChildAt(0).performClick();

            // Tapping the result adds the second stock, whose K-line arrives as a second series.
            idleUntil(() -> series(chart).size() == 2);
            assertFalse(series(chart).get(0).isEmpty());
            assertFalse(series(chart).get(1).isEmpty());
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_stock_selected)).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    private static List<List<?>> series(MultiKlineView chart) {
        try {
            // getDeclaredField only finds a field declared on that exact class, and setAccessible
            // allows reading it even though it is private.
            Field field = com.fentalor.stock.cryptos.MultiKlineView.class.getDeclaredField("rows");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<List<?>> series = (List<List<?>>) field.get(chart);
            return series;
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test, with the cause kept.
            throw new AssertionError(e);
        }
    }
}
