/*
 * Drives the feedback screen under Robolectric against the server from StandInServerRule. One test
 * types a text, submits it, and checks both the success dialog and what the server recorded. A
 * second stops and restarts the screen right after submitting. A third zips a log file with a
 * Chinese name. The helper success() serves the first two tests by finding the shown success
 * dialog among every dialog Robolectric has recorded.
 */
package com.fentalor.stock.module.user;

import static com.yx.basic.LocalServer.idleUntil;
import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.yx.basic.util.ZipUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipFile;

import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/** Me → Feedback, a text sent to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void feedbackTextReachesTheServerAndTheSuccessShows() throws Exception {
        // The server's recorded feedback must carry the logged-in user's phone number, so login
        // comes before the screen is built; the last assertion expects 61234567.
        StandInLogin.logIn(standIn.server());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // the title bar on top, the text field with its hint
        assertTrue(texts(feedback.findViewById(android.R.id.content)).startsWith("[" + feedback.getString(R.string.mine_feedback) + "]"));
        assertEquals(feedback.getString(R.string.feedback_advise_hint), ((EditText) feedback.findViewById(R.id.advise_et)).getHint().toString());
        ((EditText) feedback.findViewById(R.id.advise_et)).setText("The K-line loads slowly");
        feedback.findViewById(R.id.submit_btn).performClick();
        // The submit completes asynchronously, so the test waits for the dialog to appear instead
        // of asserting straight after the click.
        idleUntil(() -> success() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_success_info),
                ((TextView) success().findViewById(R.id.tv_content)).getText().toString());
        // Index 0 is the first feedback the server recorded in this test; an empty list throws
        // here rather than failing an assertion.
        Map<String, Object> received = standIn.server().receivedFeedback().get(0);
        assertEquals("The K-line loads slowly", received.get("content"));
        assertEquals("61234567", received.get("phoneNumber"));
    }

    /** The user leaves the app right after sending; on return the request has ended and the screen is free. */
    @Test
    public void feedbackSentJustBeforeLeavingTheAppEndsOnReturn() throws Exception {
        StandInLogin.logIn(standIn.server());
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        Activity feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.advise_et)).setText("The K-line loads slowly");
        feedback.findViewById(R.id.submit_btn).performClick();
        // Pausing and stopping, then restarting and resuming, is the lifecycle path of leaving the
        // app and coming back while the request is still out.
        controller.pause().stop();
        controller.restart().resume();
        idleUntil(() -> success() != null);
        assertEquals("The K-line loads slowly", standIn.server().receivedFeedback().get(0).get("content"));
        // getShownDialogs also keeps dismissed dialogs, so each one passes if it is closed or has
        // no loading image; only a loading dialog still showing fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!dialog.isShowing() || dialog.findViewById(R.id.loading_iv) == null);
        }
    }

    /** The logs sent with a feedback are zipped under their own names, Chinese ones too. */
    @Test
    public void logFilesAreZippedUnderTheirNames() throws Exception {
        // An empty file is enough, since only the entry's name is checked; createNewFile returns
        // false when the file already exists, which fails the next assertion.
        File dir = RuntimeEnvironment.getApplication().getCacheDir(), log = new File(dir, "日志.xlog"), zip = new File(dir, "log.zip");
        assertTrue(log.createNewFile());
        ZipUtils.zipFiles(Collections.singletonList(log), zip);
        // java.util.zip.ZipFile reads entry names as UTF-8 by default, so the Chinese name matches
        // only if the zip stored it in that encoding.
        try (ZipFile read = new ZipFile(zip)) {
            assertEquals("日志.xlog", read.entries().nextElement().getName());
        }
    }

    /**
     * Returns the first dialog still showing whose tv_title reads the submit_success string, or
     * null; dismissed dialogs and dialogs without a tv_title view get a null title and are
     * skipped.
     */
    private static Dialog success() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.isShowing() ? dialog.findViewById(R.id.tv_title) : null;
            if (title != null && title.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.submit_success))) {
                return dialog;
            }
        }
        return null;
    }
}
