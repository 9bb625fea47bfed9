/*
 * Checks DateDialog's month-only mode. With true, the platform DatePicker's day spinner, found
 * through the system "day" id, is hidden, and OK reports year and month. With false, the day
 * spinner stays visible.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.belrero.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateDialogTest {

    @Test
    public void monthOnlyDialogHidesTheDaySpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        final int[] got = new int[2];
        DateDialog monthOnly = new DateDialog(activity, true, (dialog, year, month, day) -> {
            got[0] = year;
            got[1] = month;
        });
        monthOnly.show();
        DatePicker picker = (DatePicker) monthOnly.findViewById(R.id.datePicker);
        assertEquals(View.GONE, picker.findViewById(dayId).getVisibility());
        // updateDate takes a zero-based month, so 10 means November and the callback is expected
        // to receive 11.
        picker.updateDate(2024, 10, 1);
        monthOnly.findViewById(R.id.btnOK).performClick();
        assertArrayEquals(new int[]{2024, 11}, got);

        // findViewById is called without show, so the layout must already be in place after
        // construction; the null listener is never reached because OK is not clicked.
        DateDialog full = new DateDialog(activity, false, null);
        assertEquals(View.VISIBLE, full.findViewById(R.id.datePicker).findViewById(dayId).getVisibility());
    }
}
