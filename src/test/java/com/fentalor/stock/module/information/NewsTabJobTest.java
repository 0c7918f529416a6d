package com.fentalor.stock.module.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.information.fragment.EcoCalendarFragment;
import com.fentalor.stock.module.information.fragment.WeekNewsFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.basic.LocalServer;
import com.yx.basic.OnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;

/**
 * Job 16: the news tab's pages (recommended, flash news, calendar, watchlist news...) are each
 * swiped to and show their view; the flash news page opens on its HK tab, and its HK and US tabs list
 * the flashes of their own market.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void everyNewsPageOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(page.isAdded());
            assertTrue(page.getView() != null && page.getView().isShown());
            if (page instanceof EcoCalendarFragment) {
                // the calendar's web page fills the page (in its pull-to-refresh), not a third of it
                page.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                page.getView().layout(0, 0, 1080, 1920);
                View pull = page.getView().findViewById(R.id.refresh_layout);
                assertTrue(page.getView().findViewById(R.id.web_view).getParent() == pull && pull.getHeight() > 1920 / 2);
            }
            if (page instanceof WeekNewsFragment) {
                RadioButton hk = page.getView().findViewById(R.id.radio_hk);
                assertTrue(hk.isChecked());
                assertEquals(main.getString(R.string.hk_stock), hk.getText().toString());
                RecyclerView flashes = page.getView().findViewById(R.id.mRecyclerView);
                LocalServer.idleUntil(() -> flashes.getAdapter() != null && flashes.getAdapter().getItemCount() > 0);
                // each tab lists the moves of its own market's stocks
                LocalServer.idleUntil(() -> shown(flashes).contains(".HK) "));
                assertFalse(shown(flashes), shown(flashes).contains(".US) "));
                page.getView().findViewById(R.id.radio_us).performClick();
                // pulled down again while it still shows HK rows: the answers of the page's first HK loads
                // that come after the US one are added to the US list (the page checks its offset on the answer)
                SmartRefreshLayout pull = page.getView().findViewById(R.id.mRefreshLayout);
                long[] pulled = {System.currentTimeMillis()};
                LocalServer.idleUntil(() -> {
                    String rows = shown(flashes);
                    if (System.currentTimeMillis() - pulled[0] > 2000 && pull.autoRefresh()) pulled[0] = System.currentTimeMillis();
                    return rows.contains(".US) ") && !rows.contains(".HK) ");
                });
            }
        }
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /** The texts of all the list's rows (laid out on a screen tall enough for them). */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40_000);
        return OnScreen.texts(list);
    }
}
