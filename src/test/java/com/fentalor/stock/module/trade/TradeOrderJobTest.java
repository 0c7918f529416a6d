/*
 * Runs the order ticket end to end against the server provided by the standIn rule. signIn logs in
 * and then unlocks trading, and buy fills the ticket's form and confirms the order dialog. The
 * tests then read the results back through TradeLoader or through other screens. The helpers find
 * fragments, dialogs and text in view trees, and lay views out at a fixed 1080 × 1920 so that
 * positions and children exist. The local idleUntil runs the main looper until a condition holds
 * or ten seconds pass, without failing on timeout, so the assertions after it report what went
 * wrong.
 */
package com.fentalor.stock.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.IncludeTradeOrderBinding;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.module.trade.api.response.AssetsResponse;
import com.fentalor.stock.module.trade.api.response.HoldInfo;
import com.fentalor.stock.module.trade.api.response.TodayOrderListBean;
import com.fentalor.stock.module.trade.hold.AccountActivity;
import com.fentalor.stock.module.trade.hold.HoldRecordFragment;
import com.fentalor.stock.module.trade.hold.model.TradeHoldMenu;
import com.fentalor.stock.module.trade.order.AllOrderActivity;
import com.fentalor.stock.module.trade.order.AllTradeOrderFragment;
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment.AccountType;
import com.fentalor.stock.module.trade.order.ConditionOrderFragment;
import com.fentalor.stock.module.trade.order.ConditionStockOrderRecordFrag;
import com.fentalor.stock.module.trade.order.StallFragment;
import com.yx.basic.LocalServer;
import com.yx.basic.OnScreen;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LocaleHelper;
import com.fentalor.stock.views.DialogAuthInputView;
import com.fentalor.stock.module.trade.order.TodayOrderFragment;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SafetyUtil;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.localization.LanguageManager;
import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/** A buy from the order ticket fills and is held; the order records then show it, beside the condition-order page. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderJobTest {
    /**
     * Each test reaches its server through standIn.server().
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void buyFromTheTicketShowsInTodayOrdersAndHoldings() throws Exception {
        AppConfigUtils.ConfigHolder.refresh(); // the broker's feature switches, as the start fetches them
        // The wait lasts until the switches have arrived, before signIn and before the ticket is
        // built.
        idleUntil(() -> AppConfigUtils.debugConfig().getFunction() != null);
        signIn();
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        // The ticket fragment is added asynchronously, so it is used only once it exists and is
        // added.
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        BaseTradeOrderFragment<?> ticket = ticket(activity);
        // the ticket reads the stock (code, price) at its top, above the form and the order book's tabs
        laidOut(activity.getWindow().getDecorView());
        // y compares window positions, which is why the decor view was laid out just before.
        assertTrue(y(activity.findViewById(R.id.tv_price)) < y(activity.findViewById(R.id.layout_trade_order)));
        assertTrue(y(activity.findViewById(R.id.tv_search_stock)) < y(activity.findViewById(R.id.tab_layout)));
        IncludeTradeOrderBinding form = ticket.binding;
        buy(form, "500", "100");
        // The form clears its count once the order has gone through, and that is the signal waited
        // on.
        idleUntil(() -> form.etCount.getText().isEmpty());

        // Today's orders are read back from the server, and the first one must be 00700.
        TestObserver<BaseResponse<List<TodayOrderListBean>>> today = TradeLoader.get().queryTodayOrderRecord("hk").test();
        idleUntil(() -> !today.values().isEmpty() && !today.values().get(0).getData().isEmpty());
        TodayOrderListBean order = today.values().get(0).getData().get(0);
        assertEquals("00700", order.symbol);
        TestObserver<BaseResponse<AssetsResponse>> assets = TradeLoader.get().queryAssets("hk").test();
        idleUntil(() -> !assets.values().isEmpty());
        // held becomes true if any HK asset item lists 00700 among its holdings; items without
        // holdings are skipped.
        boolean held = false;
        for (AssetsResponse.HoldAssetItem item : assets.values().get(0).getData().getHoldAssetRespVOS()) {
            if (item.getHoldInfos() != null) for (HoldInfo h : item.getHoldInfos()) held |= "00700".equals(h.getSymbol());
        }
        assertTrue(held);

        // the positions page lists it under the column titles, and a tap on its row opens the row's Buy/Sell bar
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountActivity.Companion.start(host, "hk");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // A one-slot array lets the lambda keep the positions view, since captured locals must
        // stay effectively final. Each check finds HoldRecordFragment, stores its view and lays
        // out its list, until a row exists.
        View[] positions = new View[1];
        idleUntil(() -> find(account.getSupportFragmentManager(), HoldRecordFragment.class) != null
                && (positions[0] = find(account.getSupportFragmentManager(), HoldRecordFragment.class).getView()) != null
                && laidOut((RecyclerView) positions[0].findViewById(R.id.recycler_view)).getChildCount() > 0);
        // the title bar on top of the tabs, and each figure under its label
        laidOut(account.getWindow().getDecorView());
        assertTrue(y(account.findViewById(R.id.titleBar)) < y(account.findViewById(R.id.tab_layout)));
        View cash = ((ViewGroup) account.findViewById(R.id.layout_desirable_amount)).getChildAt(0);
        View label = cash.findViewById(R.id.tv_title);
        // The value's top must sit at or below the bottom of its label.
        assertTrue(y(cash.findViewById(R.id.tv_value_one)) >= y(label) + label.getHeight());
        RecyclerView holds = positions[0].findViewById(R.id.recycler_view);
        assertTrue(shows(positions[0].findViewById(R.id.title_container), account.getString(R.string.hold_title_value_amount)));
        assertTrue(shows(holds.getChildAt(0), "00700.HK"));
        // The tap on the row's container shows its bar, and the list is laid out again before the
        // bar is read.
        holds.getChildAt(0).findViewById(R.id.container).performClick();
        View bar = laidOut(holds).getChildAt(0).findViewById(R.id.layout_op);
        assertTrue(bar.getVisibility() == View.VISIBLE && shows(bar, account.getString(R.string.buy)));

        // the order records from the trade menu: the order on the first page, and the condition-order page
        new TradeHoldMenu(host, "hk").getAllOrderItem().getClickListener().onClick(null);
        AllOrderActivity records = Robolectric.buildActivity(AllOrderActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pages = records.findViewById(R.id.viewpager);
        // The pager must hold exactly two pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(shows(records.findViewById(R.id.stl), records.getString(R.string.condition_order)));
        // This uses LocalServer's idleUntil. The first page shows 00700.hk once the records load.
        LocalServer.idleUntil(() -> shows(pages.getChildAt(0), "00700.hk"));
        // the status filter the user taps holds its label, and opens one panel of options and buttons
        View status = records.findViewById(R.id.status_layout);
        // The window is laid out so the status filter has a height before it is clicked.
        laidOut(records.getWindow().getDecorView());
        assertTrue(status.getHeight() > 0);
        status.performClick();
        // The filter opens as a popup, read from the latest one that the application showed.
        View filter = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(filter.findViewById(R.id.content_layout), records.getString(R.string.confirm)));
        // the options' "Status" header holds its title alone (it held a refresh layout, a state view, a list and six
        // more texts: blank lines and "pull down to refresh" under "Status")
        View header = OnScreen.find(laidOut(filter), records.getString(R.string.order_status));
        while (!(header.getParent() instanceof RecyclerView)) header = (View) header.getParent();
        assertEquals("[" + records.getString(R.string.order_status) + "]", OnScreen.texts(header));
        assertEquals(1, ((ViewGroup) header).getChildCount());
        pages.setCurrentItem(1);
        // Page 1 creates the condition-order records fragment; the wait lasts until it shows the
        // not_order text.
        LocalServer.idleUntil(() -> find(records.getSupportFragmentManager(), ConditionStockOrderRecordFrag.class) != null
                && shows(find(records.getSupportFragmentManager(), ConditionStockOrderRecordFrag.class).getView(), records.getString(R.string.not_order)));
        // The whole flow must leave no request that the server could not answer.
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; any other view, or a
     * tree without a match, gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Measures and lays out the view at exactly 1080 × 1920 and returns it, so a call can be
     * chained.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Returns the view's top in window coordinates, which is only meaningful after layout.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Depth-first search through the fragments and their child managers; the first match wins, and
     * the result is null when none is found.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The ticket's "Today's orders" page, shown after an order: the row's "Modify order" opens the ticket on it and confirming replaces it. */
    @Test
    public void modifyFromTodayOrdersReplacesTheOrder() throws Exception {
        signIn();
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        BaseTradeOrderFragment<?> first = ticket(activity);
        // The list slot is filled inside the lambda, for the same reason as in the first test.
        buy(first.binding, "300", "100"); // below the market: the order waits
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            // The list is looked up again on each check, because TodayOrderFragment may not have a
            // view yet.
            for (Fragment page : first.getChildFragmentManager().getFragments()) {
                if (page instanceof TodayOrderFragment && page.getView() != null) list[0] = page.getView().findViewById(R.id.recycler_view);
            }
            if (list[0] == null) return false;
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 1920);
            return list[0].getChildCount() > 0;
        });
        // A tap on the row opens it, so that its layout_edit action can be read.
        list[0].getChildAt(0).performClick();
        TextView modify = list[0].getChildAt(0).findViewById(R.id.layout_edit);
        assertEquals(activity.getString(R.string.order_edit), modify.getText().toString());
        modify.performClick();
        // Modify puts a new ticket fragment in place; waiting for one other than first makes sure
        // the form read next belongs to the modification.
        idleUntil(() -> ticket(activity) != first && ticket(activity).isAdded());
        IncludeTradeOrderBinding form = ticket(activity).binding;
        // The price comes back as a decimal, 300.0, while the count keeps its plain 100.
        assertEquals("300.0", form.etPrice.getText());
        assertEquals("100", form.etCount.getText());

        buy(form, "310", "200");
        // Confirming the modification closes the ticket activity.
        idleUntil(activity::isFinishing);
        TestObserver<BaseResponse<List<TodayOrderListBean>>> today = TradeLoader.get().queryTodayOrderRecord("hk").test();
        idleUntil(() -> !today.values().isEmpty());
        List<TodayOrderListBean> orders = today.values().get(0).getData();
        // There is one order, now at 310 and 200, so the modification replaced the order instead
        // of adding a second.
        assertEquals(1, orders.size());
        assertEquals(310.0, orders.get(0).entrustPrice, 0.0001);
        assertEquals(200L, (long) orders.get(0).entrustQty);
    }

    /** The order ticket turned with the phone comes back with its pages, the condition orders among them. */
    @Test
    public void ticketComesBackAfterARotation() throws Exception {
        signIn();
        ActivityController<TradeOrderActivity> controller = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup();
        idleUntil(() -> ticket(controller.get()) != null && ticket(controller.get()).isAdded());
        // recreate rebuilds the activity as a rotation would, and the ticket is looked up again on
        // the new instance.
        controller.recreate();
        idleUntil(() -> ticket(controller.get()) != null && ticket(controller.get()).isAdded());
        assertTrue(find(ticket(controller.get()).getChildFragmentManager(), ConditionOrderFragment.class) != null);
    }

    /**
     * Without the trade login the ticket's order is refused (100058) and the trade-password dialog opens over the ticket
     * with its title, in Traditional Chinese (the default) and in English; the right password unlocks trading and the
     * next order is placed.
     */
    @Test
    public void ticketAsksForTheTradePasswordInItsDialog() throws Exception {
        // Only the account login runs, without the trade login, so the order is refused and the
        // dialog opens.
        StandInLogin.logIn(standIn.server());
        Dialog chinese = passwordDialogFromTicket();
        assertEquals("交易密碼", ((TextView) chinese.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("取消", ((TextView) chinese.findViewById(R.id.tv_cancel)).getText().toString());
        // Cancel closes the Chinese dialog before the language changes.
        chinese.findViewById(R.id.tv_cancel).performClick();

        // The language is set in both LocaleHelper and LanguageManager before the next ticket is
        // built.
        LocaleHelper.setLanguageType(org.robolectric.RuntimeEnvironment.getApplication(), 3);
        LanguageManager.requireInstance().setLanguage("en_US");
        Dialog english = passwordDialogFromTicket();
        // texts lists every text in the dialog in order: the title, the hint, then the two
        // buttons.
        assertEquals("[Trading password][Enter your trading password to continue.][Cancel][Confirm]", OnScreen.texts(english.getWindow().getDecorView()));
        ((DialogAuthInputView) english.findViewById(R.id.password_et)).getEditText().setText("123456");
        english.findViewById(R.id.tv_confirm).performClick();
        // The right password sets the trade login, which lets the next ticket's order through.
        idleUntil(() -> SingleManager.getUserInfo().isTradeLogin());
        assertTrue(SingleManager.getUserInfo().isTradeLogin());
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        IncludeTradeOrderBinding form = ticket(activity).binding;
        // A ticket built after the switch labels its button in English.
        assertEquals("Buy", form.btBuy.getText().toString());
        buy(form, "500", "100");
        idleUntil(() -> form.etCount.getText().isEmpty());
        TestObserver<BaseResponse<List<TodayOrderListBean>>> today = TradeLoader.get().queryTodayOrderRecord("hk").test();
        idleUntil(() -> !today.values().isEmpty() && !today.values().get(0).getData().isEmpty());
        assertEquals("00700", today.values().get(0).getData().get(0).symbol);
    }

    /** Opens the order ticket of 00700 and buys; without the trade login the trade-password dialog opens. */
    private static Dialog passwordDialogFromTicket() throws InterruptedException {
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        buy(ticket(activity).binding, "500", "100");
        // The dialog appears after the order is refused, asynchronously.
        idleUntil(() -> passwordDialog() != null);
        return passwordDialog();
    }

    /**
     * Returns the first showing dialog that contains a password field, or null.
     */
    private static Dialog passwordDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.password_et) != null) return d;
        }
        return null;
    }

    /**
     * Fills price and count through the fields' inner EditTexts, taps Buy and confirms the dialog.
     * It doesn't wait for the order's outcome, so each caller waits on a result of its own.
     */
    private static void buy(IncludeTradeOrderBinding form, String price, String count) throws InterruptedException {
        form.etPrice.getEditText().setText(price);
        form.etCount.getEditText().setText(count);
        form.btBuy.performClick();
        idleUntil(() -> confirmDialog() != null);
        confirmDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /**
     * Returns the first showing dialog that has a confirm_btn, or null.
     */
    private static Dialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.confirm_btn) != null) return d;
        }
        return null;
    }

    /**
     * The ticket is whatever fragment sits in layout_content, cast to BaseTradeOrderFragment; it
     * is null until one is added.
     */
    private static BaseTradeOrderFragment<?> ticket(TradeOrderActivity activity) {
        return (BaseTradeOrderFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
    }

    /**
     * Logs in to the account, then unlocks trading with the password, and waits for the trade
     * login's reply.
     */
    private void signIn() throws Exception {
        StandInLogin.logIn(standIn.server());
        UserLoader users = new UserLoader();
        TestObserver<BaseResponse<Object>> trade = users.tradeLogin(SafetyUtil.runSafety("123456")).test();
        idleUntil(() -> !trade.values().isEmpty());
    }

    /**
     * Runs the main looper every 10 ms until the condition holds or 10 seconds pass, and returns
     * either way.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The condition-order records opened from the option account: options have no condition page, so HK's shows. */
    @Test
    public void conditionRecordsFromTheOptionAccountShowAnAccountWithAPage() throws Exception {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllTradeOrderFragment records = AllTradeOrderFragment.Companion.create(Arrays.asList(AccountType.HK, AccountType.US,
                AccountType.HS, AccountType.US_OPTION), AccountType.US_OPTION.getCode(), true, null, null, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        // The pager opens on page 0 and the account label reads HK's.
        assertEquals(0, ((ViewPager) records.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((TextView) records.getView().findViewById(R.id.tv_account)).getText().toString().startsWith("港股"));
    }

    /** The ticket's order book given another stock shows that stock's levels: HSBC's near 65, not Tencent's near 380. */
    @Test
    public void orderBookShowsTheStockItIsGiven() throws Exception {
        signIn();
        // The book starts on Tencent's levels and is then given HSBC; the bid must fall below 200
        // to show that the new stock's levels replaced the old.
        StallFragment book = tencentsBook();
        book.setStock(Stock.newStock("hk", "00005"));
        idleUntil(() -> bestBid(book) > 0 && bestBid(book) < 200);
        assertTrue(bestBid(book) > 0 && bestBid(book) < 200);
    }

    /** With HK's full book bought (level 3) and US at level 2, the order book turned from Tencent to Apple shows Apple's levels. */
    @Test
    public void orderBookTurnedToAnotherMarketTakesThatMarketsLevel() throws Exception {
        // The quote permission is bought for the test's phone number before signIn runs.
        standIn.server().buyQuotes("61234567", "hkQuotePermission", 4);
        signIn();
        StallFragment book = tencentsBook();
        // The book turns to a US stock, and the bid must then fall below 300.
        book.setStock(Stock.newStock("us", "AAPL"));
        idleUntil(() -> bestBid(book) > 0 && bestBid(book) < 300);
        assertTrue(bestBid(book) > 0 && bestBid(book) < 300);
    }

    /** The order book of Tencent's ticket, once its levels show. */
    private static StallFragment tencentsBook() throws InterruptedException {
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        StallFragment book = (StallFragment) find(ticket(activity).getChildFragmentManager(), StallFragment.class);
        // Waits until Tencent's bid shows above 200, so the later checks below that threshold can
        // only pass on the new stock.
        idleUntil(() -> bestBid(book) > 200);
        return book;
    }

    /**
     * Lays out the book's list and reads the buy price in its second row. With fewer than two
     * rows, or a price shown as --, it returns 0; otherwise commas are dropped before parsing, so
     * 1,234.5 gives 1234.5.
     */
    private static double bestBid(StallFragment book) {
        RecyclerView rows = laidOut((RecyclerView) book.getView().findViewById(R.id.recycler_view));
        String text = rows.getChildCount() < 2 ? "--" : ((TextView) rows.getChildAt(1).findViewById(R.id.buy_price_tv)).getText().toString();
        return "--".equals(text) ? 0 : Double.parseDouble(text.replace(",", ""));
    }

    /** Keys typed one by one into the ticket's quantity land at the cursor: 1, 2, 3, 4 make 1,234. */
    @Test
    public void quantityTypedDigitByDigitKeepsItsOrder() throws Exception {
        StandInLogin.logIn(standIn.server());
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class,
                TradeOrderActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        Stock.newStock("hk", "00700"))).setup().get();
        idleUntil(() -> ticket(activity) != null && ticket(activity).isAdded());
        android.widget.EditText count = ticket(activity).binding.etCount.getEditText();
        count.setText("");
        // Each key is inserted at the current cursor, as typing does, so a cursor left in the
        // wrong place would scramble the order.
        for (String key : new String[]{"1", "2", "3", "4"}) count.getText().insert(count.getSelectionStart(), key);
        // The field formats the count with a thousands separator.
        assertEquals("1,234", count.getText().toString());
    }
}
