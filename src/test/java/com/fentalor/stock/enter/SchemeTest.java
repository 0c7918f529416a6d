package com.fentalor.stock.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import com.fentalor.stock.R;
import com.fentalor.stock.feature.SchemeRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Job 2: a deep link enters through SchemeActivity and the router opens the tab it names. */
@RunWith(RobolectricTestRunner.class)
public class SchemeTest {
    @Test
    public void deepLinkReachesTheRunningMainScreenAndOpensItsTab() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointAppAtMe();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zaldavex-hk://stock.app/main?tag=market"));
        SchemeActivity cold = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertEquals(LauncherActivity.class.getName(),
                Shadows.shadowOf(cold).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            SchemeActivity warm = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
            Intent forwarded = Shadows.shadowOf(warm).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
            assertEquals(link.getData(), forwarded.getData());
            controller.newIntent(forwarded);
            assertTrue(((RadioButton) controller.get().findViewById(R.id.radio_market)).isChecked());

            assertFalse(SchemeRouter.handleUri(controller.get(), Uri.parse("zaldavex-hk://elsewhere.app/main?tag=info")));
            assertFalse(((RadioButton) controller.get().findViewById(R.id.radio_info)).isChecked());
        } finally {
            controller.pause().stop().destroy();
            server.stop();
        }
    }
}
