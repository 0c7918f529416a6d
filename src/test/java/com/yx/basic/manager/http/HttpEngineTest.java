/*
 * Points every center of the app at a LocalServer and sends real UserLoader requests through the
 * app's HTTP stack. It then checks what the server received and what the observers got. Shown
 * messages go into tips, and the goto-link handler builds no intents, so followed links open
 * nothing. tearDown clears the user and stops the server so no login or port carries over to the
 * next test. The tests cover a guest login's headers, an expired token, passwords sent as form
 * bodies, a request without network, and business errors queued for the log upload.
 */
package com.yx.basic.manager.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.yx.basic.LocalServer;
import com.yx.basic.RecordingTips;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.exception.LoginExpiredException;
import com.yx.basic.common.link.GotoLinkHandler;
import com.yx.basic.common.link.ParsedUrl;
import com.yx.basic.common.rx.NetworkErrorObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.GuestRequestBody;
import com.yx.basic.model.http.api.user.response.GuestLoginResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.TradeTokenResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.exception.NetworkNotConnectedException;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.ElkLogDao;
import com.yx.basic.value.TokenInvalidEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.observers.TestObserver;

/**
 * Requests go out to the host of their Domain-Name header through the header, token and error
 * interceptors; the observers' error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
    private LocalServer server;
    /**
     * The messages the recorded tip tools showed during one test; JUnit makes a new instance, and
     * so a new list, for each test.
     */
    private final List<String> tips = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Runs before any request so UserLoader's requests reach this server.
        server.useAsAllCenters();
        SingleManager.putTipTools(new RecordingTips(tips));
        SingleManager.putGotoNativeTools(new GotoLinkHandler() {
            @Override
            protected Intent createIntent(Context context, ParsedUrl parsedUrl) {
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        SingleManager.getUserInfo().clearUserInfo();
        server.close();
    }

    @Test
    public void guestLoginGoesToItsCenterWithTheAppHeaders() throws Exception {
        // Queued before the request, so the guest login gets uuid 42.
        server.answer("{\"code\":0,\"msg\":\"ok\",\"data\":{\"uuid\":42}}");
        TestObserver<BaseResponse<GuestLoginResponse>> result =
                new UserLoader().guestLogin(new GuestRequestBody()).test();
        // Results are delivered on the main looper, so the test pumps it until the observer has a
        // value.
        LocalServer.idleUntil(() -> !result.values().isEmpty());

        assertEquals(42, result.values().get(0).getData().getUuid());
        LocalServer.Call call = server.calls.take();
        assertEquals("/intel-trade/api/user/guests/v1", call.path);
        // The test expects the Domain-Name header not to reach the server, while the app headers
        // below do.
        assertNull(call.header("Domain-name"));
        assertEquals("t1", call.header("X-dt"));
        // X-token must be exactly 64 lowercase hex characters.
        assertTrue(call.header("X-token").matches("[0-9a-f]{64}"));
        assertEquals(String.valueOf(SingleManager.getUserInfo().getXUid()), call.header("X-uid"));
        assertNotNull(call.header("X-request-id"));
        assertNotNull(call.header("X-trans-id"));
    }

    @Test
    public void expiredTokenLogsTheUserOutAndFailsTheNextRequest() throws Exception {
        SingleManager.getUserManager().login(new Gson().fromJson(
                "{\"token\":\"tok\",\"uuid\":7,\"phoneNumber\":\"5550100\"}", LoginResponse.class), false);
        assertTrue(SingleManager.getUserInfo().isLogin());
        settle();
        TestObserver<TokenInvalidEvent> invalid = SingleManager.getRxBus().toObservable(TokenInvalidEvent.class).test();

        // The answer carries the code this test treats as an expired token.
        server.answer("{\"code\":300101,\"msg\":\"token expired\"}");
        TestObserver<BaseResponse<GuestLoginResponse>> first =
                new UserLoader().guestLogin(new GuestRequestBody()).test();
        // Waits for both the response and the TokenInvalidEvent, because either may come first.
        LocalServer.idleUntil(() -> first.values().size() == 1 && !invalid.values().isEmpty());
        // The login token went out in the Authorization header.
        assertEquals("tok", server.calls.take().header("Authorization"));
        assertFalse(SingleManager.getUserInfo().isLogin());
        assertTrue(BaseApplication.getInstance().getSignatureValid());

        TestErrorObserver second = new TestErrorObserver();
        // After the logout the next request must fail with LoginExpiredException, which reaches
        // the observer's onError.
        new UserLoader().guestLogin(new GuestRequestBody()).subscribe(second);
        LocalServer.idleUntil(() -> second.error != null);
        assertTrue(second.error instanceof LoginExpiredException);
        // the observers only log an expiry; the interceptor shows its own notice once
        assertEquals(1, tips.size());
    }

    @Test
    public void passwordsGoInTheBodyNotTheUrl() throws Exception {
        // No answers are queued, so both requests get the default success body.
        TestObserver<BaseResponse<TradeTokenResponse>> token = new UserLoader().getTradeToken("123456").test();
        LocalServer.idleUntil(() -> !token.values().isEmpty());
        TestObserver<BaseResponse<Object>> check = new UserLoader().checkTradePwd("654321").test();
        LocalServer.idleUntil(() -> !check.values().isEmpty());

        LocalServer.Call tokenCall = server.calls.take();
        assertEquals("/intel-trade/api/user/get-trade-password-token/v1", tokenCall.path);
        // The password goes out as a form body, not in the path.
        assertEquals("password=123456", tokenCall.body);
        LocalServer.Call checkCall = server.calls.take();
        assertEquals("/intel-trade/api/user/check-trade-password/v1", checkCall.path);
        assertEquals("password=654321", checkCall.body);

        TestObserver<BaseResponse<Object>> bind = new UserLoader().bindPhone("852", "1234", "Passw0rd", "61234567").test();
        LocalServer.idleUntil(() -> !bind.values().isEmpty());
        LocalServer.Call bindCall = server.calls.take();
        assertEquals("/intel-trade/api/user/bind-phone/v1", bindCall.path);
        assertEquals("areaCode=852&captcha=1234&password=Passw0rd&phoneNumber=61234567", bindCall.body);
    }

    @Test
    public void withoutNetworkNothingGoesOutAndTheObserverShowsItsMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        TestErrorObserver observer = new TestErrorObserver();
        new UserLoader().guestLogin(new GuestRequestBody()).subscribe(observer);
        LocalServer.idleUntil(() -> observer.error != null);

        assertTrue(observer.error instanceof NetworkNotConnectedException);
        // Nothing reached the server, so the failure came before sending.
        assertTrue(server.calls.isEmpty());
        // The only shown message is the one the observer got in its constructor.
        assertEquals(List.of("no network"), tips);
    }

    @Test
    public void businessErrorsAreQueuedForTheLogUploadUnlessIgnored() throws Exception {
        // Answers are used in order: the first request gets 806901, which the test expects not to
        // be logged, and the second gets 123456, which must be logged.
        server.answer("{\"code\":806901,\"msg\":\"ignored\"}");
        server.answer("{\"code\":123456,\"msg\":\"broken\"}");
        for (int i = 0; i < 2; i++) {
            TestObserver<BaseResponse<GuestLoginResponse>> result =
                    new UserLoader().guestLogin(new GuestRequestBody()).test();
            LocalServer.idleUntil(() -> !result.values().isEmpty());
        }
        LocalServer.idleUntil(() -> !ElkLogDao.queryAllLogs().isEmpty());
        // The first log has appeared; the pause gives time for any second log to be written before
        // the count is checked.
        Thread.sleep(200);
        List<ElkLog> logs = ElkLogDao.queryAllLogs();
        assertEquals(1, logs.size());
        assertEquals("ApiError", logs.get(0).getType());
        assertEquals("123456", logs.get(0).getCode());
        // The logs are deleted so none carries over into other tests.
        ElkLogDao.deleteLogs(logs);
        assertTrue(ElkLogDao.queryAllLogs().isEmpty());
    }

    /** Lets the app's own answers to a login (watchlist, quote link, messages) reach the server first. */
    private void settle() throws InterruptedException {
        // Runs rounds of ten idles 50 ms apart, about half a second each, until a round adds no
        // call, then clears the queue. For example, if a round moves the count from 3 to 5, one
        // more round runs, and the loop stops once the count stays at 5.
        int seen;
        do {
            seen = server.calls.size();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } while (server.calls.size() != seen);
        server.calls.clear();
    }

    /**
     * Keeps the error for the test, then passes it to NetworkErrorObserver, which handles it as
     * the app's observers do.
     */
    private class TestErrorObserver extends NetworkErrorObserver<Object> {
        Throwable error;

        TestErrorObserver() {
            // The message the observer shows for a network error, which the no-network test
            // expects in tips.
            super("no network");
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            super.onError(e);
        }
    }
}
