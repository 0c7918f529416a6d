/*
 * Treats views added to a StateLayout as its content. showEmpty hides the content and shows the
 * empty view with its set text. showContent puts each child back at its earlier visibility, so a
 * child the screen had hidden stays gone. showNoNetwork and showError write their texts into the
 * same tv_error view. Clicking refresh calls the reload listener once and shows the loading view
 * in place of the error frame.
 */
package com.fentalor.stock.views.state;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The loading / empty / error frame of the list screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    @Test
    public void statesHideTheContentAndContentComesBackAsItWas() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View list = new View(layout.getContext());
        // This child is hidden before any state change, and showContent must leave it gone.
        View hiddenByScreen = new View(layout.getContext());
        hiddenByScreen.setVisibility(View.GONE);
        layout.addView(list);
        layout.addView(hiddenByScreen);

        // The text is set before showEmpty so the empty view already carries it when shown.
        layout.setEmptyText(R.string.empty_subscribe_stock);
        layout.showEmpty();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, layout.getEmptyView().getVisibility());
        assertEquals(layout.getContext().getString(R.string.empty_subscribe_stock),
                layout.getEmptyTextView().getText().toString());

        layout.showContent();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, hiddenByScreen.getVisibility());
        assertEquals(View.GONE, layout.getEmptyView().getVisibility());
    }

    @Test
    public void errorsShowTheirTextAndRefreshReloads() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        int[] reloads = {0};
        layout.setOnReloadListener(() -> reloads[0]++);
        // The error text is set before showError; the no-network state shows its own network_error
        // text instead.
        layout.setErrorText(R.string.fail_got_data);

        layout.showNoNetwork();
        // The same TextView carries both error texts, so it is looked up once and read after each
        // state.
        TextView error = layout.findViewById(R.id.tv_error);
        assertEquals(layout.getContext().getString(R.string.network_error), error.getText().toString());
        layout.showError();
        assertEquals(layout.getContext().getString(R.string.fail_got_data), error.getText().toString());

        layout.getErrorRefreshView().performClick();
        assertEquals(1, reloads[0]);
        // A reload shows the loading state until the screen answers.
        assertEquals(View.VISIBLE, layout.findViewById(R.id.layout).getVisibility());
        // tv_error's grandparent is read as the error frame, which must be gone while loading
        // shows.
        assertEquals(View.GONE, ((View) error.getParent().getParent()).getVisibility());
    }
}
