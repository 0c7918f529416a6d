package com.fentalor.stock.module.quote.monitor;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorSubBaseFrag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * Job 13, the stock monitor: opened as the HK market page opens it (MonitorElfActivity.start), its first list shows today's
 * signals of the HK stocks, newest first, each with its time, stock and kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class MonitorElfJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void listsTodaysSignalsOfTheMarketsStocks() throws Exception {
        StandInLogin.logIn(standIn.server());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MonitorElfActivity.class).putExtra("default_tab", 0);
        MonitorElfActivity activity = Robolectric.buildActivity(MonitorElfActivity.class, open).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            MonitorSubBaseFrag shown = visibleList(activity.getSupportFragmentManager());
            list[0] = shown == null ? null : shown.getView().findViewById(R.id.mRecyclerView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        List<String> hk = Arrays.asList("Tencent", "Alibaba-SW", "HSBC Holdings", "Meituan-W", "Xiaomi-W");
        List<String> kinds = Arrays.asList("Rapid rise", "Rapid fall", "New high of the day", "New low of the day",
                "Large buy orders", "Large sell orders", "Block trade");
        String previous = "99:99:99";
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i);
            String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d") && time.compareTo(previous) <= 0);
            previous = time;
            assertTrue(hk.contains(((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString()));
            assertTrue(kinds.contains(((TextView) row.findViewById(R.id.tv_type)).getText().toString()));
        }
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    private static MonitorSubBaseFrag visibleList(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MonitorSubBaseFrag && fragment.isResumed() && fragment.getView() != null) {
                return (MonitorSubBaseFrag) fragment;
            }
            MonitorSubBaseFrag found = visibleList(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
