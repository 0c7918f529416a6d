package com.fentalor.stock.enter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.SharedPrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Job 1, the program's start, against the stand-in server: the manifest's HKApplication, the
 * signature gate (it holds under Robolectric, so the launcher stops there), then, behind the gate,
 * the consent's effect: the app's SDK start (guest login, quote link, public IP, country codes).
 * LauncherActivity and MainActivity are not in the build yet (MainActivity waits on the tab
 * fragments of other parts).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startStopsAtTheGateAndConsentStartsTheSdks() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            assertTrue(RuntimeEnvironment.getApplication() instanceof HKApplication);
            assertTrue(SingleManager.getGotoNativeTools() instanceof GotoNativeHelper);

            boolean gate = SafetyUtil.checkSafety();
            System.out.println("signature gate (Safety.checkSignature) passes: " + gate);
            assertFalse(gate);

            // Behind the gate: what the launcher's "agree" does.
            SharedPrefsHolder.getPrefs().putBoolean("key_user_privacy_agreement_agree", true);
            BaseApplication.getInstance().initSdk();
            idleUntil(() -> SingleManager.getUserInfo().getXUid() != 0L);
            System.out.println("guest uid: " + SingleManager.getUserInfo().getXUid()
                    + ", unserved paths: " + server.unknownPaths());
            assertNotEquals(0L, SingleManager.getUserInfo().getXUid());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
