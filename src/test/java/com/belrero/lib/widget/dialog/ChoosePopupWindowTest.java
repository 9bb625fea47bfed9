/*
 * Robolectric tests for ChoosePopupWindow. setUp builds an activity, initialises the chooser with
 * a title and a callback that records picked indexes, then reads the private popupWindow field by
 * reflection. Each test shows a list through the show helper and checks one behaviour: the row
 * texts and the index a row tap reports, dismissal after a backdrop tap, or the height cap on long
 * lists.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrero.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosePopupWindowTest {
    private Activity activity;
    private ChoosePopupWindow chooser;
    private PopupWindow popup;
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        chooser = new ChoosePopupWindow();
        chooser.initPopupWindow(activity, "Pick", picked::add);
        // The field is read by name, so renaming popupWindow in ChoosePopupWindow makes setUp
        // fail.
        popup = ReflectionHelpers.getField(chooser, "popupWindow");
    }

    private ListView show(String... contents) {
        chooser.showPopupWindow(Arrays.asList(contents));
        // Runs pending and delayed main-looper tasks so the list rows exist before they are
        // counted.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return (ListView) popup.getContentView().findViewById(R.id.listview);
    }

    private static String row(ListView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void rowTapPassesItsIndexAndDismisses() {
        ListView list = show("A", "B", "C");
        assertEquals(3, list.getChildCount());
        assertEquals("C", row(list, 2));
        // Tapping the third row must report index 2, not the row text, and close the popup.
        shadowOf(list).performItemClick(2);
        assertEquals(Collections.singletonList(2), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void backdropTapDismissesOnceTheOutAnimationEnds() {
        show("A");
        popup.getContentView().findViewById(R.id.rl_pop_parent).performClick();
        // Still showing right after the click: dismissal waits for the out animation, which ends
        // only once the looper runs.
        assertTrue(popup.isShowing());
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertFalse(popup.isShowing());
        // A backdrop tap must not report any index.
        assertTrue(picked.isEmpty());
    }

    @Test
    public void moreThanFiveRowsCapTheListAtHalfTheScreen() {
        show("1", "2", "3", "4", "5", "6");
        View list = popup.getContentView().findViewById(R.id.ll_popup);
        // Six rows exceed five, so the ll_popup height must be exactly half of getScreenHeight,
        // using integer division.
        assertEquals(ChoosePopupWindow.getScreenHeight(activity) / 2, list.getLayoutParams().height);
    }
}
