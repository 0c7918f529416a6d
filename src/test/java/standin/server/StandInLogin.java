package standin.server;

import android.content.Intent;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.LauncherActivity;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.request.LoginRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SafetyUtil;

import io.reactivex.rxjava3.observers.TestObserver;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the data set's user logs in as the app does, with the SMS code the stand-in server issued;
 * or a first start agrees at the launcher's consent dialog (behind its signature gate) and is a guest.
 */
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

    /** Launches, agrees to the consent dialog and waits for the guest login; returns the MainActivity the launcher starts. */
    public static Intent agreeAtLaunch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Method consent = LauncherActivity.class.getDeclaredMethod("showAgreementDialog", boolean.class);
        consent.setAccessible(true);
        consent.invoke(launcher, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> SingleManager.getUserInfo().getXUid() != 0L);
        return Shadows.shadowOf(launcher).getNextStartedActivity();
    }

    /** The data set's user's password login, as the password login screen sends it; the server's answer. */
    public static BaseResponse<LoginResponse> passwordLogIn(String password) throws InterruptedException {
        LoginRequestBody body = new LoginRequestBody();
        body.setAreaCode("852");
        body.setPhoneNumber(SafetyUtil.runSafety("61234567"));
        body.setPassword(SafetyUtil.runSafety(password));
        TestObserver<BaseResponse<LoginResponse>> answer = new UserLoader().loginAggregation(body).test();
        LocalServer.idleUntil(() -> !answer.values().isEmpty());
        return answer.values().get(0);
    }
}
