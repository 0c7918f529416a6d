package com.fentalor.stock.module.trade;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.trade.hold.MultiAssetFragment;
import com.fentalor.stock.module.user.fund.FundPwdLoginFragment;
import com.fentalor.stock.views.AuthInputView;
import com.yx.basic.OnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * Jobs 17 and 18: on the trade tab the data-set user types the trade password; a wrong one is
 * refused, the right one turns the tab into the assets page with the account's total assets.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTabJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void tradePasswordOnTheTradeTabShowsTheAssets() throws Exception {
        StandInLogin.logIn(standIn.server());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        TextView total = tab(main, MultiAssetFragment.class).getView().findViewById(R.id.total_asset_tv);
        assertEquals("1780000.0", total.getText().toString());
        assertEquals("[]", standIn.server().unknownPaths().toString());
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
