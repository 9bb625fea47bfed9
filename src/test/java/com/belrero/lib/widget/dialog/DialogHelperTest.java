/*
 * Robolectric tests for DialogHelper's static helpers: loading dialogs, confirm and tip dialogs
 * with their listener overloads, date and time pickers, the choose popup and custom toasts. Each
 * test calls a helper, takes the dialog it showed from ShadowDialog.getLatestDialog or the toast
 * from ShadowToast, then drives its views directly, clicking buttons and setting pickers, to check
 * texts, visibility and what reaches the callbacks. The loading test runs its three cases in order
 * because each endLoading call is expected to dismiss the loading dialog shown just before it.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belrero.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the dialog
     * has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loadingShowsMessageAndEndLoadingDismisses() {
        DialogHelper.showLoading(activity, "Loading");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", text(loading, R.id.tvMsg));
        DialogHelper.endLoading();
        assertFalse(loading.isShowing());

        // showLoadingQZ must build a fresh dialog rather than reuse the one just dismissed.
        DialogHelper.showLoadingQZ(activity, "Wait");
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNotSame(loading, forced);
        // A back press leaves this dialog showing, so only endLoading can close it.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        DialogHelper.endLoading();
        assertFalse(forced.isShowing());

        DialogHelper.showLoading(activity, "Loading");
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Back press cancels the plain loading dialog; the next showLoading, even for another
        // activity, must then build a new dialog that shows instead of handing back the cancelled
        // one.
        cancelled.onBackPressed();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showLoading(next, "Again");
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(cancelled, again);
        assertTrue(again.isShowing());
        DialogHelper.endLoading();
    }

    @Test
    public void confirmButtonsRunTheirOwnCallbacks() {
        List<Dialog> oks = new ArrayList<>();
        List<Dialog> cancels = new ArrayList<>();
        ComfirmDialog.DialogOnclick onCancel = cancels::add;
        ComfirmDialog.DialogOnclick onOk = oks::add;
        // Argument order is cancel label, OK label, cancel callback, OK callback; each callback
        // receives the dialog itself.
        DialogHelper.showComfirmDialog(activity, "Title", "Message", "No", "Yes", onCancel, onOk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvTitle).getVisibility());
        assertEquals("Message", text(dialog, R.id.tvContent));
        assertEquals("Yes", text(dialog, R.id.btnOK));

        dialog.findViewById(R.id.btnOK).performClick();
        assertEquals(Collections.singletonList(dialog), oks);
        assertTrue(cancels.isEmpty());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(Collections.singletonList(dialog), cancels);
        // The dialog stays open after both clicks, so in this overload closing it is up to the
        // callbacks.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void listenerOverloadsShowTheirTextsAndReachTheirListeners() {
        final List<Integer> keys = new ArrayList<>();
        DialogInterface.OnCancelListener onCancel = dialog -> keys.add(-1);
        // The lambda returns the result of keys.add, which is true for an ArrayList, so the
        // listener reports every key event as handled.
        DialogInterface.OnKeyListener onKey = (dialog, keyCode, event) -> keys.add(keyCode);
        DialogHelper.showComfirmDialog(activity, "Title", "Message", "No", "Yes", onCancel, onKey);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvTitle).getVisibility());
        assertEquals("Message", text(dialog, R.id.tvContent));
        assertEquals("No", text(dialog, R.id.btnCancel));
        assertEquals("Yes", text(dialog, R.id.btnOK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One entry: only the ACTION_DOWN of BACK is dispatched, so the cancel listener, which
        // would add -1, is expected not to run.
        assertEquals(Collections.singletonList(KeyEvent.KEYCODE_BACK), keys);

        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener onClick = (clicked, which) -> clicks.add(which);
        // Same cancel listener but the OnClickListener overload: OK and cancel must map to
        // BUTTON_POSITIVE and BUTTON_NEGATIVE, recorded in click order.
        DialogHelper.showComfirmDialog(activity, "Title", "Message", "No", "Yes", onCancel, onClick);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yes", text(dialog, R.id.btnOK));
        dialog.findViewById(R.id.btnOK).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void emptyLabelHidesItsButtonAndTipsShowOkAlone() {
        // Overload with no callbacks: an empty title hides tvTitle, an empty cancel label hides
        // btnCancel, and OK closes the dialog by itself.
        DialogHelper.showComfirmDialog(activity, "", "Message", "", "Yes");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());

        // The null listener is never reached, since OK is not clicked; only the button layout, OK
        // alone, is checked.
        DialogHelper.showTipsDialog(activity, "Tip", "Message", null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, tips.findViewById(R.id.btnCancel).getVisibility());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.btnOK).getVisibility());
    }

    @Test
    public void dateOkPassesYearOneBasedMonthAndDay() {
        final int[] got = new int[3];
        DialogHelper.showDateDialog(activity, (dialog, year, month, day) -> {
            got[0] = year;
            got[1] = month;
            got[2] = day;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2024, 2, 9);
        // The picker was set with zero-based month 2, which is March, so OK must report 2024, 3,
        // 9: month shifted by one, year and day unchanged.
        dialog.findViewById(R.id.btnOK).performClick();
        assertArrayEquals(new int[]{2024, 3, 9}, got);
    }

    @Test
    public void timeOkPassesZeroPaddedTime() {
        final List<String> times = new ArrayList<>();
        // The callback gets the time as one string, hours and minutes each padded to two digits
        // and seconds fixed at 00, so 9 and 5 become 09:05:00.
        DialogHelper.showTimeDialog(activity, (dialog, time) -> times.add(time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) dialog.findViewById(R.id.timePicker);
        picker.setCurrentHour(9);
        picker.setCurrentMinute(5);
        dialog.findViewById(R.id.btnOK).performClick();
        // A second OK on the same dialog must report the new value; 21 checks that hours pass as
        // 24-hour values rather than 12-hour ones.
        picker.setCurrentHour(21);
        picker.setCurrentMinute(45);
        dialog.findViewById(R.id.btnOK).performClick();
        assertEquals(Arrays.asList("09:05:00", "21:45:00"), times);
    }

    @Test
    public void chooseWindowShowsRowsAndPassesTheTappedIndex() {
        final List<Integer> picked = new ArrayList<>();
        // The empty title must hide tv_title, as asserted below.
        DialogHelper.showChooseWindow(activity, "", Arrays.asList("A", "B", "C"), picked::add,
                activity.getWindow().getDecorView());
        // The helper keeps its popup in a static field named popupWindow, read by reflection;
        // renaming that field breaks this test.
        PopupWindow popup = ReflectionHelpers.getStaticField(DialogHelper.class, "popupWindow");
        // Lets queued and delayed looper tasks run so the list rows exist before they are counted.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        View content = popup.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.tv_title).getVisibility());
        ListView list = (ListView) content.findViewById(R.id.listview);
        assertEquals(3, list.getChildCount());
        assertEquals("B", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());

        // Tapping row 1 must report index 1 and dismiss the popup.
        shadowOf(list).performItemClick(1);
        assertEquals(Collections.singletonList(1), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void toastsShowTheMessageWithTheirDuration() {
        DialogHelper.showLongTost(activity, "Long");
        Toast toast = ShadowToast.getLatestToast();
        // The message is read from tvMsg inside the toast's custom view, not from a plain toast
        // text.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals("Long", ((TextView) toast.getView().findViewById(R.id.tvMsg)).getText().toString());

        DialogHelper.showShortTost(activity, "Short");
        toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        assertEquals("Short", ((TextView) toast.getView().findViewById(R.id.tvMsg)).getText().toString());
    }
}
