/*
 * Robolectric tests of the IPO subscription screens, driven against a server the test starts and
 * points the app at. signInAndApply logs a user in and files an application through IPOLoader, and
 * the screens built afterwards must show it. The records page, its detail, the change page, the
 * cancel dialog and the IPO centre are checked on their rendered views. Lists hold no child views
 * until the test measures and lays them out at 1080 by 1920. Each test wraps its work in
 * try/finally so signOut clears the session and stops the server even when an assertion fails.
 */
package com.fentalor.stock.module.quote.market;

import static com.yx.basic.LocalServer.idleUntil;
import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.localization.LanguageManager;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.ApplyIpoResult;
import com.fentalor.stock.module.web.HkSubscribeRecordWebFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.util.SafetyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInServer;

/**
 * The IPO subscription records: an application made with the app's own loader shows on the records
 * page of its exchange, and its detail page shows it and cancels it. The IPO centre lists the open
 * offerings of its market.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class NewStockSubscribeRecordActivityTest {
    /**
     * Runs before each test and sets both the locale helper's language type and the
     * LanguageManager language, so the screens show the English words the tests compare against,
     * such as "Submitted", "Cancel" and "3 days left".
     */
    @Before
    public void inEnglish() {
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), 3);
        LanguageManager.requireInstance().setLanguage("en_US");
    }

    @Test
    public void anApplicationShowsOnTheRecordsOfItsExchange() throws Exception {
        // Each test starts its own server, and the finally block stops it, so no session or data
        // carries over into the next test.
        StandInServer server = StandInServer.start();
        try {
            // Files one application for 100 shares of offering "10002" before the records page
            // exists, so the page's first load already includes it.
            signInAndApply(server, "10002", "100");
            // defaultIndex 1 opens the pager on its second page, the US records page whose list
            // the list helper reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockSubscribeRecordActivity.class)
                    .putExtra("defaultIndex", 1);
            NewStockSubscribeRecordActivity activity = Robolectric.buildActivity(NewStockSubscribeRecordActivity.class, intent).setup().get();
            // The list and its adapter appear only after the fragment is created and the records
            // request returns, so the wait checks for null first and then for exactly the one
            // application.
            idleUntil(() -> list(activity) != null && list(activity).getAdapter() != null
                    && list(activity).getAdapter().getItemCount() == 1);
            RecyclerView list = list(activity);
            // RecyclerView creates no child views until it is measured and laid out, so without
            // these two calls getChildAt(0) would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.getChildAt(0);
            assertEquals("Harbour Robotics ADS", ((TextView) row.findViewById(R.id.stock_name_tv)).getText().toString());
            assertEquals("(HRBR NASDAQ)", ((TextView) row.findViewById(R.id.stock_code_tv)).getText().toString());

            // Switching to the first tab creates the HK page, which is a web view and not a list.
            // So the test checks only the address it loaded, which carries exchangeType=0.
            activity.<com.flyco.tablayout.SlidingTabLayout>findViewById(R.id.news_tab).setCurrentTab(0);
            idleUntil(() -> hkRecords(activity) != null);
            // The loaded address is passed as the failure message, so a mismatch prints what was
            // actually loaded.
            assertTrue(hkRecords(activity), hkRecords(activity).endsWith("/acct/ecm/index.html#/subscription-record?exchangeType=0"));
        } finally {
            signOut(server);
        }
    }

    @Test
    public void aPullFillsTheEmptyRecordsWithEveryApplication() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Here the app reaches the server without anyone logged in, so the records request is
            // made as a guest.
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockSubscribeRecordActivity.class)
                    .putExtra("defaultIndex", 1);
            NewStockSubscribeRecordActivity activity = Robolectric.buildActivity(NewStockSubscribeRecordActivity.class, intent).setup().get();
            // the guest's records are refused: the page stays empty
            idleUntil(() -> list(activity) != null && ((com.fentalor.stock.views.state.StateLayout) usPage(activity).getView()
                    .findViewById(R.id.state_layout)).getEmptyView().getVisibility() == View.VISIBLE);
            // Two applications for the same offering, 100 and then 200 shares. Each call runs the
            // whole login again before it applies.
            signInAndApply(server, "10002", "100");
            signInAndApply(server, "10002", "200");
            UsSubscribeRecordFragment page = usPage(activity); // pulled down once signed in: both applications show
            // onRefresh is called directly with the page's own refresh layout, which stands in for
            // the user's pull gesture without any touch events.
            page.onRefresh((com.scwang.smartrefresh.layout.api.RefreshLayout) page.getView().findViewById(R.id.m_refreshLayout));
            // The count goes from the empty state to exactly 2, which shows that the refresh
            // reloaded the records rather than keeping the guest result.
            idleUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        } finally {
            signOut(server);
        }
    }

    @Test
    public void theDetailShowsAnApplicationAndCancelsIt() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // 1000 shares of offering "10001". The returned apply id is the only key the detail
            // screen is given.
            String applyId = signInAndApply(server, "10001", "1000");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockSubscribeRecordDetailActivity.class)
                    .putExtra("applyId", applyId);
            NewStockSubscribeRecordDetailActivity activity = Robolectric.buildActivity(NewStockSubscribeRecordDetailActivity.class, intent).setup().get();
            TextView status = activity.findViewById(R.id.tv_status_name);
            // The detail loads asynchronously, so the test waits on the status text. All later
            // checks on this screen assume it has loaded.
            idleUntil(() -> "Submitted".equals(status.getText().toString()));
            assertEquals("Harbour Robotics", ((TextView) activity.findViewById(R.id.stock_name_tv)).getText().toString());
            View changeAndCancel = activity.findViewById(R.id.ll_subscribe_change_and_revocation);
            // The change and cancel row shows while the application is Submitted. After
            // cancelling, the same view is expected to be GONE.
            assertEquals(View.VISIBLE, changeAndCancel.getVisibility());
            TextView quantity = activity.findViewById(R.id.gap_subscribe_stock_num).findViewById(R.id.gap_value1);
            assertEquals(View.VISIBLE, quantity.getVisibility());
            // startsWith allows text after the number. The full text is the failure message.
            assertTrue(quantity.getText().toString(), quantity.getText().toString().startsWith("1000"));
            // The value stands apart from its label, at the row's other end.
            assertTrue(quantity.getLeft() > activity.findViewById(R.id.gap_subscribe_stock_num).findViewById(R.id.gap_key).getRight());

            // Changing it opens the subscription page on the same offering, with the applied quantity chosen and the money one can apply with.
            activity.findViewById(R.id.tv_subscribe_change).performClick();
            // The click does not start the page under Robolectric. It only records the intent,
            // which is built here into a real activity and reused later for the Chinese check.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            NewStockSubscribeActivity change = Robolectric.buildActivity(NewStockSubscribeActivity.class, next).setup().get();
            TextView money = change.findViewById(R.id.mPublicModeLayout).findViewById(R.id.tv_subscribe_money_value);
            // The money line fills in only after the offering and account data arrive, so an empty
            // text means it is not loaded yet.
            idleUntil(() -> money.getText().length() > 0);
            assertEquals("Harbour Robotics", ((TextView) change.findViewById(R.id.mPublicModeLayout).findViewById(R.id.stock_name_tv)).getText().toString());
            // 1000 shares at HKD 8.80 with the subscription charges
            assertEquals(change.getString(R.string.subscribe_money_text, "1000", "8888.69", change.getString(R.string.hk_dollar)),
                    money.getText().toString());
            assertEquals(change.getString(R.string.subscribe_money), ((TextView) change.findViewById(R.id.mSubAmountKeyTv)).getText().toString());
            assertEquals(View.VISIBLE, change.findViewById(R.id.checkbox_agreement).getVisibility());
            // Tapping the quantity opens its popup: one row per quantity, no gaps between them, and Cancel / Confirm
            // with their words; picking 500 shares and confirming sets it on the page.
            View popup = quantityPopup(change);
            assertEquals("Cancel", ((TextView) popup.findViewById(R.id.tv_cancel)).getText().toString());
            assertEquals("Confirm", ((TextView) popup.findViewById(R.id.tv_confirm)).getText().toString());
            RecyclerView rows = popup.findViewById(R.id.recycler_view);
            View first = rows.getChildAt(0);
            // A row as tall as its only text view means the row has no padding or margins adding
            // space between quantities.
            assertEquals(first.findViewById(R.id.tv_item).getHeight(), first.getHeight());
            String all = texts(popup); // each quantity with its money in the offering's currency
            assertTrue(all, all.contains("[1000 shares (8888.69 " + change.getString(R.string.hk_dollar) + ")") && !all.contains("null"));
            // The first row is the 500-share choice, which is the one the test picks next.
            assertTrue(((TextView) first.findViewById(R.id.tv_item)).getText().toString(),
                    ((TextView) first.findViewById(R.id.tv_item)).getText().toString().startsWith("500 shares"));
            // Selecting a row alone changes nothing on the page. Only Confirm writes the choice
            // back, which is why the money text is read after the second click.
            first.performClick();
            popup.findViewById(R.id.tv_confirm).performClick();
            assertTrue(money.getText().toString(), money.getText().toString().startsWith("(500 shares) "));
            // An empty list means every request the screens made so far went to a path the server
            // handles.
            assertEquals("[]", server.unknownPaths().toString());

            // the question can be dismissed, which sends nothing; its Confirm cancels
            activity.findViewById(R.id.tv_subscribe_revocation).performClick();
            // The latest dialog is the cancel question just opened. Its cancel button must close
            // it without a request, so the status stays Submitted.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Asked again, Confirm sends the cancellation, and the status is polled until the
            // detail shows "Cancelled".
            activity.findViewById(R.id.tv_subscribe_revocation).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            idleUntil(() -> "Cancelled".equals(status.getText().toString()));
            assertEquals(View.GONE, changeAndCancel.getVisibility());

            // In Traditional Chinese, the default, the popup's buttons read 取消 / 確認.
            LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), 2);
            // The page is rebuilt from the same saved intent after the language type changes,
            // because the already built page keeps the English words it was created with.
            NewStockSubscribeActivity inChinese = Robolectric.buildActivity(NewStockSubscribeActivity.class, next).setup().get();
            popup = quantityPopup(inChinese);
            assertEquals("取消", ((TextView) popup.findViewById(R.id.tv_cancel)).getText().toString());
            assertEquals("確認", ((TextView) popup.findViewById(R.id.tv_confirm)).getText().toString());
        } finally {
            signOut(server);
        }
    }

    @Test
    public void theCentreListsTheOpenOfferingsOfItsMarket() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // No login here: the centre's lists load as a guest.
            server.pointAppAtMe();
            NewStockCenterActivity activity = Robolectric.buildActivity(NewStockCenterActivity.class).setup().get();
            // A one-slot array lets the lambda store the list it finds, since a lambda can only
            // capture effectively final locals.
            RecyclerView[] list = new RecyclerView[1];
            // The centre adds its fragments and rows asynchronously. Each poll looks for the
            // SubscribeFragment again and lays out its list, because rows exist only after data
            // has arrived and a layout pass has run.
            idleUntil(() -> {
                for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SubscribeFragment && fragment.getView() != null) {
                        list[0] = fragment.getView().findViewById(R.id.recycler_view);
                        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        list[0].layout(0, 0, 1080, 1920);
                    }
                }
                return list[0] != null && list[0].getChildCount() > 0;
            });
            View row = list[0].getChildAt(0);
            assertEquals("Harbour Robotics", ((TextView) row.findViewById(R.id.stock_name_tv)).getText().toString());
            assertEquals("02999.HK", ((TextView) row.findViewById(R.id.stock_code_tv)).getText().toString());
            assertEquals("500", ((TextView) row.findViewById(R.id.hand_amount_tv)).getText().toString());
            // The remaining-days label is formatted by the app from the offering's closing time,
            // which here falls 3 days ahead.
            assertEquals("3 days left", ((TextView) row.findViewById(R.id.new_stock_time_limited_tv)).getText().toString());
            // A public offering without ECM shows its entry fee and hides the ECM one.
            assertTrue(row.findViewById(R.id.new_stock_price_limited_tv).isShown());
            assertFalse(row.findViewById(R.id.ecm_price_limited_tv).isShown());

            // The filings tab lists the HK offerings not yet listed, with the day each was filed.
            ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
            idleUntil(() -> {
                for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SendTableFragment && fragment.getView() != null) {
                        list[0] = fragment.getView().findViewById(R.id.recycler_view);
                        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        list[0].layout(0, 0, 1080, 1920);
                        // The poll ends as soon as the SendTableFragment is found: true once its
                        // list has rows, otherwise false until a later poll.
                        return list[0].getChildCount() > 0;
                    }
                }
                return false;
            });
            // Exactly one row: a single offering in the data set is filed and not yet listed.
            assertEquals(1, list[0].getChildCount());
            View filing = list[0].getChildAt(0);
            assertEquals("Harbour Robotics", ((TextView) filing.findViewById(R.id.tv_company_name)).getText().toString());
            // The expected filing date is today's Hong Kong date plus 3 days minus 30, so 27 days
            // back, in LocalDate's ISO year-month-day form.
            assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Hong_Kong")).plusDays(3).minusDays(30).toString(),
                    ((TextView) filing.findViewById(R.id.tv_apply_date)).getText().toString());

            // The listed tab sorts by the column tapped: ListedFragment asks for the price (field 2) by the third title.
            ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
            View[] columns = new View[1];
            // The assignment inside the condition keeps the title container once it exists, so the
            // click below reuses it.
            idleUntil(() -> (columns[0] = activity.findViewById(R.id.title_container)) != null);
            // The title is found by its visible text rather than its position, so a change in
            // column order does not break the lookup.
            com.yx.basic.OnScreen.find(columns[0], activity.getString(R.string.latest_price)).performClick();
            assertEquals(2, ((com.fentalor.stock.module.quote.optional.views.LandTitleContainer) columns[0]).getSortIndex());
            // After the three tabs and the sort click, the server must still have seen no unknown
            // paths.
            assertEquals("[]", server.unknownPaths().toString());
        } finally {
            signOut(server);
        }
    }

    @Test
    public void theCentreRebuiltAfterARotationHoldsEachPageOnce() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            org.robolectric.android.controller.ActivityController<NewStockCenterActivity> centre =
                    Robolectric.buildActivity(NewStockCenterActivity.class).setup();
            // recreate tears the activity down and rebuilds it from saved state, as a rotation
            // does. The fragment manager restores the fragments it held before.
            centre.recreate();
            // Running the main looper lets pending fragment transactions from the rebuilt activity
            // finish before the fragments are counted.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            int subscribing = 0;
            for (androidx.fragment.app.Fragment fragment : centre.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SubscribeFragment) subscribing++;
            }
            // Exactly one SubscribeFragment: a restored one plus a freshly added one would give 2.
            assertEquals(1, subscribing);
        } finally {
            signOut(server);
        }
    }

    /** Logs the data set's user in (captcha, then trade password) and applies; the apply id. */
    private static String signInAndApply(StandInServer server, String ipoId, String quantity) throws Exception {
        // Called first so the login and apply requests below go to this server.
        server.pointAppAtMe();
        UserLoader users = new UserLoader();
        CaptchaRequestBody ask = new CaptchaRequestBody();
        ask.setAreaCode("852");
        ask.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        ask.setType(1);
        // test() subscribes a TestObserver, which records each response. The wait ends when the
        // first response is in, whatever its content.
        TestObserver<BaseResponse<CaptchaResponse>> sent = users.getCaptcha(ask).test();
        idleUntil(() -> !sent.values().isEmpty());
        CaptchaLoginRequestBody login = new CaptchaLoginRequestBody();
        login.setAreaCode("852");
        login.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        // The login uses the captcha the server issued for this number in the request above, so
        // the captcha request must come first.
        login.setCaptcha(server.issuedCaptcha("61234567"));
        TestObserver<BaseResponse<LoginResponse>> loggedIn = users.phoneCaptchaLoginAggregation(login).test();
        idleUntil(() -> !loggedIn.values().isEmpty());
        // The login response is handed to the user manager before the trade login, which follows
        // it.
        SingleManager.getUserManager().login(loggedIn.values().get(0).getData(), false);
        TestObserver<BaseResponse<Object>> trade = users.tradeLogin(SafetyUtil.runSafety("123456")).test();
        idleUntil(() -> !trade.values().isEmpty());

        Map<String, String> apply = new HashMap<>();
        apply.put("ipoId", ipoId);
        apply.put("applyQuantity", quantity);
        apply.put("applyType", "1");
        // The map holds the apply request's fields as strings: the offering, the quantity and the
        // apply type.
        TestObserver<BaseResponse<ApplyIpoResult>> applied = new IPOLoader().applyIpo(apply).test();
        idleUntil(() -> !applied.values().isEmpty());
        // Success is asserted before reading the data, so a refused application fails here with a
        // clear assertion instead of a null result at getData.
        assertTrue(applied.values().get(0).isSuccess());
        return applied.values().get(0).getData().getApplyId();
    }

    /**
     * Clears the signed-in user, releases the stream manager, then stops the server. Every test
     * calls it from finally, so the next test starts signed out.
     */
    private static void signOut(StandInServer server) {
        SingleManager.getUserInfo().clearUserInfo();
        StreamManager.release();
        server.stop();
    }

    /** Taps the quantity of the subscription page once its account has loaded; the popup, laid out 1080 wide. */
    private static View quantityPopup(NewStockSubscribeActivity page) throws Exception {
        TextView quantity = page.findViewById(R.id.mPublicModeLayout).findViewById(R.id.tv_subscribe_money_value);
        // The tap is made only once the quantity field has a click listener. A click before that
        // would do nothing and no popup would exist.
        idleUntil(quantity::hasOnClickListeners);
        quantity.performClick();
        // The popup is shown as a PopupWindow, not a view of the activity, so it is reached
        // through the application's shadow.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The width is fixed at 1080 while the height is bounded by 1920, so the popup takes its
        // own content height, which the layout then uses.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        return popup;
    }

    /** The address the HK page (the first of the pager) loaded. */
    private static String hkRecords(NewStockSubscribeRecordActivity activity) {
        // Gives null until the HK web fragment has a view, so callers poll on it. Otherwise it
        // gives the last address loaded into that fragment's web view.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HkSubscribeRecordWebFragment && fragment.getView() != null) {
                return Shadows.shadowOf((WebView) fragment.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
            }
        }
        return null;
    }

    /** The US page (the second of the pager). */
    private static UsSubscribeRecordFragment usPage(NewStockSubscribeRecordActivity activity) {
        // Gives the first UsSubscribeRecordFragment that has a view, or null before it is created.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsSubscribeRecordFragment && fragment.getView() != null) {
                return (UsSubscribeRecordFragment) fragment;
            }
        }
        return null;
    }

    /** The list of the US page (the second of the pager). */
    private static RecyclerView list(NewStockSubscribeRecordActivity activity) {
        // Null both before the US fragment exists and before it has a view, which is why the
        // callers' waits test for null before anything else.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsSubscribeRecordFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
