/*
 * Builds a reusable bottom-anchored popup that lists strings and reports the index of the tapped
 * row. initPopupWindow must run first: it inflates the layout, binds the adapter to the msgs list
 * and sets up the exit animation for taps on the background. showPopupWindow then refills msgs,
 * sizes the container and slides it in. A row tap calls the listener and dismisses at once, while
 * a background tap plays the exit animation and dismisses when that animation ends.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.lib.R;
import com.belrero.lib.adapter.lv.CommonAdapter;
import com.belrero.lib.adapter.lv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoosePopupWindow {

    private PopupWindow popupWindow;
    private CommonAdapter<String> adapter;
    /**
     * This is the same list object the adapter reads, so showPopupWindow refreshes the rows by
     * clearing and refilling it in place instead of replacing it.
     */
    private List<String> msgs = new ArrayList<>();
    private ListView lv_pop;
    private RelativeLayout rl_pop_parent;
    private LinearLayout ll_popup;
    /**
     * Set while the exit animation runs so that repeated background taps do not restart it;
     * onAnimationEnd clears it.
     */
    private boolean closing = false;
    private Activity activity;

    public void initPopupWindow(Activity activity, String title, final Itemclick listener) {
        this.activity = activity;
        popupWindow = new PopupWindow(activity);

        View view = activity.getLayoutInflater().inflate(
                R.layout.pop_common, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(view);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        rl_pop_parent = (RelativeLayout) view.findViewById(R.id.rl_pop_parent);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // An empty or null title leaves whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        lv_pop = (ListView) view.findViewById(R.id.listview);
        adapter = new CommonAdapter<String>(this.activity, R.layout.view_item_pop_common, msgs) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tvContent, item);
            }
        };
        lv_pop.setAdapter(adapter);
        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is the row position, which equals the index into the list last passed to
                // showPopupWindow. This path dismisses without the exit animation, so closing is
                // left untouched.
                listener.OnItemClickListener(i);
                popupWindow.dismiss();
            }
        });

        // Loaded once and reused for every background tap; its listener below does the actual
        // dismissal.
        final Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.pop_push_bottom_out);
        rl_pop_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closing) {
                    closing = true;
                    ll_popup.startAnimation(animation);
                }
            }
        });

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset before dismissing so that a background tap can close the popup again the
                // next time it is shown.
                closing = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public interface Itemclick {
        public void OnItemClickListener(int index);
    }

    public void showPopupWindow(List<String> contents) {
        // More than five items caps the list container at half the screen height, e.g. 960 px on a
        // 1920 px tall display; fewer let it wrap its rows again.
        if (contents != null && contents.size() > 5) {
            ll_popup.getLayoutParams().height = getScreenHeight(activity) / 2;
        } else {
            ll_popup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        msgs.clear();
        msgs.addAll(contents);
        adapter.notifyDataSetChanged();
        // Anchored at the bottom of rl_pop_parent's window with no offset. The popup itself fills
        // the screen, and the animation below slides ll_popup in from the bottom.
        popupWindow.showAtLocation(rl_pop_parent, Gravity.BOTTOM, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_push_bottom_in);
        ll_popup.startAnimation(animation);
    }


    /***
     * 获得屏幕高度
     */
    public static int getScreenHeight(Activity context) {
        // Reads heightPixels of the default display through the activity's WindowManager, so the
        // result is in pixels, not dp.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

}
