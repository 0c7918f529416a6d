/*
 * Runs the login screens under Robolectric against the server from StandInServerRule. The tests
 * cover captcha login from the phone screen, a password reset in English followed by logins with
 * the old and new passwords, the masked-phone prefill, and password login through the agreement
 * dialog. Screens are chained by taking the intent each one starts and building the next activity
 * from it. Server calls finish asynchronously, so waitFor and idleFor turn the main looper in
 * wall-clock time while the tests watch for a started activity, an issued captcha or a dialog. The
 * server flows end by checking that no request went to a path the server does not know.
 */
package com.fentalor.stock.module.user;

import static com.yx.basic.OnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.PhoneInputView;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.LocaleHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.localization.LanguageManager;
import standin.server.StandInLogin;
import standin.server.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Text of the error toast; the captcha flows assert it was never shown, so sending a partial
     * code would fail them.
     */
    private static final String WRONG_CODE = "The verification code is wrong or has expired";

    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void phoneAndCaptchaLogIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        PhoneInputView phone = activity.findViewById(R.id.phone_number_et);
        assertEquals(activity.getString(R.string.phone_empty), phone.getEditText().getHint().toString());
        phone.getEditText().setText("61234567");
        ((CheckBox) activity.findViewById(R.id.cb_policy)).setChecked(true);
        activity.findViewById(R.id.login_btn).performClick();
        // peek leaves the intent in place while waiting, and get then consumes it; if nothing
        // starts in time, next stays null and the class check throws.
        Intent next = waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null) ? shadowOf(activity).getNextStartedActivity() : null;
        assertEquals(CaptchaActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CaptchaActivity> screen = Robolectric.buildActivity(CaptchaActivity.class, next).setup();
        CaptchaActivity captcha = screen.get();
        // The captcha is issued only once the screen asks for it, so the test waits until the
        // server holds one for this number.
        assertTrue(waitFor(() -> standIn.server().issuedCaptcha("61234567") != null));
        String code = standIn.server().issuedCaptcha("61234567");
        // typed a key at a time, as the keyboard adds each to the field: only the whole code is sent
        for (char digit : code.toCharArray()) {
            ((GridPasswordView) captcha.findViewById(R.id.grid_password_view)).getInputView().getText().append(digit);
            // Gives 300 ms of looper time between keys, so whatever the field schedules per key
            // runs before the next digit arrives.
            idleFor(300);
        }
        assertTrue(waitFor(captcha::isFinishing));
        assertFalse(ShadowToast.showedToast(WRONG_CODE));
        assertTrue(SingleManager.getUserInfo().isLogin());
        // An empty collection prints as [], so this passes only if every request hit a path the
        // server knows.
        assertEquals("[]", standIn.server().unknownPaths().toString());
        screen.pause().stop();
    }

    /**
     * In English: the password login's "Forgot password" opens the reset, whose buttons are found by their
     * words; the password is reset with the SMS code; then the new one logs in and the old one not.
     */
    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        // LocaleHelper and LanguageManager each hold a language, so both are switched; the finally
        // block sets both back to Traditional Chinese so later tests start from the default even
        // when the flow fails.
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), LanguagePrefs.LANG_TYPE_EN);
        LanguageManager.requireInstance().setLanguage("en_US");
        try {
            resetPasswordInEnglish();
        } finally {
            LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), LanguagePrefs.LANG_TYPE_ZH_TW);
            LanguageManager.requireInstance().setLanguage("zh_HK");
        }
    }

    private void resetPasswordInEnglish() throws Exception {
        // The extras go to the password screen and reach the reset screen through the intent it
        // starts, where the prefilled number is checked.
        Intent login = new Intent().putExtra("key_area_code", "852").putExtra("key_phone", "61234567");
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class, login).setup().get();
        // Buttons are located by their English words, which also shows the language switch took
        // effect.
        find(pwd.findViewById(android.R.id.content), "Forgot password").performClick();
        ResetPasswordPhoneActivity reset = Robolectric.buildActivity(ResetPasswordPhoneActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        assertEquals("61234567", ((PhoneInputView) reset.findViewById(R.id.phone_number_et)).getInputString());
        find(reset.findViewById(android.R.id.content), "Next").performClick();
        assertTrue(waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null));
        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, shadowOf(reset).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> standIn.server().issuedCaptcha("61234567") != null));
        ((GridPasswordView) captcha.findViewById(R.id.grid_password_view)).setPassword(standIn.server().issuedCaptcha("61234567"));
        assertTrue(waitFor(() -> shadowOf(captcha).peekNextStartedActivity() != null));
        ResetPasswordPasswordActivity password = Robolectric.buildActivity(ResetPasswordPasswordActivity.class,
                shadowOf(captcha).getNextStartedActivity()).setup().get();
        // the grid's clear after the right code sends nothing
        idleFor(1000);
        assertFalse(ShadowToast.showedToast(WRONG_CODE));
        ((AuthInputView) password.findViewById(R.id.password_et)).getEditText().setText("N3wPassw0rd");
        find(password.findViewById(android.R.id.content), "Confirm").performClick();
        String done = password.getString(R.string.reset_login_password_success);
        // The success dialog is matched by its tv_content text, and waitFor returns as soon as the
        // latest dialog shows it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && done.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText())));

        // A non-zero code means the login was refused: the old password must fail, and the new one
        // must succeed with code 0.
        assertNotEquals(0, StandInLogin.passwordLogIn("Passw0rd").getCode());
        assertEquals(0, StandInLogin.passwordLogIn("N3wPassw0rd").getCode());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /** Opened with a masked number, as the phone change screen does: the user's first key clears it. */
    @Test
    public void maskedPhoneIsClearedByTheFirstKey() {
        // Asterisks mark masked digits, and the number is passed the way the phone change screen
        // passes it.
        Intent masked = new Intent().putExtra("key_area_code", "852").putExtra("key_phone", "61****67");
        PhoneInputView phone = Robolectric.buildActivity(ResetPasswordPhoneActivity.class, masked).setup().get().findViewById(R.id.phone_number_et);
        assertEquals("61****67", phone.getInputString());
        // Appending one character stands for the user's first key press.
        phone.getEditText().getText().append('9');
        // The message is the current input, so a failure shows what was left of the mask.
        assertFalse(phone.getInputString(), phone.getInputString().contains("*"));
    }

    @Test
    public void passwordLogInWrongThenRight() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((PhoneInputView) login.findViewById(R.id.phone_number_et)).getEditText().setText("61234567");
        // The number typed here is carried to the password screen in the intent this click starts.
        login.findViewById(R.id.pwd_login_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class, next).setup().get();
        TextView policy = pwd.findViewById(R.id.policy_tv);
        assertEquals(pwd.getString(R.string.login_privacy_tips), policy.getText().toString());
        // The privacy tip must carry exactly two ClickableSpans over its text.
        assertEquals(2, ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class).length);

        // In Traditional Chinese, the default: the button and the "Forgot password" link show their words.
        View screen = pwd.findViewById(android.R.id.content);
        assertTrue(find(screen, "忘記密碼").isShown());
        // The box is not ticked: the agreement dialog comes first, and its confirm logs in.
        ((AuthInputView) pwd.findViewById(R.id.password_et)).getEditText().setText("Wrong0ne");
        ImageView eye = pwd.findViewById(R.id.password_et).findViewById(R.id.hidden_iv); // shows, and looks other once the password shows
        // getCurrent returns the drawable in use for the current state, which is compared by
        // identity after the click.
        Drawable masked = eye.getDrawable().getCurrent();
        eye.performClick();
        assertNotSame(masked, eye.getDrawable().getCurrent());
        find(screen, "登入").performClick();
        // Confirming the agreement dialog ticks the box and goes on with the login, as the next
        // two assertions check.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(((CheckBox) pwd.findViewById(R.id.cb_policy)).isChecked());
        // The server's refusal appears in a dialog's tv_content; shows() returns false while the
        // latest dialog has no such view.
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Wrong phone number or password")));
        assertTrue(!SingleManager.getUserInfo().isLogin());

        ((AuthInputView) pwd.findViewById(R.id.password_et)).getEditText().setText("Passw0rd");
        // The box is ticked by now, so this time no agreement dialog is confirmed before the
        // screen finishes.
        find(screen, "登入").performClick();
        assertTrue(waitFor(pwd::isFinishing));
        assertTrue(SingleManager.getUserInfo().isLogin());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /**
     * True only when the dialog has a tv_content view whose text equals the message.
     */
    private static boolean shows(Dialog dialog, String message) {
        TextView content = dialog.findViewById(R.id.tv_content);
        return content != null && message.contentEquals(content.getText());
    }

    /** A user's pause: the main looper runs for the given time. */
    private static void idleFor(long millis) throws InterruptedException {
        // Runs by wall-clock time so background work gets real time too; 300 ms is about 30 rounds
        // of idling the main looper and sleeping 10 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; the condition is checked once more after the loop, so the result is
        // false only if it still fails at the end, and callers assert it rather than this method
        // throwing.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
