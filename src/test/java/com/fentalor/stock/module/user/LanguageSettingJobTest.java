/*
 * Runs the app's language flow under Robolectric after the app config is loaded and the init
 * action has run. One test starts MainActivity from the launch intent and reads the tab labels and
 * Me tab rows in the default Traditional Chinese. It then switches language twice through the
 * Settings dialog and reads the same views again. A second test walks the Settings rows and opens
 * the quote display and theme screens from the intents Settings starts. openSettings and choose
 * rebuild the Me tab, then Settings, then dialog path for each switch.
 */
package com.fentalor.stock.module.user;

import static com.yx.basic.OnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.AppInitAction;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.views.CommonNextItemView;
import com.yx.basic.LocalServer;
import com.fentalor.stock.views.CommonSettingItemSwitchView;
import com.yx.basic.common.GlobalConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * A first start (launcher, consent, main tabs) shows Traditional Chinese, the default language
 * type; a guest then picks English and later 简体中文 in Me -> Settings -> language, and the
 * recreated Me tab and the Settings screen show the chosen language. The settings rows are all
 * titled, and the quote display and theme screens show their choices.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // The config is refreshed and the test waits until the debug or release config, whichever
        // GlobalConfig selects, has its function set; only then is the init action invoked, so it
        // runs on a loaded config.
        AppConfigUtils.ConfigHolder.refresh();
        LocalServer.idleUntil(() -> (GlobalConfig.isDebug() ? AppConfigUtils.debugConfig() : AppConfigUtils.releaseConfig()).getFunction() != null);
        AppInitAction.INSTANCE.invoke();
    }

    @Test
    public void firstStartIsTraditionalAndTheSettingsChoiceReachesTheScreens() throws Exception {
        // agreeAtLaunch supplies the starting intent; tabs() returns the five tab labels joined by
        // single spaces.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StandInLogin.agreeAtLaunch()).setup();
        assertEquals("自選 行情 資訊 交易 我的", tabs(main.get()));
        main.get().findViewById(R.id.radio_mine).performClick();
        // Clicking the tab only posts the switch; idling the main looper lets the Me fragment's
        // views appear before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("帳戶安全", ((TextView) main.get().findViewById(R.id.account_security)).getText().toString());

        // MainActivity recreates itself on the choice (IntValue) and comes back on the Me tab.
        assertTrue(choose(main.get(), "English").isFinishing());
        assertEquals(3, GlobalConfig.getLogLevel());
        assertEquals("Watchlist Markets News Trade Me", tabs(main.get()));
        assertEquals("About Fentalor Stock", ((TextView) main.get().findViewById(R.id.about)).getText().toString());
        // A fresh Settings screen is built from the intent MainActivity starts, so its rows are
        // read in the newly chosen language.
        SettingsActivity settings = openSettings(main.get());
        assertEquals("Green up, red down", ((CommonNextItemView) settings.findViewById(R.id.quote_color)).getMessageTv().getText().toString());

        // The second switch opens yet another Settings screen through choose, and the about row is
        // then read from main.get() again.
        choose(main.get(), "简体中文");
        assertEquals("关于Fentalor Stock", ((TextView) main.get().findViewById(R.id.about)).getText().toString());
    }

    @Test
    public void settingsRowsQuoteDisplayAndTheme() {
        ActivityController<SettingsActivity> page = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = page.get();
        // Every visible setting row is checked before any click, so the titles are those of a
        // freshly built screen.
        assertRowsHaveTitles(settings.findViewById(android.R.id.content));
        assertEquals(settings.getString(R.string.exit), ((TextView) settings.findViewById(R.id.logout_tv)).getText().toString());
        settings.findViewById(R.id.quote_setting).performClick();
        // getNextStartedActivity consumes the intent Settings started, and the quote screen is
        // built from it as a real start would be.
        QuoteSettingActivity quotes = Robolectric.buildActivity(QuoteSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(find(quotes.getWindow().getDecorView(), settings.getString(R.string.quote_standard)).isShown());
        quotes.findViewById(R.id.iv_quote_type_off).performClick();
        assertTrue(quotes.isFinishing());
        // Settings goes through pause and resume, as it would when the closed quote screen hands
        // back the foreground, before its quote_setting row is read.
        page.pause().resume();
        assertEquals(settings.getString(R.string.quote_standard), ((CommonNextItemView) settings.findViewById(R.id.quote_setting)).getMessageTv().getText().toString());
        settings.findViewById(R.id.skin_setting).performClick();
        SkinSettingActivity skins = Robolectric.buildActivity(SkinSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(find(skins.getWindow().getDecorView(), settings.getString(R.string.night_skin)).isShown());
    }

    /**
     * Clicks the Me tab, idles, and clicks the settings row, then builds SettingsActivity from the
     * consumed start intent; each call yields a new Settings instance.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        main.findViewById(R.id.radio_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setting).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * The first idle lets the language dialog show so getLatestDialog returns it; the option is
     * found by its visible text, and the second idle runs what the click posts.
     */
    private static SettingsActivity choose(MainActivity main, String language) {
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.language_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Joins the five tab texts in fixed order and adds a space only before labels after the first;
     * for example, 自選 then 行情 gives 自選 行情, with no leading or trailing space.
     */
    private static String tabs(MainActivity main) {
        StringBuilder out = new StringBuilder();
        for (int tab : new int[]{R.id.radio_optional, R.id.radio_market, R.id.radio_info, R.id.radio_trade, R.id.radio_mine}) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) main.findViewById(tab)).getText());
        }
        return out.toString();
    }

    /** Every shown row of the screen has a title. */
    static void assertRowsHaveTitles(View view) {
        // A view that is GONE or INVISIBLE ends the walk for its whole subtree, so hidden rows
        // need no title.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A row is checked through its own title view and its children are not walked; other
        // ViewGroups are descended child by child, and other plain views pass.
        if (view instanceof CommonNextItemView || view instanceof CommonSettingItemSwitchView) {
            TextView title = view.findViewById(view instanceof CommonNextItemView ? R.id.title_tv : R.id.setting_tv_title);
            // The failure message is the row's id entry name, computed before the check, so every
            // row reached must carry a resource id.
            assertTrue(view.getResources().getResourceEntryName(view.getId()), title.getText().length() > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRowsHaveTitles(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
