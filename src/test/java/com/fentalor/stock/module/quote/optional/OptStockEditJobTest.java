package com.fentalor.stock.module.quote.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.AppInitAction;
import com.fentalor.stock.utils.AppConfigUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * Job 4, the watchlist edit: the logged-in user's "All" group lists the watchlist's stocks; the
 * last one (Apple) is moved to the top, then selected and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OptStockEditJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void editMovesAStockToTheTopAndDeletesIt() throws Exception {
        // The broker's switches (the watchlist's markets) are fetched and taken up as at a next start.
        AppConfigUtils.ConfigHolder.refresh();
        LocalServer.idleUntil(() -> (GlobalConfig.isDebug() ? AppConfigUtils.debugConfig() : AppConfigUtils.releaseConfig()).getFunction() != null);
        AppInitAction.INSTANCE.invoke();
        LocalServer.idleUntil(() -> SingleManager.getOptStockManager().getGroup(0) != null); // the manager has started
        StandInLogin.logIn(standIn.server());
        LocalServer.idleUntil(() -> SingleManager.getOptStockManager().containsStockId("usAAPL"));
        int count = SingleManager.getOptStockManager().getStocks(0).size();
        OptStockEditActivity edit = Robolectric.buildActivity(OptStockEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shownList(edit.getWindow().getDecorView());
        List<String> rows = codes(list);
        assertEquals(count, rows.size());
        assertEquals("AAPL.US", rows.get(rows.size() - 1));

        list.getChildAt(rows.size() - 1).findViewById(R.id.to_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AAPL.US", codes(list).get(0));
        assertEquals("usAAPL", SingleManager.getOptStockManager().getStocks(0).get(0).getId());

        list.getChildAt(0).findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView delete = ((View) list.getParent()).findViewById(R.id.delete);
        assertEquals(edit.getString(R.string.optionalStockManager_deleteWithNumber, 1), delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows.subList(0, rows.size() - 1), codes(list));
        assertEquals(false, SingleManager.getOptStockManager().containsStockId("usAAPL"));
        edit.findViewById(R.id.finish_tv).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    private static List<String> codes(RecyclerView list) {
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
