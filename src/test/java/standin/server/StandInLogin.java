package standin.server;

import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SafetyUtil;

import io.reactivex.rxjava3.observers.TestObserver;

/** Test helper: the data set's user logs in as the app does, with the SMS code the stand-in server issued. */
public final class StandInLogin {
    private StandInLogin() {
    }

    public static void logIn(StandInServer server) throws InterruptedException {
        UserLoader loader = new UserLoader();
        CaptchaRequestBody ask = new CaptchaRequestBody();
        ask.setAreaCode("852");
        ask.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        ask.setType(1);
        TestObserver<?> sent = loader.getCaptcha(ask).test();
        LocalServer.idleUntil(() -> !sent.values().isEmpty());
        CaptchaLoginRequestBody login = new CaptchaLoginRequestBody();
        login.setAreaCode("852");
        login.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        login.setCaptcha(server.issuedCaptcha("61234567"));
        TestObserver<BaseResponse<LoginResponse>> loggedIn = loader.phoneCaptchaLoginAggregation(login).test();
        LocalServer.idleUntil(() -> !loggedIn.values().isEmpty());
        SingleManager.getUserManager().login(loggedIn.values().get(0).getData(), false);
    }
}
