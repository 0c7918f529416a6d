/*
 * Follows the debug screen from its Settings entry through its captcha switch, environment dialog
 * and H5 entry, with StandInServer started and pointed at before each test. The captcha part
 * writes the setting with two switch clicks, then opens CaptchaActivity for a phone number and
 * waits until the code the server issued for that number shows in the grid. The environment part
 * clicks through two dialogs and checks both AppEnv and the row's message. tearDown sets the
 * environment back to sit, releases StreamManager and stops the server, so later tests start from
 * sit whatever this one changed.
 */
package com.fentalor.stock.module.debug;

import static com.yx.basic.OnScreen.find;
import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.user.CaptchaActivity;
import com.fentalor.stock.module.user.SettingsActivity;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.GridPasswordView;
import com.yx.basic.LocalServer;
import com.yx.basic.common.AppEnv;
import com.yx.basic.quote.http.StreamManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * In this debug build Settings shows "debug_info"; it opens DebugActivity, whose captcha
 * switch writes its setting (and, on, fills the code the server sent into the captcha screen), whose
 * environment dialog moves the app from sit to uat, and whose H5 entry opens WebTestActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
    }

    @After
    public void tearDown() {
        // AppEnv is changed through static calls and this test moves it to uat, so it is reset
        // here rather than left for later tests.
        AppEnv.setEnv("sit");
        StreamManager.release();
        server.stop();
    }

    @Test
    public void debugScreenFromSettings() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View entry = settings.findViewById(R.id.debug_info);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        // every row reads its title before its value, as the settings rows do (Traditional Chinese, the default)
        ViewGroup rows = (ViewGroup) debug.findViewById(R.id.version_info).getParent();
        // Each row must have a non-empty title_tv, and the row's resource entry name is the
        // failure message, so an empty row can be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.title_tv);
            assertTrue(row.getResources().getResourceEntryName(row.getId()), title.getText().length() > 0);
        }
        // The count is fixed at 17, so adding or removing a debug row means changing this number.
        assertEquals(17, rows.getChildCount());
        // texts gives the row's texts in order, each in brackets: the title, then the current
        // environment's name.
        assertEquals("[連接環境][" + AppEnv.envName("sit") + "]", texts(debug.findViewById(R.id.connect_env)));

        // The first click turns key_fill_captcha off and the second turns it back on; each
        // getBoolean default is the opposite of the expected value, so an unwritten key fails the
        // assertion.
        debug.findViewById(R.id.captcha_switch).findViewById(R.id.switch_compat).performClick();
        assertFalse(SettingsCache.getSettings().getBoolean("key_fill_captcha", true));
        debug.findViewById(R.id.captcha_switch).findViewById(R.id.switch_compat).performClick();
        assertTrue(SettingsCache.getSettings().getBoolean("key_fill_captcha", false));
        // The server records issued codes by phone number, which is how the code for 61234567 is
        // read back below.
        Intent login = new Intent(debug, CaptchaActivity.class).putExtra("key_service_type", 2)
                .putExtra("key_area_code", "852").putExtra("key_phone", "61234567");
        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, login).setup().get();
        GridPasswordView grid = captcha.findViewById(R.id.grid_password_view);
        // The code is requested asynchronously, so the test waits until the server has recorded
        // one for this number before reading it.
        LocalServer.idleUntil(() -> server.issuedCaptcha("61234567") != null);
        String code = server.issuedCaptcha("61234567");
        // Each poll advances the main looper by 100 ms so delayed posts that fill the grid can
        // run, and the loop ends once the grid shows the server's code.
        LocalServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return code.contentEquals(grid.getInputView().getText());
        });

        // The row's click opens a dialog whose "切换环境" item opens a second one listing environments
        // by display name; idling the looper after each click lets the next dialog show before it
        // is searched.
        debug.findViewById(R.id.connect_env).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "切换环境").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppEnv.envName("uat")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uat", AppEnv.getEnv());
        // Besides AppEnv, the row's message text now shows the uat environment's name.
        assertEquals(AppEnv.envName("uat"), ((CommonNextItemView) debug.findViewById(R.id.connect_env)).getMessageTv().getText().toString());

        // The H5 row's click starts WebTestActivity, checked through the debug screen's next
        // started intent.
        debug.findViewById(R.id.h5_test).performClick();
        assertEquals(WebTestActivity.class.getName(), shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
    }
}
