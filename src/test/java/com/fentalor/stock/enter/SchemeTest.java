/*
 * Sends a deep link through SchemeActivity twice, first with no MainActivity built and then with
 * one running, and then calls SchemeRouter.handleUri directly on the running main screen for a
 * tab, an order-record list and an order ticket. The cold pass must start LauncherActivity, and
 * the warm pass must forward the same data Uri to MainActivity, which the test delivers through
 * newIntent. StandInServer is started and pointed at first, and the finally block destroys the
 * main screen before stopping the server.
 */
package com.fentalor.stock.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.IncludeTradeOrderBinding;
import com.fentalor.stock.feature.SchemeRouter;
import com.fentalor.stock.module.trade.BaseTradeOrderFragment;
import com.fentalor.stock.module.trade.TradeOrderActivity;
import com.fentalor.stock.module.trade.order.AllOrderActivity;
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment;
import com.yx.basic.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** A deep link enters through SchemeActivity and the router opens the tab it names, or the order ticket. */
@RunWith(RobolectricTestRunner.class)
public class SchemeTest {
    @Test
    public void deepLinkReachesTheRunningMainScreenAndOpensItsTab() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointAppAtMe();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zaldavex-hk://stock.app/main?tag=market"));
        // No MainActivity exists yet, so SchemeActivity starts the launcher instead of forwarding
        // the link.
        SchemeActivity cold = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertEquals(LauncherActivity.class.getName(),
                Shadows.shadowOf(cold).getNextStartedActivity().getComponent().getClassName());

        // Building MainActivity before the second SchemeActivity is what makes the second pass
        // warm; the try/finally stops the activity and the server even when an assertion fails.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            SchemeActivity warm = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
            Intent forwarded = Shadows.shadowOf(warm).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
            assertEquals(link.getData(), forwarded.getData());
            // Robolectric does not deliver started intents by itself, so the forwarded intent is
            // handed to MainActivity through newIntent before its tab is checked.
            controller.newIntent(forwarded);
            assertTrue(((RadioButton) controller.get().findViewById(R.id.radio_market)).isChecked());

            // A link with a host the router does not accept returns false and leaves the info tab
            // unchecked.
            assertFalse(SchemeRouter.handleUri(controller.get(), Uri.parse("zaldavex-hk://elsewhere.app/main?tag=info")));
            assertFalse(((RadioButton) controller.get().findViewById(R.id.radio_info)).isChecked());

            // a link to the US option orders opens the order records on that account
            SchemeRouter.handleUri(controller.get(), Uri.parse("zaldavex-hk://stock.app/order_record?market=usoption"));
            // getNextStartedActivity takes the intent the main screen just started, so each route
            // is checked right after its own handleUri call.
            Intent records = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(AllOrderActivity.class.getName(), records.getComponent().getClassName());
            // The account travels as the int extra key_account_type holding the enum's code.
            assertEquals(BaseAllOrderFragment.AccountType.US_OPTION.getCode(), records.getIntExtra("key_account_type", 0));

            // a link's order ticket has the stock's code only: its confirm names it from the ticket's quote, amount grouped
            SchemeRouter.handleUri(controller.get(), Uri.parse("zaldavex-hk://stock.app/stock_trade?market=hk&code=00700"));
            // The ticket is built from the intent the router started, so it gets the market and
            // code from the link.
            TradeOrderActivity trade = Robolectric.buildActivity(TradeOrderActivity.class,
                    Shadows.shadowOf(controller.get()).getNextStartedActivity()).setup().get();
            // binding is read from the fragment in layout_content; the cast expects that fragment
            // to be a BaseTradeOrderFragment.
            IncludeTradeOrderBinding form = ((BaseTradeOrderFragment<?>) trade.getSupportFragmentManager().findFragmentById(R.id.layout_content)).binding;
            // The price field is filled from the quote fetched from the server, so the test waits
            // for it before overwriting price and count.
            LocalServer.idleUntil(() -> !form.etPrice.getText().isEmpty());
            form.etPrice.getEditText().setText("280");
            form.etCount.getEditText().setText("100");
            form.btBuy.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Tencent (00700)", ((TextView) confirm.findViewById(R.id.dialog_stock_name_tv)).getText().toString());
            // 280 × 100 gives 28,000.00, grouped by thousands with two decimals; startsWith allows
            // more text after the amount.
            assertTrue(((TextView) confirm.findViewById(R.id.dialog_order_money)).getText().toString().startsWith("28,000.00"));
        } finally {
            controller.pause().stop().destroy();
            server.stop();
        }
    }
}
