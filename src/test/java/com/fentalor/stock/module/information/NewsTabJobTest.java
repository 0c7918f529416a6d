package com.fentalor.stock.module.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.fragment.EcoCalendarFragment;
import com.fentalor.stock.module.information.fragment.RecommendMainFragment;
import com.fentalor.stock.module.information.fragment.WeekNewsFragment;
import com.fentalor.stock.module.information.views.like.YXHeartView;
import com.fentalor.stock.module.quote.stockquote.views.LanguageSelectionView;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.state.StateLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yx.basic.LocalServer;
import com.yx.basic.OnScreen;
import com.yx.basic.quote.http.StreamManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.skin.core.loader.res.SkinResources;
import app.skin.core.loader.strategy.DefaultSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServerRule;

/**
 * The news tab's pages (recommended, flash news, calendar, watchlist news...) are each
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
                // inside the news tab it has no title bar of its own
                assertEquals(View.GONE, page.getView().findViewById(R.id.title_bar).getVisibility());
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

    /** The flash page lists each flash once, and a pull up at its end adds older ones; the US news tab lists US flashes. */
    @Test
    public void flashPageAndUsNewsTab() throws Exception {
        NewsCache.saveFlashNews(new ArrayList<>()); // a first start: no flashes kept from before
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        View page = page(pager, 2); // flash news
        RecyclerView flashes = page.findViewById(R.id.mRecyclerView);
        LocalServer.idleUntil(() -> contents(flashes).size() >= 30);
        List<String> first = contents(flashes);
        SmartRefreshLayout pull = page.findViewById(R.id.mRefreshLayout);
        LocalServer.idleUntil(() -> contents(flashes).size() > first.size() || pullUp(pull));
        List<String> more = contents(flashes);
        assertEquals(first, more.subList(0, first.size()));
        assertEquals(more.toString(), more.size(), new HashSet<>(more).size());
        RecyclerView us = page(pager, 1).findViewById(R.id.mNewsRecyclerView); // US news
        LocalServer.idleUntil(() -> shown(us).contains(".US) "));
        assertFalse(shown(us), shown(us).contains(".HK) "));
    }

    /** Pulled up to its end, where the server has no older flashes, the US news tab keeps the rows it shows. */
    @Test
    public void usNewsTabKeepsRowsAtItsEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        View page = page(pager, 1); // US news
        RecyclerView us = page.findViewById(R.id.mNewsRecyclerView);
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        LocalServer.idleUntil(() -> shown(us).contains(".US) ") && pull.getState() == RefreshState.None);
        int rows;
        do { // pulled up at the end of the list (all its rows laid out) until a pull brings no more
            rows = us.getAdapter().getItemCount();
            LocalServer.idleUntil(() -> pull.getState() == RefreshState.Loading || !shown(us).isEmpty() && pullUp(pull));
            LocalServer.idleUntil(() -> pull.getState() != RefreshState.Loading);
        } while (us.getAdapter().getItemCount() > rows);
        assertEquals(rows, us.getAdapter().getItemCount());
    }

    /** Scrolled on while some rows stay in view, the US news tab still watches the prices of all the rows it shows. */
    @Test
    public void usNewsTabWatchesEveryShownRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        RecyclerView us = page(main.findViewById(R.id.viewPager), 1).findViewById(R.id.mNewsRecyclerView); // US news
        LocalServer.idleUntil(() -> us.getAdapter().getItemCount() > 10);
        LinearLayoutManager rows = (LinearLayoutManager) us.getLayoutManager();
        for (int i = 0; i < 2; i++) { // two short scrolls: the second keeps rows of the first in view
            us.smoothScrollBy(0, us.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        List<NewsBean.RelationStock> shown = new ArrayList<>();
        for (int i = rows.findFirstVisibleItemPosition(); i <= rows.findLastVisibleItemPosition(); i++) {
            Object row = ((SlimAdapter) us.getAdapter()).getItem(i);
            if (row instanceof NewsBean && ((NewsBean) row).getStock() != null) shown.add(((NewsBean) row).getRelationStocks().get(0));
        }
        assertTrue(shown.size() > 1);
        for (NewsBean.RelationStock stock : shown) stock.setChg(-99999); // a change shown before the app went to the background
        StreamManager.stopAll();
        StreamManager.startAll(); // back: each watch asks again
        LocalServer.idleUntil(() -> shown.stream().noneMatch(stock -> stock.getChg() == -99999));
    }

    /** The like heart takes the colour it is given. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tint is drawn
    public void likeHeartTints() {
        YXHeartView heart = new YXHeartView(RuntimeEnvironment.getApplication());
        heart.setColor(Color.BLUE);
        assertEquals(Color.BLUE, ((BitmapDrawable) heart.getDrawable()).getBitmap().getPixel(12, 12));
    }

    /** The watchlist news page's language row, built without the skin, keeps the day colours under the night skin. */
    @Test
    public void languageRowWithoutSkinKeepsDayColours() {
        Context app = RuntimeEnvironment.getApplication();
        new DefaultSkinLoader().loadSkinInBackground(app, "night.skin");
        try {
            TextView tag = (TextView) new LanguageSelectionView(app, false).getChildAt(0);
            assertEquals(app.getColor(R.color.selector_language_selection), tag.getCurrentTextColor());
        } finally {
            SkinResources.getInstance().reset();
        }
    }

    /** Opened offline, the recommended page shows its error view with a retry; back online, the retry lists the news. */
    @Test
    public void offlineRecommendedPageRetries() throws Exception {
        NewsCache.saveRecommendNews(new ArrayList<>(), 1); // no news kept from before
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        StateLayout state = page.findViewById(R.id.state_layout);
        LocalServer.idleUntil(() -> state.getErrorRefreshView().isShown());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        state.getErrorRefreshView().performClick();
        RecyclerView news = page.findViewById(R.id.mNewsRecyclerView);
        LocalServer.idleUntil(() -> news.getAdapter().getItemCount() > 1); // the language row, then the news
        assertFalse(state.getErrorRefreshView().isShown());
    }

    /** Pulled up before its first page has come, the recommended page lists that page. */
    @Test
    public void recommendedPagePulledUpEarlyListsTheFirstPage() throws Exception {
        NewsCache.saveRecommendNews(new ArrayList<>(), 1); // no news kept from before
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_info).performClick();
        View page = page(main.findViewById(R.id.viewPager), 0);
        RecommendMainFragment recommended = FragmentManager.findFragment(page);
        recommended.onLoadMore(page.findViewById(R.id.refreshLayout));
        RecyclerView news = page.findViewById(R.id.mNewsRecyclerView);
        LocalServer.idleUntil(() -> news.getAdapter().getItemCount() > 1); // the language row, then the news
    }

    /** A finger drawn up over the list when the page is idle (a load's footer closed); false. */
    /** Shows the news tab's page at item and gives its view. */
    private static View page(ViewPager pager, int item) {
        pager.setCurrentItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, item)).requireView();
    }

    private static boolean pullUp(SmartRefreshLayout view) {
        if (view.getState() == RefreshState.LoadFinish) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        long t = SystemClock.uptimeMillis();
        for (int i = view.getState() == RefreshState.None ? 0 : 12; i <= 11; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, view.getWidth() / 2f, view.getHeight() / 2f - Math.min(i, 10) * 40, 0));
        }
        return false;
    }

    /** Each flash row's time and content (the sentence under its title): two flashes may tell the same move. */
    private static List<String> contents(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView time = row.findViewById(R.id.news_time_tv);
            for (String text : OnScreen.textList(row)) if (text.contains(" went from ")) rows.add(time.getText() + " " + text);
        }
        return rows;
    }

    /** The texts of all the list's rows (laid out on a screen tall enough for them). */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40_000);
        return OnScreen.texts(list);
    }
}
