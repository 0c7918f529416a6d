package com.fentalor.stock.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.PdfActivity;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.response.AssetsResponse;
import com.fentalor.stock.module.trade.exchange.CurrencyExchangeActivity;
import com.fentalor.stock.module.trade.hold.EndOrderActivity;
import com.fentalor.stock.module.trade.hold.model.TradeHoldMenu;
import com.fentalor.stock.views.DialogAuthInputView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.OnScreen;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInLogin;
import standin.server.StandInServer;

import static com.yx.basic.LocalServer.idleUntil;

/** The trade menu's currency exchange (then its statement) and fund transfer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FundJobTest {
    private StandInServer server;
    private Activity host;

    /**
     * Each test starts on a fresh server, already logged in, with a host activity that records
     * what the menu items start.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Clears the logged-in user so the next test's login starts clean, releases the quote streams,
     * then stops the server.
     */
    @After
    public void tearDown() {
        SingleManager.getUserInfo().clearUserInfo();
        StreamManager.release();
        server.stop();
    }

    @Test
    public void exchangeFromTheUsMenuPassesTheTradeLoginAndMovesTheCash() throws Exception {
        // The swap item is clicked with a null view, and the activity it started is built from the
        // recorded intent.
        new TradeHoldMenu(host, "us").getSwapItem().getClickListener().onClick(null);
        Activity exchange = Robolectric.buildActivity(CurrencyExchangeActivity.class, next()).setup().get();
        TextView available = exchange.findViewById(R.id.tv_available_money);
        // The US cash of 100,000.00 must have loaded before an amount is entered.
        idleUntil(() -> available.getText().toString().startsWith("100,000.00"));
        View screen = exchange.getWindow().getDecorView(); // the currency the user taps to pick another is shown in the tapped row
        // A full 1080 × 1920 layout gives the views real heights, which the height check needs.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(exchange.findViewById(R.id.mCurrencyLeftLayout).getHeight() > 0);
        EditText amount = exchange.findViewById(R.id.input_money);
        amount.requestFocus();
        amount.setText("20000");
        exchange.findViewById(R.id.exchange_btn).performClick();
        // The exchange first shows a confirmation dialog, found by its mGap1 view, and only then
        // the trade-password dialog.
        idleUntil(() -> dialogWith(R.id.mGap1) != null);
        dialogWith(R.id.mGap1).findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> dialogWith(R.id.password_et) != null);
        Dialog password = dialogWith(R.id.password_et);
        assertEquals("交易密碼", ((TextView) password.findViewById(R.id.title_tv)).getText().toString()); // the trade-password dialog's title
        ((DialogAuthInputView) password.findViewById(R.id.password_et)).getEditText().setText("123456");
        password.findViewById(R.id.tv_confirm).performClick();
        // 20,000 out of 100,000 leaves 80,000.00.
        idleUntil(() -> available.getText().toString().startsWith("80,000.00"));

        TestObserver<BaseResponse<AssetsResponse>> assets = TradeLoader.get().queryAssets("hk").test();
        idleUntil(() -> !assets.values().isEmpty());
        // The HK cash rose by the exchanged amount: 20000.00 USD gave 156000.00 HKD, so 1,000,000
        // + 156,000 = 1156000.0.
        assertEquals("1156000.0", assets.values().get(0).getData().getHoldAssetRespVOS().get(0).getCashBalance());

        // the statements list today's daily statement, which opens as a PDF of what the account did
        new TradeHoldMenu(host, "us").getEndOrderItem().getClickListener().onClick(null);
        Activity statements = Robolectric.buildActivity(EndOrderActivity.class, next()).setup().get();
        RecyclerView list = statements.findViewById(R.id.recycler_view);
        // The list is laid out on each check, since its rows only become children after layout.
        idleUntil(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertEquals(statements.getString(R.string.daily_settlement_text), ((TextView) row.findViewById(R.id.tv_settle_type)).getText().toString());
        // The statement's date is today in Hong Kong time, which can differ from the date where
        // the test runs.
        assertEquals(LocalDate.now(ZoneId.of("Asia/Hong_Kong")).toString(), ((TextView) row.findViewById(R.id.tv_settle_time)).getText().toString());
        assertTrue(row.findViewById(R.id.layout_content).getHeight() > 0); // the tapped part of the row holds it
        row.findViewById(R.id.layout_content).performClick();
        idleUntil(() -> Shadows.shadowOf(statements).peekNextStartedActivity() != null);
        Intent pdf = Shadows.shadowOf(statements).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // key_url holds a local file path. ISO-8859-1 maps each byte to one char, so the PDF
        // header and its text can be searched as a string.
        String text = new String(Files.readAllBytes(Paths.get(pdf.getStringExtra("key_url"))), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Exchanged 20000.00 USD to 156000.00 HKD"));
        // the statement opens under a titled bar (Traditional Chinese, the default), not an empty one
        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        assertEquals("文件", ((TitleBar) viewer.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        // The whole flow must leave no request that the server could not answer.
        assertEquals("[]", server.unknownPaths().toString());
    }

    /** The statements' account filter opens the account types, and the one picked heads the filter. */
    @Test
    public void theStatementsAccountFilterPicksAnotherAccount() throws Exception {
        new TradeHoldMenu(host, "us").getEndOrderItem().getClickListener().onClick(null);
        Activity statements = Robolectric.buildActivity(EndOrderActivity.class, next()).setup().get();
        TextView account = statements.findViewById(R.id.tv_settle_account);
        account.performClick();
        // The account filter opens as a popup, read from the latest one that the application
        // showed.
        PopupWindow types = Shadows.shadowOf(statements.getApplication()).getLatestPopupWindow();
        assertTrue(types != null && types.isShowing());
        View list = types.getContentView();
        // The popup content is measured with an AT_MOST height so it takes its natural height,
        // then laid out at that height so its rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View option = OnScreen.find(list, statements.getString(R.string.option_account_text));
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        assertEquals(statements.getString(R.string.option_account_text), account.getText().toString());
    }

    @Test
    public void transferBetweenTheUsersAccountsNeedsThePayingAccountsPassword() throws Exception {
        new TradeHoldMenu(host, "hk").getFundsTransferItem().getClickListener().onClick(null);
        Activity transfer = Robolectric.buildActivity(FundAllocationActivity.class, next()).setup().get();
        TextView balance = transfer.findViewById(R.id.tv_available_balance);
        // The HK balance of 1,000,000 must have loaded first.
        idleUntil(() -> "1,000,000".contentEquals(balance.getText()));
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("2500");
        transfer.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> dialogWith(R.id.password_et) != null);
        Dialog password = dialogWith(R.id.password_et);
        ((DialogAuthInputView) password.findViewById(R.id.password_et)).getEditText().setText("123456");
        // This dialog confirms with submit_btn, not tv_confirm as the exchange dialog does.
        password.findViewById(R.id.submit_btn).performClick();
        // On success the transfer screen finishes and starts the result screen, whose recorded
        // intent is used next.
        idleUntil(() -> transfer.isFinishing());
        Activity result = Robolectric.buildActivity(FundAllocateApplyResultActivity.class,
                Shadows.shadowOf(transfer).getNextStartedActivity()).setup().get();
        assertEquals("80001235", ((TextView) result.findViewById(R.id.tv_account_to)).getText().toString());

        new TradeHoldMenu(host, "hk").getFundsTransferItem().getClickListener().onClick(null);
        Activity again = Robolectric.buildActivity(FundAllocationActivity.class, next()).setup().get();
        TextView left = again.findViewById(R.id.tv_available_balance);
        // A new transfer screen shows 1,000,000 − 2,500 = 997,500.
        idleUntil(() -> "997,500".contentEquals(left.getText()));
    }

    /** An amount whose first decimal is zero, such as 1.05, is typed key by key into the transfer. */
    @Test
    public void theTransferAmountTakesAZeroFirstDecimal() throws Exception {
        new TradeHoldMenu(host, "hk").getFundsTransferItem().getClickListener().onClick(null);
        Activity transfer = Robolectric.buildActivity(FundAllocationActivity.class, next()).setup().get();
        EditText amount = transfer.findViewById(R.id.et_transfer_amount);
        // Each key is appended on its own, so the field handles four separate text changes as
        // typing would, not one set of the whole string.
        for (String key : new String[]{"1", ".", "0", "5"}) {
            amount.getText().append(key);
        }
        assertEquals("1.05", amount.getText().toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each menu click is matched with
     * exactly one call.
     */
    private Intent next() {
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /**
     * Returns the first showing dialog that holds a view with this id, or null, which keeps
     * idleUntil waiting.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
