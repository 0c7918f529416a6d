/*
 * Five tests drive the search pages. The first four start a StandInServer, point the app at it,
 * and in their finally blocks clear the user info, release StreamManager and stop the server. The
 * first test runs from MainActivity's search button through SearchAllActivity's results to a
 * stock's detail page and its watchlist button, then checks the history's order and layout. The
 * second covers SearchActivity's hot list, add button and kept history, and the third and fourth
 * check which tab's results and which page the view model's values bring. The fifth measures
 * AutoMeasureHeightViewPager on its own.
 */
package com.fentalor.stock.module.quote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.quote.search.api.StrategyItem;
import com.fentalor.stock.module.quote.search.view.AutoMeasureHeightViewPager;
import com.fentalor.stock.module.quote.search.view.SearchETFStrategyView;
import com.fentalor.stock.module.quote.search.view.StockFlowLayout;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.view.stockdetail.StockBottomView;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * From the running app's watchlist tab, the title-bar search opens SearchAllActivity; a
 * typed code fills the result list from the stand-in server's search, its row opens the stock's
 * detail and its heart adds the stock to the watchlist; the keyword joins the search history.
 * The watchlist's add-stock search (SearchActivity) opens with the hot list, adds a found stock,
 * keeps it in its history, opens it from there and clears the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Test
    public void searchFromTheWatchlistFindsOpensAndAddsTheStock() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInLogin.agreeAtLaunch()).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            main.findViewById(R.id.search_button).performClick();
            SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class,
                    Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
            View decor = search.getWindow().getDecorView();
            assertEquals(search.getString(R.string.search_hint), String.valueOf(((EditText) search.findViewById(R.id.et_search)).getHint()));
            // Tencent appears on the page before any keyword is typed, so this waits for the
            // page's first load before typing.
            LocalServer.idleUntil(() -> findText(decor, "Tencent") != null);
            System.out.println("search page: " + texts(decor));
            ((EditText) search.findViewById(R.id.et_search)).setText("00700");
            LocalServer.idleUntil(() -> findText(decor, "00700.HK") != null);
            View row = findText(decor, "00700.HK");
            // findText does not check visibility, so the row's Tencent label is checked with
            // isShown separately.
            assertTrue(((TextView) findText((View) row.getParent(), "Tencent")).isShown());
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();

            row.performClick();
            // Clicking the row starts StockDetailActivity with the market and code as extras,
            // which are read here from the intent the search page started.
            Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("hk", detail.getStringExtra("KEY_MARKET"));
            assertEquals("00700", detail.getStringExtra("KEY_CODE"));
            // After one result has been opened, the view model's history holds just the typed
            // keyword, not the row's name.
            assertEquals(Arrays.asList("00700"), search.getViewModel().history.getValue());

            Stock tencent = Stock.newStock("hk", "00700");
            assertFalse(SingleManager.getOptStockManager().containsStock(tencent));
            StockDetailActivity stock = Robolectric.buildActivity(StockDetailActivity.class, detail).setup().get();
            // The detail page is usable once its StockBottomView is in the tree; its watchlist
            // button adds the stock, which the next wait confirms through OptStockManager.
            LocalServer.idleUntil(() -> find(stock.getWindow().getDecorView(), StockBottomView.class) != null);
            assertEquals("Tencent", ((TextView) stock.findViewById(R.id.stock_name_tv)).getText().toString());
            find(stock.getWindow().getDecorView(), StockBottomView.class).findViewById(R.id.stock_watchlist_tv).performClick();
            LocalServer.idleUntil(() -> SingleManager.getOptStockManager().containsStock(tencent));
            System.out.println("detail: " + texts(stock.getWindow().getDecorView()));

            // a second keyword: the history shows both side by side, its clear button beside them
            ((EditText) search.findViewById(R.id.et_search)).setText("AAPL");
            LocalServer.idleUntil(() -> findText(decor, "AAPL.US") != null);
            row = findText(decor, "AAPL.US");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            ((EditText) search.findViewById(R.id.et_search)).setText("");
            View history = search.findViewById(R.id.history_view);
            RecyclerView keywords = history.findViewById(R.id.recycler_view);
            // Emptying the keyword shows the history view, and the wait also requires the older
            // keyword to be bound in its list.
            LocalServer.idleUntil(() -> history.isShown() && findText(keywords, "00700") != null);
            System.out.println("history: " + texts(history));
            // The newest keyword comes first: AAPL, typed second, precedes 00700.
            assertEquals("[" + search.getString(R.string.search_history) + "][AAPL][00700]", texts(history));
            android.graphics.Rect clear = new android.graphics.Rect();
            android.graphics.Rect shown = new android.graphics.Rect();
            history.findViewById(R.id.clear_view).getGlobalVisibleRect(clear);
            for (String keyword : new String[]{"AAPL", "00700"}) {
                // getGlobalVisibleRect returns true only when part of the keyword is on screen,
                // and the two rectangles not meeting shows that the clear button sits beside the
                // keywords rather than over them.
                assertTrue(keyword, findText(keywords, keyword).getGlobalVisibleRect(shown) && !android.graphics.Rect.intersects(clear, shown));
            }
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void theWatchlistsAddStockSearchKeepsItsHistory() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            // The add-stock search is opened with intent extras that name a watchlist group: group
            // 0, named All.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("group_id", 0).putExtra("group_name", "All");
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
            View decor = search.getWindow().getDecorView();
            // it opens with the server's hot list
            String popular = search.getString(R.string.popular_searches);
            // The hot list's title appearing in layout_fund marks the server's answer as shown,
            // while the hot stocks sit in layout_stock_flow.
            LocalServer.idleUntil(() -> findText(search.findViewById(R.id.layout_fund), popular) != null);
            System.out.println("add-stock search: " + texts(search.findViewById(R.id.layout_fund)));
            assertTrue(findText(search.findViewById(R.id.layout_stock_flow), "Tencent") != null);
            ((EditText) search.findViewById(R.id.search_key_et)).setText("00700");
            RecyclerView results = search.findViewById(R.id.recycler_view);
            LocalServer.idleUntil(() -> results.getChildCount() > 0);
            // stock_select_iv on the first result adds that stock, and the next line checks
            // OptStockManager right away.
            results.getChildAt(0).findViewById(R.id.stock_select_iv).performClick();
            assertTrue(SingleManager.getOptStockManager().containsStock(Stock.newStock("hk", "00700")));

            ((EditText) search.findViewById(R.id.search_key_et)).setText("");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StockFlowLayout history = search.findViewById(R.id.layout_stock_flow);
            // With the keyword cleared, the same layout_stock_flow switches from the hot list to
            // the history, titled with search_history.
            assertEquals(search.getString(R.string.search_history), ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
            findText(history, "Tencent").performClick();
            Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("00700", detail.getStringExtra("KEY_CODE"));

            // A new SearchActivity built from the same intent still shows Tencent, so the history
            // outlives the page that recorded it.
            SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StockFlowLayout kept = again.findViewById(R.id.layout_stock_flow);
            assertTrue(findText(kept, "Tencent") != null);
            kept.getMoreV().performClick();
            kept.getClearV().performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // After clearing, no view under layout_fund reads the history title, so the history
            // section is gone.
            assertEquals(null, findText(again.findViewById(R.id.layout_fund), search.getString(R.string.search_history)));
        } finally {
            // Removing 00700 from group 0 keeps the watchlist change from carrying into later
            // tests.
            SingleManager.getOptStockManager().removeStock(0, Stock.newStock("hk", "00700"));
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void aSymbolTabShownAgainAnswersTheLongerKeyword() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
            EditText input = search.findViewById(R.id.et_search);
            ViewPager pages = search.findViewById(R.id.view_pager);
            // the symbol tab answers "00" and lists several codes
            input.setText("00");
            // With "00", tab 0 lists 00700.HK among its codes, and tab 1, once shown, lists more
            // than one code.
            LocalServer.idleUntil(() -> codes(pages, 0).contains("00700.HK"));
            pages.setCurrentItem(1);
            LocalServer.idleUntil(() -> codes(pages, 1).size() > 1);
            // typed on while the overview shows: back on the symbol tab only 00700 is listed
            pages.setCurrentItem(0);
            // The longer keyword is typed while tab 0 is current; tab 1 must then list only
            // 00700.HK when shown again, not its earlier answer for "00".
            input.setText("00700");
            LocalServer.idleUntil(() -> codes(pages, 0).equals(Arrays.asList("00700.HK")));
            pages.setCurrentItem(1);
            LocalServer.idleUntil(() -> codes(pages, 1).equals(Arrays.asList("00700.HK")));
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void aSectionTitleOpensOnlyAPageThatHoldsItsTab() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
            ViewPager pages = search.findViewById(R.id.view_pager);
            ((EditText) search.findViewById(R.id.et_search)).setText("00700");
            LocalServer.idleUntil(() -> codes(pages, 0).contains("00700.HK"));
            // a posts title (type 5) has no page of its own, the news title (type 4) opens the news page
            search.getViewModel().count.setValue(5);
            // The pager's page follows the count value that was set: 5 leaves it where it was
            // (page 0), while 4 moves it to page 2.
            assertEquals(0, pages.getCurrentItem());
            search.getViewModel().count.setValue(4);
            assertEquals(2, pages.getCurrentItem());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    @Test
    public void theCardPagerMeasuresItsCardsWithoutAddingMore() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SearchETFStrategyView cards = new SearchETFStrategyView(host);
        AutoMeasureHeightViewPager pager = new AutoMeasureHeightViewPager(host, null);
        host.setContentView(pager);
        pager.setAdapter(cards.new Adapter(cards.getContext(), Arrays.asList(new StrategyItem(), new StrategyItem())));
        // Three measure passes, at 900 wide and at most 3000 tall, must keep two child views (one
        // per StrategyItem) and a height below the 3000 bound.
        for (int i = 0; i < 3; i++) pager.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        assertEquals(2, pager.getChildCount());
        assertTrue(pager.getMeasuredHeight() < 3000);
    }

    /** The codes listed on a result tab, in order. */
    private static List<String> codes(ViewPager pages, int tab) {
        List<String> found = new ArrayList<>();
        // Reads the tab's fragment view from the adapter; until that view exists the list is
        // empty, so idleUntil keeps polling.
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView();
        if (page == null) return found;
        // The pattern takes bracketed codes made of digits and capitals with a .HK, .US, .SH or
        // .SZ suffix. From [Tencent][00700.HK] it takes 00700.HK, while Tencent has lower-case
        // letters and is skipped.
        Matcher code = Pattern.compile("\\[([0-9A-Z]+\\.(HK|US|SH|SZ))\\]").matcher(texts(page));
        while (code.find()) found.add(code.group(1));
        return found;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE yields nothing, and neither do its children, and a TextView
        // with empty text adds no brackets. For example, a visible layout holding a TextView AAPL,
        // an empty TextView and a GONE TextView 00700 yields [AAPL].
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /**
     * A depth-first search that returns the view itself or its first descendant of the given type,
     * or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly, in tree order, and ignores visibility, so a hidden
        // TextView can match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
