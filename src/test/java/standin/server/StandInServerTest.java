/*
 * Runs one scenario against a StandInServer started in the test: the app is pointed at it, then
 * the app's loaders and quote stream are driven as the app drives them. Each call's result is
 * collected by a TestObserver and awaited with idleUntil before it is asserted. Every step needs
 * the state left by the one before: the captcha must be issued before the login, and the login
 * must be done before the trade and quote calls.
 */
package standin.server;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SafetyUtil;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.observers.TestObserver;

/**
 * The app's own loaders, Retrofit stack and quote link against the stand-in server: a captcha
 * login with the code the server issued, a wrong trade password refused and the right one taken,
 * and a realtime quote answered over HTTP and then pushed over the TCP link.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @Test
    public void captchaLoginTradeLoginAndARealtimeQuote() throws Exception {
        // Started here rather than through StandInServerRule, so the finally block does the same
        // teardown as that rule's after(): clear the user info, release the streams and stop the
        // server.
        StandInServer server = StandInServer.start();
        try {
            StreamManager.release();
            server.pointAppAtMe();
            UserLoader loader = new UserLoader();
            CaptchaRequestBody ask = new CaptchaRequestBody();
            ask.setAreaCode("852");
            // The phone number is sent through SafetyUtil.runSafety, as the app sends it, while
            // issuedCaptcha below looks the code up by the plain number.
            ask.setPhoneNumber(SafetyUtil.runSafety("61234567"));
            ask.setType(1);
            TestObserver<BaseResponse<CaptchaResponse>> sent = loader.getCaptcha(ask).test();
            // idleUntil returns once the observer holds a value, so the assertion reads a finished
            // response.
            idleUntil(() -> !sent.values().isEmpty());
            assertTrue(sent.values().get(0).isSuccess());

            CaptchaLoginRequestBody login = new CaptchaLoginRequestBody();
            login.setAreaCode("852");
            login.setPhoneNumber(SafetyUtil.runSafety("61234567"));
            // The code comes from the server's own record of what it issued for this number, so no
            // SMS is involved.
            login.setCaptcha(server.issuedCaptcha("61234567"));
            TestObserver<BaseResponse<LoginResponse>> loggedIn = loader.phoneCaptchaLoginAggregation(login).test();
            idleUntil(() -> !loggedIn.values().isEmpty());
            LoginResponse user = loggedIn.values().get(0).getData();
            // Passing the returned data to the user manager is what this test relies on for
            // isLogin; parseHKQuotePermission must then give 2 for the quotation list the server
            // returned.
            SingleManager.getUserManager().login(user, false);
            assertTrue(SingleManager.getUserInfo().isLogin());
            assertEquals(2, SingleManager.getUserInfo().parseHKQuotePermission(user.getUserQuotationVOList()));

            // 654321 must be refused with Accounts.WRONG_PASSWORD and 123456 accepted, so a server
            // that answered every trade login alike would fail here.
            TestObserver<BaseResponse<Object>> wrong = loader.tradeLogin(SafetyUtil.runSafety("654321")).test();
            idleUntil(() -> !wrong.values().isEmpty());
            assertEquals(Accounts.WRONG_PASSWORD, wrong.values().get(0).getCode());
            TestObserver<BaseResponse<Object>> right = loader.tradeLogin(SafetyUtil.runSafety("123456")).test();
            idleUntil(() -> !right.values().isEmpty());
            assertTrue(right.values().get(0).isSuccess());

            RealtimeStream stream = QuoteManager.buildRealtimeStream(Stock.newStock("hk00700"), 1, 2);
            TestObserver<RealtimeStream> quotes = StreamManager.getInstance().beginWatchStream(stream, 0).test();
            // The wait ends only when at least one update came from the HTTP request and at least
            // one from the TCP push.
            idleUntil(() -> quotes.values().stream().anyMatch(RealtimeStream::isRequestSource)
                    && quotes.values().stream().anyMatch(RealtimeStream::isPushSource));
            for (RealtimeStream update : quotes.values()) {
                // Only updates that carry data are checked; each must name the stock Tencent and
                // have a positive current price.
                if (update.isDataSource()) {
                    assertEquals("Tencent", update.getSingleInfo().stock.getName());
                    assertTrue(update.getSingleInfo().quote_data.now > 0);
                }
            }
            quotes.dispose();
            // Any request path the server did not recognise is printed in the failure message.
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }
}
