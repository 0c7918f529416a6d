package com.fentalor.stock.module.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.information.fragment.WeekNewsFragment;

import com.yx.basic.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;

/**
 * Job 16: the news tab's pages (recommended, flash news, calendar, watchlist news...) are each
 * swiped to and show their view; the flash news page opens on its HK tab.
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
            if (page instanceof WeekNewsFragment) {
                RadioButton hk = page.getView().findViewById(R.id.radio_hk);
                assertTrue(hk.isChecked());
                assertEquals(main.getString(R.string.hk_stock), hk.getText().toString());
                RecyclerView flashes = page.getView().findViewById(R.id.mRecyclerView);
                LocalServer.idleUntil(() -> flashes.getAdapter() != null && flashes.getAdapter().getItemCount() > 0);
            }
        }
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }
}
