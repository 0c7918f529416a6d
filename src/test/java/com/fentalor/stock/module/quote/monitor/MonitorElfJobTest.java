/*
 * Robolectric tests of the stock monitor, built the way the HK market page opens it, on tab 0,
 * with the rule's server behind a logged-in user. The tests read each list through recursive
 * searches of the fragment tree: find matches an exact class, and optionally a market argument,
 * and visibleList matches the resumed list page. The lists fill asynchronously, so each check
 * first polls until rows exist and then lays them out at 1080 by 1920, because a RecyclerView has
 * no child views before layout. The tests cover the order and content of the HK signals, the index
 * and industry pickers of each market, and the state after the activity is recreated.
 */
package com.fentalor.stock.module.quote.monitor;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorBaseFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorHkFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorHsFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorIndexFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorIndustryFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorMainFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorSubBaseFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorUsFrag;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.module.quote.monitor.view.MonitorSlidingTabLayout;
import com.yx.basic.OnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * The stock monitor: opened as the HK market page opens it (MonitorElfActivity.start), its first list shows today's
 * signals of the HK stocks, newest first, each with its time, stock and kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class MonitorElfJobTest {
    /**
     * A JUnit rule: each test reads its server from it and logs in with StandInLogin before
     * building the activity.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void listsTodaysSignalsOfTheMarketsStocks() throws Exception {
        StandInLogin.logIn(standIn.server());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MonitorElfActivity.class).putExtra("default_tab", 0);
        MonitorElfActivity activity = Robolectric.buildActivity(MonitorElfActivity.class, open).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The poll takes whichever resumed list page has a view and waits until that page's
        // adapter has at least one signal. The list's container is found again on each poll
        // because pages are created asynchronously.
        idleUntil(() -> {
            MonitorSubBaseFrag shown = visibleList(activity.getSupportFragmentManager());
            list[0] = shown == null ? null : shown.getView().findViewById(R.id.mRecyclerView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        View page = visibleList(activity.getSupportFragmentManager()).getView();
        layOut(page);
        // The picker row and the column titles stand above the list, whose state view takes the rest of the page.
        View titles = page.findViewById(R.id.recycler_view_title), state = page.findViewById(R.id.layout_state);
        // The picker row must end at or above the column titles' top, and the state view must
        // start right at the titles' bottom and reach the page's bottom.
        assertTrue(page.findViewById(R.id.switch_view).getBottom() <= titles.getTop());
        assertEquals(titles.getBottom(), state.getTop());
        assertEquals(page.getHeight(), state.getBottom());
        List<String> hk = Arrays.asList("Tencent", "Alibaba-SW", "HSBC Holdings", "Meituan-W", "Xiaomi-W");
        List<String> kinds = Arrays.asList("Rapid rise", "Rapid fall", "New high of the day", "New low of the day",
                "Large buy orders", "Large sell orders", "Block trade");
        // The starting value sorts after any real HH:mm:ss string, so the first row always passes.
        // The string comparison then orders correctly because every field has two digits, for
        // example "09:30:05" is greater than or equal to "09:30:00".
        String previous = "99:99:99";
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i);
            String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            // Rows must be newest first, so each time is at most the one before it.
            assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d") && time.compareTo(previous) <= 0);
            previous = time;
            assertTrue(hk.contains(((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString()));
            assertTrue(kinds.contains(((TextView) row.findViewById(R.id.tv_type)).getText().toString()));
        }
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /**
     * The Indices list of each market lists the signals of the stocks of an index of the market: each opens on its
     * market's first index, and its picker offers its market's indices (each with its number of stocks): the A-shares'
     * SZSE Component lists other stocks' signals than the SSE Composite; the A-shares' Industries list opens on
     * Insurance, with Ping An's.
     */
    @Test
    public void indicesAndAShareIndustriesListTheirStocksSignals() throws Exception {
        StandInLogin.logIn(standIn.server());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MonitorElfActivity.class).putExtra("default_tab", 0);
        MonitorElfActivity activity = Robolectric.buildActivity(MonitorElfActivity.class, open).setup().get();
        MonitorMainFrag main = (MonitorMainFrag) find(activity.getSupportFragmentManager(), MonitorMainFrag.class, null);
        // For each market: the market argument, its first index as the picker shows it, and the
        // stock names whose signals may appear. The names are one space-joined string, matched by
        // substring.
        String[][] markets = {{"hk", "Hang Seng Index", "Tencent Alibaba-SW HSBC Holdings Meituan-W Xiaomi-W"},
                {"us", "Dow Jones Industrial Average", "Apple Microsoft NVIDIA Amazon"},
                {"hs", "SSE Composite Index", "Kweichow Moutai Ping An Insurance China Merchants Bank"}};
        Class<?>[] pages = {MonitorHkFrag.class, MonitorUsFrag.class, MonitorHsFrag.class};
        Fragment indices = null;
        // Sub tab 3 of each market's page is its Indices list, found by class and market argument.
        // After the loop, indices holds the A-share page, the one the picker below belongs to.
        for (int m = 0; m < 3; m++) {
            main.tabLayout.setCurrentTab(m);
            ((MonitorBaseFrag) find(main.getChildFragmentManager(), pages[m], null)).tabLayout.setCurrentTab(3);
            indices = find(main.getChildFragmentManager(), MonitorIndexFrag.class, markets[m][0]);
            TextView key = ((IndicatorSwitchView) indices.getView().findViewById(R.id.switch_view)).getKeyTv();
            String first = markets[m][1];
            // The picker's key text is set once the index list has loaded. It must name the
            // market's first index before the rows are checked.
            idleUntil(() -> first.contentEquals(key.getText()));
            assertSignalsOf(indices, markets[m][2]);
        }
        ((IndicatorSwitchView) indices.getView().findViewById(R.id.switch_view)).getKeyTv().performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        layOut(choices);
        // Each market index with its stock count in brackets, in picker order.
        assertEquals("[SSE Composite Index (3)][SZSE Component Index (2)][ChiNext Index (1)]", OnScreen.texts(choices));
        View choice = OnScreen.find(choices, "SZSE Component Index (2)");
        while (!choice.hasOnClickListeners()) choice = (View) choice.getParent();
        choice.performClick();
        assertSignalsOf(indices, "Wuliangye Yibin Contemporary Amperex Technology");
        ((MonitorBaseFrag) find(main.getChildFragmentManager(), MonitorHsFrag.class, null)).tabLayout.setCurrentTab(2);
        Fragment industries = find(main.getChildFragmentManager(), MonitorIndustryFrag.class, "hs");
        TextView industry = ((IndicatorSwitchView) industries.getView().findViewById(R.id.switch_view)).getKeyTv();
        idleUntil(() -> "Insurance".contentEquals(industry.getText()));
        assertSignalsOf(industries, "Ping An Insurance");
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /**
     * Recreated (as after a rotation), the monitor holds one main page, and a sub tab picked on one market's page is
     * the one the next market's page opens on.
     */
    @Test
    public void recreatedMonitorKeepsOnePageAndOpensTheNextMarketOnThePickedSubTab() throws Exception {
        StandInLogin.logIn(standIn.server());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MonitorElfActivity.class).putExtra("default_tab", 0);
        ActivityController<MonitorElfActivity> controller = Robolectric.buildActivity(MonitorElfActivity.class, open).setup();
        // recreate rebuilds the activity from saved state, and the looper is then run so restored
        // and newly added fragments are all attached before they are counted.
        MonitorElfActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> mains = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MonitorMainFrag) mains.add(fragment);
        }
        assertEquals(1, mains.size());
        MonitorMainFrag main = (MonitorMainFrag) mains.get(0);
        // Tabs are chosen by clicking their titles, not by setCurrentTab, so the app's click
        // handling runs: HK first, its sub tab 2, then the US market.
        clickTab(main.tabLayout, 0);
        clickTab(((MonitorBaseFrag) find(main.getChildFragmentManager(), MonitorHkFrag.class, null)).tabLayout, 2);
        clickTab(main.tabLayout, 1);
        // Running 300 ms of main-looper time lets delayed work posted by the tab switch run before
        // the US page's tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, ((MonitorBaseFrag) find(main.getChildFragmentManager(), MonitorUsFrag.class, null)).tabLayout.getCurrentTab());
    }

    /**
     * Climbs to the nearest ancestor that has a click listener, clicks it, then runs the main
     * looper so the tab change takes effect before the caller continues.
     */
    private static void clickTab(MonitorSlidingTabLayout tabs, int index) {
        View tab = tabs.getTitleView(index);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list's rows, each a signal of one of these stocks. */
    private static void assertSignalsOf(Fragment page, String stocks) throws InterruptedException {
        RecyclerView rows = page.getView().findViewById(R.id.mRecyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_stock_name)).getText().toString();
            assertTrue(name, stocks.contains(name));
        }
    }

    /**
     * Exact 1080 by 1920 measure and layout, so a RecyclerView creates child views for the rows
     * that fit.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The fragment of exactly this class (and this market, when given) anywhere under the manager. */
    private static Fragment find(FragmentManager manager, Class<?> type, String market) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == type && (market == null || market.equals(fragment.getArguments().getString("market")))) {
                return fragment;
            }
            Fragment found = find(fragment.getChildFragmentManager(), type, market);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first as well, but by instanceof: the first resumed MonitorSubBaseFrag that has a
     * view, or null while none exists yet.
     */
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
