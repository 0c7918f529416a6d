package com.fentalor.stock.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.fentalor.stock.R;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.PhoneInputView;
import com.yx.basic.common.SingleManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.server.StandInServerRule;


@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void phoneAndCaptchaLogIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        PhoneInputView phone = activity.findViewById(R.id.phone_number_et);
        phone.getEditText().setText("61234567");
        ((CheckBox) activity.findViewById(R.id.cb_policy)).setChecked(true);
        activity.findViewById(R.id.login_btn).performClick();
        Intent next = waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null) ? shadowOf(activity).getNextStartedActivity() : null;
        assertEquals(CaptchaActivity.class.getName(), next.getComponent().getClassName());

        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, next).setup().get();
        assertTrue(waitFor(() -> standIn.server().issuedCaptcha("61234567") != null));
        String code = standIn.server().issuedCaptcha("61234567");
        ((GridPasswordView) captcha.findViewById(R.id.grid_password_view)).setPassword(code);
        assertTrue(waitFor(captcha::isFinishing));
        assertTrue(SingleManager.getUserInfo().isLogin());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
