/*
 * One long test drives the watchlist from MainActivity against the StandInServerRule's server. The
 * manager icon opens OptStockEditActivity, whose last row (AAPL.US) is moved to the top, selected
 * and deleted; the result is checked in OptStockManager's group 0 and then on the server through
 * serverAll(). The test then long-presses Tencent on the tab to use the popup's move-to-top and
 * edit entries, and finally opens the landscape list. codes() and names() lay the list out before
 * reading it, and shownList() picks the edit page's visible list.
 */
package com.fentalor.stock.module.quote.optional;

import static com.yx.basic.OnScreen.textList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.yx.basic.LocalServer;
import com.yx.basic.OnScreen;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.OptGetResponse;
import com.yx.basic.model.optstock.api.OptLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * The watchlist edit: the logged-in user's "All" group lists the watchlist's stocks with their
 * names; the last one (Apple) is moved to the top, then selected and deleted at once; both edits
 * reach the server. The tab's own long-press "move to top" names its stock as well, and its "edit" opens with that
 * stock selected.
 */
@RunWith(RobolectricTestRunner.class)
public class OptStockEditJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void editMovesAStockToTheTopAndDeletesIt() throws Exception {
        // from the watchlist tab, once it lists the user's stocks by name
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInLogin.agreeAtLaunch()).setup().get();
        StandInLogin.logIn(standIn.server());
        LocalServer.idleUntil(() -> textList(main.findViewById(R.id.content)).contains("Apple"));
        // The local count of group 0 is taken before any editing, and the edit page must list
        // exactly this many rows.
        int count = SingleManager.getOptStockManager().getStocks(0).size();
        main.findViewById(R.id.opt_manager_iv).performClick();
        // getNextStartedActivity takes the intent that the click started, so building from it
        // gives the edit page the extras the tab sent.
        OptStockEditActivity edit = Robolectric.buildActivity(OptStockEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // shownList walks the decor view depth-first and returns the first RecyclerView that is
        // shown, skipping lists on hidden pages.
        RecyclerView list = shownList(edit.getWindow().getDecorView());
        List<String> rows = codes(list);
        assertEquals(count, rows.size());
        assertEquals("AAPL.US", rows.get(rows.size() - 1));
        assertEquals("Apple", names(list).get(rows.size() - 1));
        // The server's ids are captured before any edit, so they can be compared once the upload
        // has run.
        List<String> onServer = serverAll();
        // the bar's words show: "Delete (0)" not in the page's white, "New group" on the groups page
        int grey = ((TextView) ((View) list.getParent()).findViewById(R.id.delete)).getCurrentTextColor();
        assertTrue(Color.alpha(grey) == 255 && Color.red(grey) < 200);
        ViewPager pages = edit.findViewById(R.id.viewpager);
        // instantiateItem fetches page 1's fragment, so the groups page's view can be read without
        // switching to that page.
        View groups = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertEquals(edit.getString(R.string.add_group), ((TextView) groups.findViewById(R.id.tv_update_group)).getText().toString());

        list.getChildAt(rows.size() - 1).findViewById(R.id.to_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(edit.getString(R.string.stock_toTop, "Apple"), ShadowToast.getTextOfLatestToast());
        assertEquals("AAPL.US", codes(list).get(0));
        // The manager keys the stock as market plus code (usAAPL), while the row shows AAPL.US.
        assertEquals("usAAPL", SingleManager.getOptStockManager().getStocks(0).get(0).getId());

        // Tapping a row's container selects it, which turns the Delete label into its numbered
        // form with a count of 1.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView delete = ((View) list.getParent()).findViewById(R.id.delete);
        assertEquals(edit.getString(R.string.optionalStockManager_deleteWithNumber, 1), delete.getText().toString());
        delete.performClick();
        // Delete opens a dialog, and the removal is checked after the dialog's confirm button is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Moving AAPL up and then deleting it leaves the other rows in their first order; for
        // example, [A, B, AAPL] becomes [A, B].
        assertEquals(rows.subList(0, rows.size() - 1), codes(list));
        assertEquals(false, SingleManager.getOptStockManager().containsStockId("usAAPL"));
        // the two edits, a second apart, both reach the server once its upload has run
        LocalServer.idleUntil(() -> !serverAll().equals(onServer));
        // Removing usAAPL from the snapshot gives the expected server list, so the move to the top
        // left no other change on the server.
        onServer.remove("usAAPL");
        assertEquals(onServer, serverAll());
        edit.findViewById(R.id.finish_tv).performClick();
        assertTrue(edit.isFinishing());

        // back on the tab, a long press on Tencent's row and "move to top" in its popup name it too
        View row = OnScreen.find(main.findViewById(R.id.content), "Tencent");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Only ACTION_DOWN is sent, with no up event, and the looper is then advanced by a second
        // so the held press counts as a long press and the popup opens.
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The popup is found as the application's latest PopupWindow; tv_stick is its move-to-top
        // entry, as the toast checked next shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_stick).performClick();
        assertEquals(edit.getString(R.string.stock_toTop, "Tencent"), ShadowToast.getTextOfLatestToast());
        // its popup's "edit" opens the edit page with Tencent already selected
        row = OnScreen.find(main.findViewById(R.id.content), "Tencent");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        OptStockEditActivity picked = Robolectric.buildActivity(OptStockEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView pickedDelete = ((View) shownList(picked.getWindow().getDecorView()).getParent()).findViewById(R.id.delete);
        // A Delete label with a count of 1 shows that the page opened with one stock, Tencent,
        // already selected.
        assertEquals(picked.getString(R.string.optionalStockManager_deleteWithNumber, 1), pickedDelete.getText().toString());
        picked.finish();

        // turned sideways, the list names its rows under its column titles
        main.findViewById(R.id.iv_to_land).performClick();
        OptStockListLandActivity land = Robolectric.buildActivity(OptStockListLandActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView landRows = land.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> landRows.getChildCount() > 0);
        TextView name = landRows.getChildAt(0).findViewById(R.id.stock_name_tv);
        // Tencent comes first because it was moved to the top just before.
        assertEquals("Tencent", name.getText().toString());
        int[] titles = new int[2], at = new int[2];
        land.findViewById(R.id.title_container).getLocationInWindow(titles);
        name.getLocationInWindow(at);
        // The name's top edge is at or below the title container's bottom edge, both measured in
        // window coordinates, so the row sits under the column titles.
        assertTrue(at[1] >= titles[1] + land.findViewById(R.id.title_container).getHeight());
        // The comparison uses the list's string form, so a failure prints the unknown paths.
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /** The ids of the server's "All" group, as the watchlist's own request reads them. */
    private static List<String> serverAll() {
        // Subscribes a TestObserver to the watchlist's own fetch for group 0 and waits until a
        // response arrives. It then reads the ids of the response's first group, and idleUntil's
        // InterruptedException becomes an AssertionError.
        try {
            TestObserver<BaseResponse<OptGetResponse>> answer = new OptLoader().getStocksFromNet(0).test();
            LocalServer.idleUntil(() -> !answer.values().isEmpty());
            List<String> ids = new ArrayList<>();
            for (OptGetResponse.GroupBean.StockBean stock : answer.values().get(0).getData().group.get(0).list) {
                ids.add(stock.getId());
            }
            return ids;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> names(RecyclerView list) {
        // codes() is called only for its measure and layout, so the rows are bound before their
        // names are read.
        codes(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.stock_name)).getText().toString());
        }
        return names;
    }

    private static List<String> codes(RecyclerView list) {
        // RecyclerView adds its child views during layout, so the list is measured and laid out at
        // 1080 by 1920 before its children are read; rows beyond that height are not listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.stock_code)).getText().toString());
        }
        return codes;
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
