package com.fentalor.stock.module.quote.stockpicker;

import static com.yx.basic.OnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.loopview.LoopView;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.LocaleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.localization.LanguageManager;

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * In StockPickerActivity the logged-in user picks "Price: Over 100" on the HK page; the
 * summary counts the matches, the result screen lists them (each priced over 100), and the screen
 * saved from there shows among the user's screens (MyStockPickActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class StockPickerJobTest {
    @Before
    public void inEnglish() {
        // The language type and the "en_US" locale are both set, so the "Price" label and the "0
        // of" summary prefix used below match in English.
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), 3);
        LanguageManager.requireInstance().setLanguage("en_US");
    }

    @Test
    public void chosenConditionsListTheMatchingStocksAndTheScreenIsSaved() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            // Logging in comes before the activity is built, since the save step later requires a
            // logged-in user.
            StandInLogin.logIn(server);
            StockPickerActivity picker = Robolectric.buildActivity(StockPickerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StockPickerActivity.class)).setup().get();
            assertEquals(picker.getString(R.string.stock_picker_screener), ((TextView) picker.findViewById(R.id.picker_title)).getText().toString());
            View page = picker.getSupportFragmentManager().getFragments().get(0).getView();
            // The condition rows arrive from the server, so the test waits for the "Price" label
            // before searching for it.
            LocalServer.idleUntil(() -> find(page, "Price") != null);
            View price = find(page, "Price");
            while (!(price.getParent() instanceof RecyclerView)) price = (View) price.getParent();
            // The click goes to the row found by climbing up from the label to the RecyclerView's
            // direct child, not to the label itself.
            price.performClick();
            Dialog wheel = ShadowDialog.getLatestDialog();
            ((LoopView) wheel.findViewById(R.id.loop_view)).setCurrentPosition(2);
            wheel.findViewById(R.id.action_btn).performClick();
            TextView summary = page.findViewById(R.id.summary_select);
            // The summary keeps its "0 of" text until the chosen condition is counted, so this
            // wait holds until that count arrives.
            LocalServer.idleUntil(() -> !summary.getText().toString().startsWith("0 of"));

            page.findViewById(R.id.picker_search).performClick();
            StockPickResultActivity result = Robolectric.buildActivity(StockPickResultActivity.class,
                    Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
            RecyclerView rows = result.findViewById(R.id.recycler_view);
            LocalServer.idleUntil(() -> rows.getChildCount() > 0);
            List<String> shown = new ArrayList<>();
            // getChildCount covers only the rows laid out, so just the visible results are checked
            // and collected.
            for (int i = 0; i < rows.getChildCount(); i++) {
                // The first child of each row's scroll_layout holds the price; non-numeric text
                // throws here and fails the test.
                String priceText = ((TextView) ((ViewGroup) rows.getChildAt(i).findViewById(R.id.scroll_layout)).getChildAt(0)).getText().toString();
                assertTrue(priceText, Double.parseDouble(priceText) > 100);
                shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.code_text)).getText().toString());
            }
            System.out.println("HK stocks over 100: " + shown);
            // With 3 rows shown the summary must read "1 of 3 stocks", tying the summary's count
            // to the rows listed.
            assertEquals("1 of " + shown.size() + " stocks", summary.getText().toString());
            assertTrue(((TextView) result.findViewById(R.id.tv_stock_count)).getText().toString().contains(String.valueOf(shown.size())));

            result.findViewById(R.id.btn_right).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.et_input)).setText("My screen");
            name.findViewById(R.id.tv_confirm).performClick();
            // The save button turning disabled is the sign the save request has finished.
            LocalServer.idleUntil(() -> !result.findViewById(R.id.btn_right).isEnabled());

            // The user's screens are opened from the picker, and the intent it started builds
            // MyStockPickActivity.
            picker.findViewById(R.id.picker_action).performClick();
            MyStockPickActivity mine = Robolectric.buildActivity(MyStockPickActivity.class,
                    Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
            LocalServer.idleUntil(() -> find(mine.getWindow().getDecorView(), "My screen") != null);
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }
}
