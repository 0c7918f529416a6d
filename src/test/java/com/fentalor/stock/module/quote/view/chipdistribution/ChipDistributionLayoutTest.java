package com.fentalor.stock.module.quote.view.chipdistribution;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.basic.util.SafetyUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInServer;

/**
 * The chip distribution of a stock: a guest sees the level prompt; a user with HK quotes sees the
 * day's 90% and 70% cost ranges and winner rate from the quote server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class ChipDistributionLayoutTest {
    /**
     * Only the first test starts a server, so tearDown checks for null before stopping it.
     */
    private StandInServer server;

    /**
     * Releases any quote streams a test opened, then stops the server if one was started.
     */
    @After
    public void tearDown() {
        StreamManager.release();
        if (server != null) server.stop();
    }

    @Test
    public void guestsSeeThePromptAndUsersTheRanges() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        // The layout is built on the application context with an empty attribute set, and this
        // first load happens before any login.
        ChipDistributionLayout layout = new ChipDistributionLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        Stock stock = Stock.newStock("hk", "00700");
        layout.loadChipData(stock, 0, 1, 0);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.chip_level_group).getVisibility());

        logIn();
        // The same stock loaded again after logIn takes the user path, and its ranges arrive
        // asynchronously; the wait lasts until chip_90 reads as two numbers joined by a hyphen,
        // such as 12.3-45.6.
        layout.loadChipData(stock, 0, 1, 0);
        TextView ninety = layout.findViewById(R.id.chip_90);
        idleUntil(() -> ninety.getText().toString().matches("[0-9.]+-[0-9.]+"));
        assertEquals(View.GONE, layout.findViewById(R.id.chip_level_group).getVisibility());
        assertTrue(((TextView) layout.findViewById(R.id.chip_profit_ratio)).getText().toString().endsWith("%"));
        // unknownPaths holds the requests the server had no answer for; none may be the
        // position-cost call, and the message lists them all if one is.
        assertTrue(server.unknownPaths().toString(), server.unknownPaths().stream().noneMatch(p -> p.contains("positioncost")));
    }

    /** The layout kept for the next stock opens the detail of the stock it shows now. */
    @Test
    public void detailOpensForTheStockNowShown() {
        // An activity context is used so that the detail click can start an activity, which
        // Robolectric then records.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ChipDistributionLayout layout = new ChipDistributionLayout(screen, Robolectric.buildAttributeSet().build());
        layout.loadChipData(Stock.newStock("hk", "00700"), 0, 1, 0);
        // The second load into the same layout must replace the stock that the detail click uses.
        layout.loadChipData(Stock.newStock("hk", "09988"), 0, 1, 0);
        layout.findViewById(R.id.bg_detail).performClick();
        Stock opened = Shadows.shadowOf(screen).getNextStartedActivity().getParcelableExtra("stock_id");
        // The stock id joins market and code, so hk and 09988 give hk09988.
        assertEquals("hk09988", opened.getId());
    }

    /**
     * Logs in by phone captcha: it requests a code, waits for the reply, then logs in with the
     * code the server issued for the same number, and finally passes the login data to the user
     * manager; the captcha reply is awaited before issuedCaptcha is read.
     */
    private void logIn() throws Exception {
        UserLoader loader = new UserLoader();
        CaptchaRequestBody ask = new CaptchaRequestBody();
        ask.setAreaCode("852");
        ask.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        ask.setType(1);
        TestObserver<BaseResponse<CaptchaResponse>> sent = loader.getCaptcha(ask).test();
        idleUntil(() -> !sent.values().isEmpty());
        CaptchaLoginRequestBody login = new CaptchaLoginRequestBody();
        login.setAreaCode("852");
        login.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        login.setCaptcha(server.issuedCaptcha("61234567"));
        TestObserver<BaseResponse<LoginResponse>> in = loader.phoneCaptchaLoginAggregation(login).test();
        idleUntil(() -> !in.values().isEmpty());
        SingleManager.getUserManager().login(in.values().get(0).getData(), false);
    }
}
