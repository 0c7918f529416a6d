package com.fentalor.stock.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.update.api.CheckUpdateResponse;
import com.fentalor.stock.module.update.view.UpdateDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.server.StandInServerRule;


/** The about screen checks for an update; with a new release out, a tap on the label offers it; the offer shows its notes. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void newReleaseIsOfferedFromTheAboutScreen() throws Exception {
        standIn.server().publishRelease("99.0.0", 1, "Faster quotes");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView label = about.findViewById(R.id.tv_version_op);
        String offer = about.getString(R.string.check_new_version);
        assertTrue(waitFor(() -> offer.contentEquals(label.getText())));

        label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialog = shadowOf(about).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());
        CheckUpdateResponse offered = (CheckUpdateResponse) dialog.getSerializableExtra("data");
        assertTrue(offered.update);

        UpdateDialogActivity download = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        assertTrue(download.findViewById(R.id.pb_progressbar).isShown());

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

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
