/*
 * Drives MonitorPushSettingActivity against a StandInServer with a logged-in user. It checks the
 * page's two switch groups, turns one signal's switch off, and then keeps building fresh copies of
 * the page until that switch reads off. Each call to open() builds a new activity and waits until
 * the switch container has children, so every check reads a page filled from the server's answer.
 * The finally block clears the user info and stops the server whether or not an assertion failed.
 */
package com.fentalor.stock.module.quote.monitor;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.yx.basic.common.SingleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * The monitor's push settings: the signals the server offers show as switches (block trades, id
 * 10, are not offered), a switch turned off is saved for the user, and the page opened again shows
 * it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class MonitorPushSettingActivityTest {

    @Test
    public void aSignalTurnedOffStaysOff() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            StandInLogin.logIn(server);
            LinearLayout groups = open();
            assertEquals(2, groups.getChildCount());
            // Each group: its title, then a switch per signal.
            assertEquals(1 + 2, ((LinearLayout) groups.getChildAt(1)).getChildCount());
            // Child 2 of the first group is its second switch, because child 0 is the group's
            // title.
            IndicatorSwitchView fall = (IndicatorSwitchView) ((LinearLayout) groups.getChildAt(0)).getChildAt(2);
            assertTrue(fall.isOpen());
            fall.getSwitch().setChecked(false);

            // The save is not awaited directly; each poll reopens the page instead. open()'s
            // InterruptedException is rethrown as an AssertionError because the supplier cannot
            // throw checked exceptions.
            idleUntil(() -> {
                try {
                    LinearLayout again = open();
                    return !((IndicatorSwitchView) ((LinearLayout) again.getChildAt(0)).getChildAt(2)).isOpen();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            // The first switch of the same group is still on, so only the switch that was turned
            // off has changed.
            assertTrue(((IndicatorSwitchView) ((LinearLayout) open().getChildAt(0)).getChildAt(1)).isOpen());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            server.stop();
        }
    }

    private static LinearLayout open() throws InterruptedException {
        MonitorPushSettingActivity activity = Robolectric.buildActivity(MonitorPushSettingActivity.class).setup().get();
        LinearLayout groups = activity.findViewById(R.id.mSwitchContainerLayout);
        idleUntil(() -> groups.getChildCount() > 0);
        return groups;
    }
}
