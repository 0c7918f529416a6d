/*
 * Drives MyMonitorPushActivity against a StandInServer with a logged-in user. It reads the label
 * of the industry section's first switch, turns that industry and the watchlist switch on, then
 * reopens the page until both read on. It finally checks that the holdings switch and the second
 * industry stayed off. open() returns the activity once its switch container has children. Unlike
 * the other monitor test, it waits with its own idleUntil, which runs the main looper under a
 * 15-second deadline.
 */
package com.fentalor.stock.module.quote.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.yx.basic.common.SingleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * My monitor pushes: the industries the user can follow are named by market and industry from
 * the industry list, and an industry turned on is saved, as is the watchlist's switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class MyMonitorPushActivityTest {

    @Test
    public void industriesAreNamedAndTheirSwitchesSaved() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            StandInLogin.logIn(server);
            MyMonitorPushActivity activity = open();
            // Child 0 of the switch container is the industry section, and that section's child 0
            // is its header, so the industries start at index 1.
            LinearLayout industries = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.mSwitchContainerLayout)).getChildAt(0);
            // The section's header, then HK Technology, HK Banks, US Technology, US Automobiles.
            IndicatorSwitchView hkTech = (IndicatorSwitchView) industries.getChildAt(1);
            // The label is the market's string resource, then a hyphen, then the industry name.
            assertEquals(activity.getString(R.string.hk_stock) + "-Technology", hkTech.getKeyTv().getText().toString());
            assertFalse(hkTech.isOpen());
            hkTech.getSwitch().setChecked(true);
            ((IndicatorSwitchView) activity.findViewById(R.id.opt_switch_view)).getSwitch().setChecked(true);

            // Each poll builds a fresh activity, which waits through open()'s nested idleUntil, so
            // the check reads a newly built page rather than the switches that were just set.
            idleUntil(() -> {
                MyMonitorPushActivity again = open();
                LinearLayout section = (LinearLayout) ((LinearLayout) again.findViewById(R.id.mSwitchContainerLayout)).getChildAt(0);
                return ((IndicatorSwitchView) section.getChildAt(1)).isOpen()
                        && ((IndicatorSwitchView) again.findViewById(R.id.opt_switch_view)).isOpen();
            });
            MyMonitorPushActivity last = open();
            assertFalse(((IndicatorSwitchView) last.findViewById(R.id.hold_switch_view)).isOpen());
            LinearLayout section = (LinearLayout) ((LinearLayout) last.findViewById(R.id.mSwitchContainerLayout)).getChildAt(0);
            assertTrue(((IndicatorSwitchView) section.getChildAt(1)).isOpen());
            // Child 2, HK Banks, was never touched and must still be off, which shows that only
            // the tapped industry was saved.
            assertFalse(((IndicatorSwitchView) section.getChildAt(2)).isOpen());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            server.stop();
        }
    }

    private static MyMonitorPushActivity open() {
        MyMonitorPushActivity activity = Robolectric.buildActivity(MyMonitorPushActivity.class).setup().get();
        LinearLayout sections = activity.findViewById(R.id.mSwitchContainerLayout);
        idleUntil(() -> sections.getChildCount() > 0);
        return activity;
    }

    /**
     * The condition is checked before each wait, so a condition that is already true returns at
     * once without idling. Otherwise the method throws once 15,000 ms have passed; before that, it
     * runs the main looper's queued tasks and sleeps 10 ms so work on other threads can post its
     * results.
     */
    private static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
