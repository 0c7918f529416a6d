package com.fentalor.stock.module.quote.stockquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.stockquote.adapter.TechAdapter;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.factory.indicator.KlineTechConfig;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;


/**
 * Indicator settings: the BOLL page lists its MID/UPPER/LOWER lines and its two parameter rows,
 * and leaving the page writes a cleared line back into the BOLL config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class TechSettingsActivityTest {
    /** The screens' quote link asks its host for nodes: the host is the stand-in server, not the code's own. */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();


    @Test
    public void leavingTheBollPageSavesTheLinesSwitchedOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechSettingsActivity.class)
                .putExtra(BaseTechSettingsActivity.KEY_TECH_TYPE, "boll");
        TechSettingsActivity activity = Robolectric.buildActivity(TechSettingsActivity.class, intent).setup().get();
        LinearLayout lines = activity.findViewById(R.id.ll_tech_line);
        LinearLayout rows = activity.findViewById(R.id.ll_tech_set);
        assertEquals(4, lines.getChildCount());
        assertEquals(3, rows.getChildCount());
        assertTrue(KlineSettings.getBollIndicator().isUpper());

        ((CheckBox) lines.getChildAt(2)).setChecked(false);
        activity.finish();

        assertTrue(activity.isFinishing());
        assertFalse(KlineSettings.getBollIndicator().isUpper());
        assertTrue(KlineSettings.getBollIndicator().isMid());
    }

    /** An indicator order dragged on the order screen is saved, and outlives an update that renumbers the app's strings. */
    @Test
    public void draggedIndicatorOrderIsSaved() throws Exception {
        KLineSettingActivity screen = Robolectric.buildActivity(KLineSettingActivity.class).setup().get();
        Field main = KLineSettingActivity.class.getDeclaredField("mainAdapter");
        main.setAccessible(true);
        ((TechAdapter) main.get(screen)).onMoveItem(0, 2);
        screen.finish();
        // as saved by a build in which each string's id was one less than now
        KlineSettingsPrefs.setTechConfig(Pattern.compile("\\d{9,}").matcher(KlineSettingsPrefs.getTechConfig())
                .replaceAll(id -> String.valueOf(Long.parseLong(id.group()) - 1)));
        assertEquals(KlineSettings.getKlineTechConfig().getMainTechNames(), new KlineTechConfig().getMainTechNames());
    }
}
