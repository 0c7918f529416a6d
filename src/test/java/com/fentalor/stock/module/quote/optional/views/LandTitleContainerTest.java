/*
 * Builds a LandTitleContainer with three TextView columns, sets the double-status flag,
 * initializes the titles, and records every change as "index:state" in the shared heard list. The
 * tests tap columns and compare that list. They use setState and disableSort to set up or clear a
 * sort before tapping.
 */
package com.fentalor.stock.module.quote.optional.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sorting by the header columns of the landscape lists: descending first, then ascending, then
 * (without double status) no sort; another column starts over; disabled columns stop sorting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandTitleContainerTest {

    /**
     * The list is shared by every header() call within a test, so the first test clears it before
     * building its second container.
     */
    private final List<String> heard = new ArrayList<>();

    private LandTitleContainer header(boolean doubleStatus) {
        LandTitleContainer container = new LandTitleContainer(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            container.addView(new TextView(container.getContext()));
        }
        container.setDoubleStatus(doubleStatus);
        container.initTitles();
        container.setChangeListener((index, state) -> heard.add(index + ":" + state));
        return container;
    }

    @Test
    public void tapsCycleTheSortOfAColumn() {
        LandTitleContainer single = header(false);
        single.getChildAt(1).performClick();
        single.getChildAt(1).performClick();
        single.getChildAt(1).performClick();
        single.getChildAt(2).performClick();
        // With single status, three taps on column 1 give 2, 1 and 0, and a tap on column 2 starts
        // it at 2 and makes it the sort index.
        assertEquals(Arrays.asList("1:2", "1:1", "1:0", "2:2"), heard);
        assertEquals(2, single.getSortIndex());

        heard.clear();
        LandTitleContainer toggling = header(true);
        toggling.setState(0, 1);
        toggling.getChildAt(0).performClick();
        toggling.getChildAt(0).performClick();
        toggling.getChildAt(0).performClick();
        // With double status, three taps starting from state 1 (set by setState) give 2, 1 and 2,
        // skipping 0.
        assertEquals(Arrays.asList("0:2", "0:1", "0:2"), heard);
    }

    @Test
    public void disabledColumnsClearTheirSortAndIgnoreTaps() {
        LandTitleContainer container = header(true);
        container.setState(2, 2);
        assertFalse(container.disableSort(Arrays.asList(0), 0, 0));
        assertEquals(2, container.getSortIndex());
        // disableSort returns false when the sorted column is not among those disabled, and true
        // once it is, after which there is no sort index (-1).
        assertTrue(container.disableSort(Arrays.asList(2), 0, 0));
        assertEquals(-1, container.getSortIndex());
        container.getChildAt(2).performClick();
        assertTrue(heard.isEmpty());
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("0:2"), heard);
    }
}
