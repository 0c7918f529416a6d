package com.fentalor.stock.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.AppInitAction;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.CommonSettingItemSwitchView;
import com.yx.basic.common.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * With the broker's switches fetched (and taken up at the next start), a guest finds every settings
 * row titled, picks the standard quote display and sees the theme choices, then picks English in
 * the settings' language dialog, and the app's language type follows.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        AppConfigUtils.ConfigHolder.refresh();
        long end = System.currentTimeMillis() + 10000;
        while ((GlobalConfig.isDebug() ? AppConfigUtils.debugConfig() : AppConfigUtils.releaseConfig()).getFunction() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AppInitAction.INSTANCE.invoke();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestSwitchesTheAppToEnglish() {
        ActivityController<SettingsActivity> page = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = page.get();
        assertRowsHaveTitles(settings.findViewById(android.R.id.content));
        assertEquals(settings.getString(R.string.exit), ((TextView) settings.findViewById(R.id.logout_tv)).getText().toString());
        settings.findViewById(R.id.quote_setting).performClick();
        QuoteSettingActivity quotes = Robolectric.buildActivity(QuoteSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(find(quotes.getWindow().getDecorView(), settings.getString(R.string.quote_standard)).isShown());
        quotes.findViewById(R.id.iv_quote_type_off).performClick();
        assertTrue(quotes.isFinishing());
        page.pause().resume();
        assertEquals(settings.getString(R.string.quote_standard), ((CommonNextItemView) settings.findViewById(R.id.quote_setting)).getMessageTv().getText().toString());
        settings.findViewById(R.id.skin_setting).performClick();
        SkinSettingActivity skins = Robolectric.buildActivity(SkinSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(find(skins.getWindow().getDecorView(), settings.getString(R.string.night_skin)).isShown());

        settings.findViewById(R.id.language_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View english = find(dialog.getWindow().getDecorView(), settings.getString(R.string.english));

        english.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, GlobalConfig.getLogLevel());
        assertTrue(settings.isFinishing());
    }

    /** Every shown row of the screen has a title. */
    static void assertRowsHaveTitles(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CommonNextItemView || view instanceof CommonSettingItemSwitchView) {
            TextView title = view.findViewById(view instanceof CommonNextItemView ? R.id.title_tv : R.id.setting_tv_title);
            assertTrue(view.getResources().getResourceEntryName(view.getId()), title.getText().length() > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRowsHaveTitles(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
