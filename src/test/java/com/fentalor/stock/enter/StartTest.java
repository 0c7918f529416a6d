package com.fentalor.stock.enter;

import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.SharedPrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import standin.server.StandInServer;

/**
 * The program's start, against the stand-in server: the manifest's HKApplication, the
 * launcher stopping at the signature gate (it holds under Robolectric), then, behind the gate,
 * the privacy consent, the SDK start it triggers (a guest logs in) and MainActivity with each of
 * its bottom tabs. Screens are saved under target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherStopsAtTheGateAndConsentLeadsToTheTabs() throws Exception {
        // Started outside the try, so the finally block runs only when there is a server to stop.
        StandInServer server = StandInServer.start();
        try {
            // Inside the try so that a failure while pointing the app at the server still stops
            // the server and clears the user.
            server.pointAppAtMe();
            assertTrue(RuntimeEnvironment.getApplication() instanceof HKApplication);
            assertTrue(SingleManager.getGotoNativeTools() instanceof GotoNativeHelper);

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
            // Printed before the assertion so the gate's result shows in the log even when the
            // assertion fails.
            System.out.println("signature gate (Safety.checkSignature) passes: " + SafetyUtil.checkSafety());
            assertFalse(SafetyUtil.checkSafety());
            // Exactly one dialog has been shown, the gate's, and the launcher has neither finished
            // nor started another screen.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            System.out.println("gate dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            assertFalse(launcher.isFinishing());
            assertEquals(null, Shadows.shadowOf(launcher).getNextStartedActivity());

            // Behind the gate: the launcher's next step, the consent dialog.
            Method consent = LauncherActivity.class.getDeclaredMethod("showAgreementDialog", boolean.class);
            // getDeclaredMethod plus setAccessible lets the test invoke the consent step that the
            // launcher does not expose.
            consent.setAccessible(true);
            consent.invoke(launcher, false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("consent dialog: " + texts(dialog.getWindow().getDecorView()));
            dialog.findViewById(R.id.tv_confirm).performClick();
            // The guest login finishes asynchronously, so the looper and server are idled until a
            // nonzero XUid arrives; the stored agreement flag then shows consent was saved.
            LocalServer.idleUntil(() -> SingleManager.getUserInfo().getXUid() != 0L);
            assertTrue(SharedPrefsHolder.getPrefs().getBoolean("key_user_privacy_agreement_agree"));
            assertNotEquals(0L, SingleManager.getUserInfo().getXUid());
            // After consent the launcher starts MainActivity and finishes itself.
            Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(launcher.isFinishing());

            // MainActivity is built from the launcher's own intent, so it starts with whatever
            // that intent carries.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
            MainActivity main = controller.get();
            int[] tabs = {R.id.radio_optional, R.id.radio_market, R.id.radio_info, R.id.radio_trade, R.id.radio_mine};
            // For each tab: click it, drain the main looper so the tab's content is shown and laid
            // out, then print its texts, check the button and save a screenshot.
            for (int tab : tabs) {
                main.findViewById(tab).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                View content = main.findViewById(R.id.content);
                String name = main.getResources().getResourceEntryName(tab);
                System.out.println(name + ": " + texts(content));
                assertTrue(((android.widget.RadioButton) main.findViewById(tab)).isChecked());
                save(main.getWindow().getDecorView(), "target/start-" + name + ".png");
            }
            // Lists request paths the server had no answer for during the run.
            System.out.println("unserved paths: " + server.unknownPaths());
        } finally {
            // Clearing the user and releasing StreamManager keeps later tests from inheriting the
            // logged-in guest or an open stream.
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and writes it as PNG, where
     * quality 100 has no effect because PNG is lossless. The view must be laid out, since a zero
     * width or height makes createBitmap throw, and the target directory must exist, since
     * FileOutputStream does not create it.
     */
    private static void save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
