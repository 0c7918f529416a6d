/*
 * Puts up the confirm dialog through DialogHelper on a bare BaseActivity, then checks that it is
 * showing with the given message and cancel texts. It then clicks confirm and checks that only the
 * confirm action ran and that the dialog closed.
 */
package com.fentalor.stock.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServerRule;


/** The confirm dialog that most screens put up. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    /** The screens' quote link asks its host for nodes: the host is the stand-in server, not the code's own. */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void confirmDialogShowsItsTextsAndAnswersEachButtonOnce() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // One-element arrays let the lambdas record a call, because a lambda can only capture
        // effectively final locals.
        boolean[] confirmed = {false};
        boolean[] cancelled = {false};
        // The last argument is false, the cancelable flag the dialog is built with.
        CommonDialog dialog = DialogHelper.showConfirmDialogFull(activity, "Title", "Message", "OK",
                () -> confirmed[0] = true, "Cancel", () -> cancelled[0] = true, false);
        assertTrue(dialog.isShowing());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper runs anything the click posted, before the flags and the showing
        // state are read.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
        assertFalse(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}
