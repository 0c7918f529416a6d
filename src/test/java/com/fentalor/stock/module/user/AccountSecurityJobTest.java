package com.fentalor.stock.module.user;

import static com.yx.basic.OnScreen.find;
import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.user.fund.ModifyFundPasswordActivity;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.GridPasswordView;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SafetyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.localization.LanguageManager;
import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * The data-set user goes Me → Account security (every row titled; the trade lock marks its time) → modify
 * login password. A wrong old password is refused by the server and the session stays; the right one changes it, the session
 * ends, and afterwards the new password logs in while the old one no longer does. The same
 * way to modify the trade password; a wrong old one is refused, then the new one is the trade password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void loginPasswordChangeThroughTheScreens() throws Exception {
        // The session has to exist before MainActivity is built, so that the Me tab shows the
        // logged-in user's rows.
        StandInLogin.logIn(standIn.server());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each quote level by its market; the profile rows under the title bar, each with its title
        assertEquals("[港股行情][LV1][美股行情][LV1]", texts(main.findViewById(R.id.quote_layout)));
        main.findViewById(R.id.user_info_layout).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("[個人資料][頭像][暱稱][Demo Investor][簡介]", texts(info.findViewById(android.R.id.content)));
        info.findViewById(R.id.profile_view).performClick();
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("[簡介][保存][0/30]", texts(profile.findViewById(android.R.id.content)));
        main.findViewById(R.id.account_security).performClick();
        // main's first started intent was taken at 319, so this pop returns the one from the
        // account security click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), next.getComponent().getClassName());
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, next).setup().get();
        // Reuses the row check from LanguageSettingJobTest, which both job tests share.
        LanguageSettingJobTest.assertRowsHaveTitles(safe.findViewById(android.R.id.content));
        safe.findViewById(R.id.trade_lock_interval).performClick();
        TradeLockSettingActivity lock = Robolectric.buildActivity(TradeLockSettingActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        assertTrue(texts(lock.findViewById(android.R.id.content)).startsWith("[交易鎖定]"));
        // the data set's 30 minutes shows its mark, in the row a tap reaches
        View chosen = ((RecyclerView) lock.findViewById(R.id.rv)).getChildAt(1);
        assertEquals("[30 分鐘]", texts(chosen.findViewById(R.id.root)));
        assertNotNull(((ImageView) chosen.findViewById(R.id.iv_check)).getDrawable());
        assertEquals(safe.getString(R.string.login_password),
                ((TextView) safe.findViewById(R.id.modify_login_password).findViewById(R.id.title_tv)).getText().toString());
        safe.findViewById(R.id.modify_login_password).performClick();
        next = shadowOf(safe).getNextStartedActivity();
        ModifyLoginPasswordActivity modify = Robolectric.buildActivity(ModifyLoginPasswordActivity.class, next).setup().get();

        // A wrong old password must bring back the server's refusal as a toast and leave the
        // session intact.
        submit(modify, "Wrong0ne", "N3wPassw0rd");
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(SingleManager.getUserInfo().isLogin());

        submit(modify, "Passw0rd", "N3wPassw0rd");
        // A successful change ends the session, so the wait is on isLogin turning false rather
        // than on a toast.
        LocalServer.idleUntil(() -> !SingleManager.getUserInfo().isLogin());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(modify.getString(R.string.modify_login_password_success),
                ((TextView) done.findViewById(R.id.tv_content)).getText().toString());

        // A nonzero code means the server now refuses the old password; the new one must return
        // code 0 and a non-empty token.
        assertNotEquals(0, StandInLogin.passwordLogIn("Passw0rd").getCode());
        BaseResponse<LoginResponse> fresh = StandInLogin.passwordLogIn("N3wPassw0rd");
        assertEquals(0, fresh.getCode());
        assertFalse(fresh.getData().getToken().isEmpty());
    }

    @Test
    public void tradePasswordChangeThroughTheScreens() throws Exception {
        StandInLogin.logIn(standIn.server());
        // Built without an intent, since the screen is opened directly rather than from the Me
        // tab.
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.asset_protect).performClick();
        AssetProtectActivity protect = Robolectric.buildActivity(AssetProtectActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        assertEquals("[資產保護][鎖定帳戶頁面]", texts(protect.findViewById(android.R.id.content)));
        // The lock interval row is used only after the switch is turned on.
        protect.findViewById(R.id.sw_account_page_unlock).performClick();
        LanguageSettingJobTest.assertRowsHaveTitles(protect.findViewById(android.R.id.content));
        protect.findViewById(R.id.lock_interval).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The third row of the interval dialog is the one that sets 10 minutes, as the row's
        // message then shows.
        times.getChildAt(2).performClick();
        assertEquals("10 " + protect.getString(R.string.minutes),
                ((TextView) protect.findViewById(R.id.lock_interval).findViewById(R.id.message_tv)).getText().toString());
        safe.findViewById(R.id.modify_trade_password).performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        ModifyFundPasswordActivity modify = Robolectric.buildActivity(ModifyFundPasswordActivity.class, next).setup().get();
        // the title bar on top, then each field under its label, in Traditional Chinese (the default)
        assertEquals("[修改交易密碼][當前交易密碼][忘記密碼][新交易密碼][確認新交易密碼][確認]", texts(modify.findViewById(android.R.id.content)));

        submit(modify, "654321", "246810");
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong trade password", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the screen open so the user can try again.
        assertFalse(modify.isFinishing());

        submit(modify, "123456", "246810");
        // Success finishes the screen, and its toast is checked once it closes.
        LocalServer.idleUntil(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // Checked against the server itself: the old trade password is now refused and the new one
        // accepted.
        assertNotEquals(0, tradeLogIn("123456"));
        assertEquals(0, tradeLogIn("246810"));
        assertEquals("[]", standIn.server().unknownPaths().toString());

        // The language is switched in both LocaleHelper and LanguageManager; the finally block
        // restores Traditional Chinese even when the English assertion fails.
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), LanguagePrefs.LANG_TYPE_EN);
        LanguageManager.requireInstance().setLanguage("en_US");
        try {
            ModifyFundPasswordActivity english = Robolectric.buildActivity(ModifyFundPasswordActivity.class).setup().get();
            assertEquals("[Change trading password][Current trading password][Forgot password][New trading password]"
                    + "[Confirm new trading password][Confirm]", texts(english.findViewById(android.R.id.content)));
        } finally {
            LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), LanguagePrefs.LANG_TYPE_ZH_TW);
            LanguageManager.requireInstance().setLanguage("zh_HK");
        }
    }

    /** Account security's email row binds an email with the code sent to it; its title and buttons show their words. */
    @Test
    public void bindEmailThroughTheScreen() throws Exception {
        StandInLogin.logIn(standIn.server());
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.modify_email).performClick();
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        View screen = bind.findViewById(android.R.id.content);
        assertTrue(find(screen, "綁定郵箱").isShown());
        ((AuthInputView) bind.findViewById(R.id.et_email)).getEditText().setText("demo@example.com");
        find(screen, "獲取驗證碼").performClick();
        // Waits until the server has recorded a code for this email, then types that same code in.
        LocalServer.idleUntil(() -> standIn.server().issuedCaptcha("demo@example.com") != null);
        ((AuthInputView) bind.findViewById(R.id.et_captcha)).getEditText().setText(standIn.server().issuedCaptcha("demo@example.com"));
        ((AuthInputView) bind.findViewById(R.id.et_login_password)).getEditText().setText("Passw0rd");
        find(screen, "確認").performClick();
        // Finishing the screen marks the bind as done, after which the user info must carry the
        // new email.
        LocalServer.idleUntil(bind::isFinishing);
        assertEquals("demo@example.com", SingleManager.getUserInfo().getEmail());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /** A second login from the same device keeps it one row of the online devices. */
    @Test
    public void secondLoginFromTheSameDeviceKeepsOneRow() throws Exception {
        StandInLogin.logIn(standIn.server());
        // The second login comes from the same device as the first, which is what the one-row
        // count below depends on.
        StandInLogin.logIn(standIn.server());
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.login_device_management).performClick();
        Activity devices = Robolectric.buildActivity(LoginDeviceManagementActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        TextView total = devices.findViewById(R.id.total_device);
        // The label reads "(0/0)" until the device list arrives, so the wait ends only when real
        // counts are shown.
        LocalServer.idleUntil(() -> !total.getText().toString().endsWith("(0/0)"));
        assertEquals(devices.getString(R.string.online_device) + " (1/3)", total.getText().toString());
    }

    /** Renaming another device of the account: the server takes it, the new name goes back and the screen closes. */
    @Test
    public void renamingAnotherDeviceReturnsTheNewName() throws Exception {
        StandInLogin.logIn(standIn.server());
        // The extras name the device to rename and its current name, as the rename screen reads
        // them.
        Intent open = new Intent().putExtra("device_id", "other-device").putExtra("device_name", "Old phone");
        DeviceNameModificationActivity rename = Robolectric.buildActivity(DeviceNameModificationActivity.class, open).setup().get();
        ((TextView) rename.findViewById(R.id.device_name_input)).setText("Office tablet");
        ((com.fentalor.stock.views.TitleBar) rename.findViewById(R.id.title_bar)).getRightView().performClick();
        LocalServer.idleUntil(rename::isFinishing);
        // The new name returns in the result intent under the same "device_name" key it came in
        // with.
        assertEquals("Office tablet", shadowOf(rename).getResultIntent().getStringExtra("device_name"));
    }

    /**
     * A forgotten trade password: after the SMS code, the new password is typed one digit at a time into
     * the grid, then again to confirm; the server takes it and it becomes the trade password.
     */
    @Test
    public void forgottenTradePasswordIsResetTypedDigitByDigit() throws Exception {
        StandInLogin.logIn(standIn.server());
        // Keeps the code issued at login so the wait below can tell when a new one arrives;
        // Objects.equals also handles a null code.
        String loginCode = standIn.server().issuedCaptcha("61234567");
        TradePwdPhoneActivity phone = Robolectric.buildActivity(TradePwdPhoneActivity.class).setup().get(); // sends the code
        LocalServer.idleUntil(() -> !java.util.Objects.equals(standIn.server().issuedCaptcha("61234567"), loginCode));
        ((AuthInputView) phone.findViewById(R.id.captcha_et)).getEditText().setText(standIn.server().issuedCaptcha("61234567"));
        phone.findViewById(R.id.next_btn).performClick();
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] next = new Intent[1];
        LocalServer.idleUntil(() -> (next[0] = shadowOf(phone).getNextStartedActivity()) != null);
        ResetTradePwdActivity reset = Robolectric.buildActivity(ResetTradePwdActivity.class, next[0]).setup().get();
        GridPasswordView grid = reset.findViewById(R.id.grid_password_view);
        // Twelve digits: the first six set the new password and the second six confirm it, with
        // the looper run after each digit so the grid reacts to every keystroke.
        for (char digit : "246810246810".toCharArray()) {
            grid.getInputView().getText().append(digit);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LocalServer.idleUntil(reset::isFinishing);
        assertEquals(0, tradeLogIn("246810"));
    }

    private static int tradeLogIn(String password) throws InterruptedException {
        // The password goes through SafetyUtil.runSafety before tradeLogin, and test() subscribes
        // a TestObserver that collects the response.
        TestObserver<BaseResponse<Object>> answer = new UserLoader().tradeLogin(SafetyUtil.runSafety(password)).test();
        LocalServer.idleUntil(() -> !answer.values().isEmpty());
        // Only the first response is read; its code is 0 when the server accepts the password.
        return answer.values().get(0).getCode();
    }

    /**
     * Both new-password fields get the same value, so the confirmation always matches and only the
     * old password decides the outcome.
     */
    private static void submit(Activity modify, String old, String fresh) {
        ((AuthInputView) modify.findViewById(R.id.old_password_edit)).getEditText().setText(old);
        ((AuthInputView) modify.findViewById(R.id.new_password_edit1)).getEditText().setText(fresh);
        ((AuthInputView) modify.findViewById(R.id.new_password_edit2)).getEditText().setText(fresh);
        modify.findViewById(R.id.submit_btn).performClick();
    }
}
