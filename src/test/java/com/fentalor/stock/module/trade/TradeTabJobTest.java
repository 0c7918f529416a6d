package com.fentalor.stock.module.trade;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.quote.api.bean.BannerData;
import com.fentalor.stock.module.trade.hold.view.ActivityBannerLayout;
import com.fentalor.stock.module.trade.hold.MultiAssetFragment;
import com.fentalor.stock.module.user.AssetProtectActivity;
import com.fentalor.stock.module.user.fund.FundPwdLoginFragment;
import com.fentalor.stock.views.AuthInputView;
import com.yx.basic.OnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * On the trade tab the data-set user types the trade password; a wrong one is
 * refused, the right one turns the tab into the assets page with the account's total assets.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTabJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void tradePasswordOnTheTradeTabShowsTheAssets() throws Exception {
        StandInLogin.logIn(standIn.server());
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        main.findViewById(R.id.radio_trade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View login = tab(main, FundPwdLoginFragment.class).getView();
        AuthInputView password = login.findViewById(R.id.password_et);
        assertEquals("[交易登入][80001234][登入][忘記密碼][登入遇到問題？][客服]", OnScreen.texts(login).replaceAll("\\[(Code|編號)[^]]*]", ""));

        password.getEditText().setText("654321");
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> refusal() != null);
        assertEquals("Wrong trade password", refusal().getText().toString());

        password.getEditText().setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> tab(main, MultiAssetFragment.class) != null && tab(main, MultiAssetFragment.class).getView() != null
                && ((TextView) tab(main, MultiAssetFragment.class).getView().findViewById(R.id.total_asset_tv)).length() > 0);
        View page = laidOut(tab(main, MultiAssetFragment.class).getView());
        TextView total = page.findViewById(R.id.total_asset_tv);
        // HKD 1,000,000 and USD 100,000 at 7.8, with two decimals as the amounts under it ("1,000,000.00")
        assertEquals("1780000.00", total.getText().toString());
        // the total and the shortcuts stand above the account cards, not under them
        int[] totalAt = new int[2], cardsAt = new int[2];
        page.findViewById(R.id.op_rv).getLocationInWindow(totalAt);
        page.findViewById(R.id.view_pager).getLocationInWindow(cardsAt);
        assertTrue(totalAt[1] + page.findViewById(R.id.op_rv).getHeight() <= cardsAt[1]);
        assertEquals("[]", standIn.server().unknownPaths().toString());
        // Leaves the app, so the next test's app starts and goes to the background on its own.
        app.pause().stop();
    }

    /**
     * With the account lock on (Asset protection), the trade tab comes back locked after the app was away
     * longer than the lock interval; the lock reads its prompt, "Forgot password" and Confirm (in Traditional
     * Chinese, the default), and the trade password opens it again.
     */
    @Test
    public void theAccountLockOnTheTradeTabTakesTheTradePassword() throws Exception {
        StandInLogin.logIn(standIn.server());
        ActivityController<AssetProtectActivity> protect = Robolectric.buildActivity(AssetProtectActivity.class).setup();
        protect.get().findViewById(R.id.sw_account_page_unlock).performClick();
        protect.pause().stop().destroy();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        main.findViewById(R.id.radio_trade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View login = tab(main, FundPwdLoginFragment.class).getView();
        ((AuthInputView) login.findViewById(R.id.password_et)).getEditText().setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> tab(main, MultiAssetFragment.class) != null && tab(main, MultiAssetFragment.class).getView() != null);

        app.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        app.start().resume();
        View lock = tab(main, MultiAssetFragment.class).getView().findViewById(R.id.layout_lock);
        idleUntil(lock::isShown);
        // the lock covers the whole page, its password field and Confirm drawn across it
        laidOut(tab(main, MultiAssetFragment.class).getView());
        assertTrue(OnScreen.texts(lock), OnScreen.textList(lock).containsAll(Arrays.asList("請輸入交易密碼", "忘記密碼", "確認")));
        TextView confirm = lock.findViewById(R.id.tv_trade_login_confirm);
        View field = lock.findViewById(R.id.et_password);
        assertEquals(1080, lock.getWidth());
        assertTrue(field.getWidth() > 540 && field.getHeight() > 0 && confirm.getWidth() > 540 && confirm.getHeight() > 0);
        assertTrue(confirm.getTop() > field.getTop());

        ((AuthInputView) lock.findViewById(R.id.et_password)).getEditText().setText("123456");
        confirm.performClick();
        idleUntil(() -> !lock.isShown());
        assertEquals("[]", standIn.server().unknownPaths().toString());
        app.pause().stop();
    }

    /** The assets page's activity banner, given two entries, shows them: a dot for each under its pages. */
    @Test
    public void theActivityBannerShowsTheEntriesItIsGiven() {
        ActivityBannerLayout layout = new ActivityBannerLayout(RuntimeEnvironment.getApplication());
        layout.setData(Arrays.asList(new BannerData(), new BannerData()));
        ViewGroup banner = layout.findViewById(R.id.banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static TextView refusal() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_service) != null) {
                return dialog.findViewById(R.id.tv_content);
            }
        }
        return null;
    }
}
