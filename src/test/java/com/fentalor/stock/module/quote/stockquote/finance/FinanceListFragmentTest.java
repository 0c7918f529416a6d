package com.fentalor.stock.module.quote.stockquote.finance;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The F10 statements of a share against the stand-in server: the income statement, balance sheet
 * and cash flow of the last year are listed with their currency and period end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class FinanceListFragmentTest {

    @Test
    public void listsTheThreeStatementsOfTheLastYear() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Bundle args = new Bundle();
            args.putParcelable("KEY_STOCK", Stock.newStock("hk00700"));
            // commitNow attaches the fragment at once, so its views can be looked up directly
            // afterwards.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FinanceListFragment().initialization(args))
                    .commitNow();

            TextView netIncome = activity.findViewById(R.id.tv_net_income);
            TextView equity = activity.findViewById(R.id.tv_total_equity);
            TextView operations = activity.findViewById(R.id.tv_cash_from_operations);
            // The fields are filled only after the server answers; polling until all three are
            // non-empty keeps the assertions from reading them before that.
            idleUntil(() -> !netIncome.getText().toString().isEmpty() && !equity.getText().toString().isEmpty()
                    && !operations.getText().toString().isEmpty());
            // 17.8 earned on each of 9.3 billion shares from 71 of revenue, a book value of 110 a share
            assertEquals(QuoteFormatter.format(17.8 * 9_300_000_000L), netIncome.getText().toString());
            assertEquals(QuoteFormatter.format(110.0 * 9_300_000_000L), equity.getText().toString());
            // The margin follows from the figures above, since the share count cancels: 17.8 / 71
            // = 0.2507..., shown as 25.07%.
            assertEquals("25.07%", ((TextView) activity.findViewById(R.id.tv_net_income_margin)).getText().toString());
            String unit = ((TextView) activity.findViewById(R.id.tv_profit_current_type)).getText().toString();
            assertTrue(unit, unit.contains("HKD"));
            String year = ((TextView) activity.findViewById(R.id.tv_profit_year)).getText().toString();
            // Only checks that the period-end text contains "12", not a whole date.
            assertTrue(year, year.contains("12"));
            // The list of unknown paths is the failure message, so a failure shows which requests
            // went unanswered.
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
        } finally {
            server.stop();
        }
    }
}
