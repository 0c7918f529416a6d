/*
 * Robolectric tests of CapFlowListActivity opened for warrants with a given flow direction. Two
 * tests answer its requests from a LocalServer with fixed JSON, one for a two-row page and one for
 * a failure; the third runs against StandInServer's data. The intent and row helpers build the
 * launch intent and the JSON list entries that these tests share.
 */
package com.fentalor.stock.module.quote.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.LocalServer;
import com.fentalor.stock.base.HKApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/**
 * The derivatives' capital-flow rank: the page asks for the first 30 rows of the type and
 * direction it was opened with and lists them; a failed first page shows the error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class CapFlowListActivityTest {

    /**
     * DerivativeType is always "warrant" and only CapFlowType varies; the first test checks that
     * both reach the request as derivativeType and capflowType.
     */
    private static Intent intent(String capFlowType) {
        return new Intent(RuntimeEnvironment.getApplication(), CapFlowListActivity.class)
                .putExtra("DerivativeType", "warrant")
                .putExtra("CapFlowType", capFlowType);
    }

    /**
     * The symbol is the name's hashCode, so the two rows of the first test get different symbols.
     * The double is concatenated, so 3200000 becomes "3200000.0", which is still a JSON number.
     */
    private static String row(String name, String underlying, double netInflow) {
        return "{\"asset\":{\"market\":\"hk\",\"symbol\":\"" + name.hashCode() + "\",\"name\":\"" + name
                + "\",\"underlyingName\":\"" + underlying + "\",\"netInflow\":" + netInflow + "}}";
    }

    @Test
    public void listsTheRankOfTheTypeAndDirectionItWasOpenedWith() throws Exception {
        // try-with-resources closes the server even when an assertion fails inside.
        try (LocalServer server = new LocalServer()) {
            server.useAsAllCenters();
            // Both rows come in a single answer with code 0; hasMore and nextPageRef are returned,
            // but only the first request is checked.
            server.answer("{\"code\":0,\"msg\":\"ok\",\"data\":{\"nextPageRef\":30,\"hasMore\":true,\"list\":["
                    + row("TENCENT CALL", "TENCENT", 3200000) + "," + row("HSI BEAR", "HSI", -8100000) + "]}}");
            CapFlowListActivity activity = Robolectric.buildActivity(CapFlowListActivity.class, intent("outflow")).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The request and the views are read only after the adapter holds both rows, so the
            // page has been answered and bound.
            LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);

            String path = server.calls.poll(5, TimeUnit.SECONDS).path;
            assertTrue(path, path.startsWith("/quotes-derivative-app/api/v1/capflow/list?"));
            // This is a plain substring, so the four parameters must stay in this order and
            // adjacent: the first page starts at nextPageRef 0 with 30 rows.
            assertTrue(path, path.contains("derivativeType=warrant&capflowType=outflow&nextPageRef=0&size=30"));
            // The direction label follows the "outflow" the activity was opened with.
            assertEquals(activity.getString(R.string.finance_net_outflow),
                    ((TextView) activity.findViewById(R.id.tv_flow_direction_key)).getText().toString());

            // A fixed 1080x1920 measure and layout make the RecyclerView create its row views;
            // without it, getChildAt has nothing to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View first = list.getChildAt(0);
            assertEquals("TENCENT CALL", ((TextView) first.findViewById(R.id.tv_stock_name)).getText().toString());
            assertEquals("TENCENT", ((TextView) first.findViewById(R.id.tv_sub_stock_name)).getText().toString());
            // The bar of each row is its inflow's share of the largest outflow on the page.
            View bar = list.getChildAt(1).findViewById(R.id.tv_change);
            // HSI BEAR's -8100000 is the largest magnitude on the page, so its bar is full width:
            // 8.1 / 8.1 = 1.
            assertEquals(1f, bar.getScaleX(), 0.001f);
            // TENCENT CALL's bar: 3.2M / 8.1M ≈ 0.395.
            assertEquals(3.2 / 8.1, first.findViewById(R.id.tv_change).getScaleX(), 0.001);
        }
    }

    /** Against the stand-in server: the warrants (calls and puts), most money in first. */
    @Test
    public void listsTheWarrantsThatTookInTheMostMoneyToday() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            CapFlowListActivity activity = Robolectric.buildActivity(CapFlowListActivity.class, intent("inflow")).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Thirty rows is the page size the activity asks for.
            LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 30);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Starting at Double.MAX_VALUE lets the first bar pass, and each later bar must be no
            // wider than the one above it. Only the rows laid out in 1920 px are checked.
            double previous = Double.MAX_VALUE;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString();
                // Each name ends in a space, C or P, a space and four digits.
                assertTrue(name, name.matches(".+ (C|P) \\d{4}"));
                double bar = row.findViewById(R.id.tv_change).getScaleX();
                assertTrue(bar <= previous);
                previous = bar;
            }
            // An empty list means the StandInServer recognised every path the screen requested.
            assertEquals("[]", server.unknownPaths().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedFirstPageShowsTheErrorState() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.useAsAllCenters();
            // A code other than 0 makes the first page fail.
            server.answer("{\"code\":500,\"msg\":\"busy\"}");
            CapFlowListActivity activity = Robolectric.buildActivity(CapFlowListActivity.class, intent("inflow")).setup().get();
            StateLayout state = activity.findViewById(R.id.state_layout);
            // Waiting for the request first means the error-view check below runs after the call
            // was made, not before loading began.
            LocalServer.idleUntil(() -> !server.calls.isEmpty());
            // The error view may be null until the error state is shown, hence the null check
            // inside the wait.
            LocalServer.idleUntil(() -> state.getErrorRefreshView() != null && state.getErrorRefreshView().isShown());
            // After the failure the list stays empty.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }
}
