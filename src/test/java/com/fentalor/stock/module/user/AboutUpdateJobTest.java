package com.fentalor.stock.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.update.UpdateErrorListener;
import com.fentalor.stock.module.update.api.CheckUpdateResponse;
import com.fentalor.stock.module.update.view.UpdateDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;
import java.util.jar.JarFile;

import standin.server.StandInServerRule;


/**
 * The about screen checks for an update; with a new release out, a tap on the label offers it and downloads the
 * release's package; the offer shows its notes.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void newReleaseIsOfferedFromTheAboutScreen() throws Exception {
        // The release is published before any activity starts, so the first update check already
        // sees version 99.0.0 and its notes.
        standIn.server().publishRelease("99.0.0", 1, "Faster quotes");
        Robolectric.buildActivity(MainActivity.class).setup(); // the app's start, which sets up the update's download
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView label = about.findViewById(R.id.tv_version_op);
        String offer = about.getString(R.string.check_new_version);
        // waitFor does not throw on timeout; it returns the condition's last value, so this
        // assertion fails if the label never turns into the offer text.
        assertTrue(waitFor(() -> offer.contentEquals(label.getText())));

        label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so the later call on the same
        // activity returns the tip dialog's intent, not this one.
        Intent dialog = shadowOf(about).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());
        CheckUpdateResponse offered = (CheckUpdateResponse) dialog.getSerializableExtra("data");
        assertTrue(offered.update);

        UpdateDialogActivity download = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        // The download is the published package: the MD5 the offer gives, its manifest naming the version.
        TextView progress = download.findViewById(R.id.tv_progress);
        assertTrue(waitFor(() -> about.getString(R.string.update_download_success).contentEquals(progress.getText())));
        File apk = new File(UpdateErrorListener.getDownloadPath(), "update_99.0.0.apk");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The format pads the digest to 32 hex digits, because BigInteger drops leading zeros; a
        // digest starting with byte 0x0a would otherwise print only 31 characters.
        assertEquals(offered.md5, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
        try (JarFile jar = new JarFile(apk)) {
            assertEquals("99.0.0", jar.getManifest().getMainAttributes().getValue("Version-Name"));
        }

        // The app's own check (UpdateChecker2, refused here with the signature) offers the same
        // release with its notes.
        UpdateDialogActivity.show(about, offered, UpdateDialogActivity.pageModeTip);
        UpdateDialogActivity tip = Robolectric.buildActivity(UpdateDialogActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        TextView notes = tip.findViewById(R.id.tv_content);
        assertTrue(notes.isShown());
        assertEquals("Faster quotes", notes.getText().toString());
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    /**
     * Polls by wall clock for up to 10000 ms, running queued main-looper work and sleeping 10 ms
     * each round, then evaluates the condition once more for the result.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
