package com.fentalor.stock.module.quote.market.view.capital;

import static org.junit.Assert.assertEquals;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Southbound capital flow: the channel and index series of each page become one chart node a day,
 * an older page goes in front of the days shown, each index day carries its change from the day
 * before, and a refreshed chart starts over with the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class CapitalFlowLayoutTest {
    private static final long D1 = 20240102000000000L;
    private static final long D2 = 20240103000000000L;
    private static final long D3 = 20240104000000000L;

    /** HKSCHS amounts in hundredths and the Shanghai index in thousandths, per day. */
    private static CapitalFlowKlineResponse page(long[] days, long[] flows, long[] index) {
        StringBuilder flowPoints = new StringBuilder();
        StringBuilder indexPoints = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            String sep = i == 0 ? "" : ",";
            flowPoints.append(sep).append("{\"time\":").append(days[i]).append(",\"value\":").append(flows[i]).append('}');
            indexPoints.append(sep).append("{\"time\":").append(days[i]).append(",\"value\":").append(index[i]).append('}');
        }
        String json = "{\"codeKlineList\":["
                + "{\"code\":\"HKSCHS\",\"priceBase\":2,\"nextReqDay\":" + days[0] + ",\"klineList\":[" + flowPoints + "]},"
                + "{\"code\":\"000001\",\"priceBase\":3,\"nextReqDay\":" + days[0] + ",\"klineList\":[" + indexPoints + "]}]}";
        return new Gson().fromJson(json, CapitalFlowKlineResponse.class);
    }

    @Test
    public void pagesMergeIntoOneNodeADayOldestFirst() {
        CapitalFlowLayout layout = new CapitalFlowLayout(RuntimeEnvironment.getApplication(), null);
        CapitalFlowView chart = layout.findViewById(R.id.capital_flow_view);

        layout.setData(page(new long[]{D2, D3}, new long[]{-5000, 12345}, new long[]{3010000, 3025500}));
        layout.setData(page(new long[]{D1}, new long[]{800}, new long[]{3000000}));

        List<CapitalFlowNode> nodes = chart.getData();
        assertEquals(3, nodes.size());
        assertEquals(D1, nodes.get(0).time);
        assertEquals(D2, nodes.get(1).time);
        assertEquals(D3, nodes.get(2).time);
        assertEquals(8.0, nodes.get(0).cnSharesAmount, 1e-9);
        assertEquals(-50.0, nodes.get(1).cnSharesAmount, 1e-9);
        assertEquals(123.45, nodes.get(2).cnSharesAmount, 1e-9);
        assertEquals(3025.5, nodes.get(2).shIndexPrice, 1e-9);
        // The index change from the day before, which colours the cross box; none for the first day.
        assertEquals(0.0, nodes.get(0).cnIndexPrice, 1e-9);
        assertEquals(10.0, nodes.get(1).cnIndexPrice, 1e-9);
        assertEquals(15.5, nodes.get(2).cnIndexPrice, 1e-9);

        layout.refreshChart();
        layout.setData(page(new long[]{D3}, new long[]{100}, new long[]{3030000}));
        assertEquals(1, chart.getData().size());
        assertEquals(1.0, chart.getData().get(0).cnSharesAmount, 1e-9);
    }
}
