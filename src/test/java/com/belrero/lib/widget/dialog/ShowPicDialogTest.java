/*
 * Writes four small solid-colour PNG files to a temporary folder, opens ShowPicDialog on them
 * starting at index 2, and checks the page counter, image loading and tap-to-close. The counter is
 * one-based, current over total, so index 2 of 4 shows 3/4 and page 0 shows 1/4. Image loading
 * finishes asynchronously, so the test polls until every pager child has a drawable.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.lib.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowPicDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns false as soon as any child lacks a drawable, then also requires the child count to
     * equal count.
     */
    private static boolean allLoaded(ViewPager pager, int count) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return pager.getChildCount() == count;
    }

    @Test
    public void pagerCountsPagesLoadsImagesAndClosesOnTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int color : colors) {
            File file = folder.newFile("pic" + paths.size() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            // try-with-resources closes the stream so each PNG is fully written before the dialog
            // reads it.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }

        ShowPicDialog dialog = new ShowPicDialog(activity);
        dialog.setData(paths, 2);
        dialog.show();
        // Runs posted tasks so the dialog has laid out its pager and counter before tvIndex is
        // read.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        TextView index = (TextView) dialog.findViewById(R.id.tvIndex);
        assertEquals("3/4", index.getText().toString());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp_photos);
        pager.setCurrentItem(0);
        assertEquals("1/4", index.getText().toString());

        // Polls at most 100 times at 50 ms, about five seconds in all, draining the looper each
        // round so finished loads are delivered to their views.
        for (int i = 0; i < 100 && !allLoaded(pager, paths.size()); i++) {
            Thread.sleep(50);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        assertTrue(allLoaded(pager, paths.size()));
        // Tapping the first page's image must close the dialog.
        pager.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
