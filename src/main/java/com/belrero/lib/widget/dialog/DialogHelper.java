/*
 * Static entry points for the library's short-lived UI: one loading dialog, confirm and tip
 * dialogs, custom-view toasts, date and time pickers, and a bottom choice popup. Static fields
 * keep the latest instance of each. Only the loading dialog is reused across calls, and endLoading
 * is what clears it. Every other show method builds a new dialog or popup on each call. The
 * loading and toast methods swallow all exceptions.
 */
package com.belrero.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.Toast;

import com.belrero.lib.R;
import com.belrero.lib.adapter.lv.CommonAdapter;
import com.belrero.lib.adapter.lv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    /**
     * Shared by showLoading, showLoadingQZ and endLoading. When it is null or not showing, the
     * next show call creates a new dialog.
     */
    private static LoadingDialog dialog;
    private static ComfirmDialog comfirmDialog;
    private static DateDialog dateDialog;
    private static TimeDialog timeDialog;

    private static PopupWindow popupWindow;
    private static CommonAdapter<String> adapter;
    /**
     * The adapter of the choice popup reads this list; it is cleared and refilled on every
     * showChooseWindow call.
     */
    private static List<String> msgs = new ArrayList<String>();
    private static ListView lv_pop;
    private static RelativeLayout rl_pop_parent;
    private static LinearLayout ll_popup;
    private static Activity activity;

    public interface Itemclick {
        void OnItemClickListener(int index);
    }

    public static void showLoading(Context context, String message) {
        try {
            // A showing LoadingDialog is reused, and later calls just update its message. One that
            // no longer shows (e.g. cancelled by back) is replaced by a fresh dialog with the new
            // context. All exceptions are swallowed.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new LoadingDialog(context, R.style.baseCustomDialog);
                dialog.initLoading();
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setMsg(message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same reuse rule as showLoading, but a new dialog here is made not cancelable, so
     * the back key cannot close it and only endLoading does. A dialog that is already showing
     * keeps the cancel settings it was created with.
     */
    public static void showLoadingQZ(Context context, String message) {

        try {
            if (dialog == null || !dialog.isShowing()) {
                dialog = new LoadingDialog(context, R.style.baseCustomDialog);
                dialog.initLoading();
                dialog.setCancelable(false);
            }
            dialog.setMsg(message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {

        }
    }


    public static void endLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                // Nulled after dismissing so the next show call builds a fresh dialog.
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * The buttons keep the default behaviour of just dismissing. The key listener sees key events,
     * and the cancel listener is attached as given.
     */
    public static void showComfirmDialog(Context context, String title, String message, String left, String right, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnKeyListener onKeyListener) {
        comfirmDialog = new ComfirmDialog(context);
        comfirmDialog.setButtonText(left, right);
        comfirmDialog.setOnCancelListener(onCancelListener);
        comfirmDialog.setOnKeyListener(onKeyListener);
        comfirmDialog.showDialog(title, message);
    }

    /**
     * Neither button dismisses here; onClickListener receives the dialog and must dismiss it
     * itself.
     */
    public static void showComfirmDialog(Context context, String title, String message, String left, String right, DialogInterface.OnCancelListener onCancelListener, final DialogInterface.OnClickListener onClickListener) {
        comfirmDialog = new ComfirmDialog(context);
        comfirmDialog.setButtonText(left, right);
        comfirmDialog.setOnCancelListener(onCancelListener);
        // OK reports BUTTON_POSITIVE and cancel BUTTON_NEGATIVE to the one listener.
        comfirmDialog.setperClick(new ComfirmDialog.DialogOnclick() {
            @Override
            public void PerDialogclick(Dialog dialog) {
                onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }, new ComfirmDialog.DialogOnclick() {
            @Override
            public void PerDialogclick(Dialog dialog) {
                onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        comfirmDialog.showDialog(title, message);
    }



    /**
     * Both buttons just dismiss, and an empty left or right text hides that button.
     */
    public static void showComfirmDialog(Context context, String title, String message, String left, String right) {
        comfirmDialog = new ComfirmDialog(context);
        comfirmDialog.setButtonText(left, right);
        comfirmDialog.showDialog(title, message);
    }


    /**
     * The parameters come cancel-first, but setperClick takes OK first, hence the swapped order. A
     * null cancel callback hides the cancel button even when left has text.
     */
    public static void showComfirmDialog(Context context, String title, String message, String left, String right, ComfirmDialog.DialogOnclick dialogCancelClick, ComfirmDialog.DialogOnclick dialogOkClick) {
        comfirmDialog = new ComfirmDialog(context);
        comfirmDialog.setButtonText(left, right);
        comfirmDialog.setperClick(dialogOkClick,dialogCancelClick);
        comfirmDialog.showDialog(title, message);
    }

    /**
     * 提示框只有确认
     */
    public static void showTipsDialog(Context context, String title, String message,ComfirmDialog.DialogOnclick dialogOkClick) {
        // The null cancel callback hides the cancel button. The button texts stay as the layout
        // sets them, and a null OK callback makes OK just dismiss.
        comfirmDialog = new ComfirmDialog(context);
        comfirmDialog.setperClick(dialogOkClick,null);
        comfirmDialog.showDialog(title, message);
    }


    /**
     * Inflates the custom view_toast layout and shows it for LENGTH_LONG; showShortTost differs
     * only in using LENGTH_SHORT.
     */
    public static void showLongTost(Context context, String message) {
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = (TextView) layout.findViewById(R.id.tvMsg);
            textView.setText(message);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void showShortTost(Context context, String message) {
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = (TextView) layout.findViewById(R.id.tvMsg);
            textView.setText(message);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {

        }
    }


    /**
     * Each call creates a new dialog, and the field only holds the latest one. OK leaves the
     * dialog open when a callback is given.
     */
    public static void showTimeDialog(Context context, final TimeDialog.DialogOnclick dialogOkClick) {
        timeDialog = new TimeDialog(context, dialogOkClick);
        timeDialog.show();
    }

    /**
     * Uses the DateDialog constructor that keeps the day column; each call creates a new dialog.
     */
    public static void showDateDialog(Context context, final DateDialog.DialogOnclick dialogOkClick) {
        dateDialog = new DateDialog(context, dialogOkClick);
        dateDialog.show();
    }



    public static void initPopupWindow(Activity activity, String title,  Itemclick itemclick){
    }


    /**
     * Builds a new popup on every call instead of reusing an earlier one, anchors it at the bottom
     * of parentView's window and slides ll_popup in. Unlike ChoosePopupWindow, an empty title
     * hides the title view, no height cap is applied and no background tap handler is set.
     */
    public static void showChooseWindow(Activity activity, String title, List<String> contents, final Itemclick itemclick, View parentView){
        DialogHelper.activity = activity;
        popupWindow = new PopupWindow(activity);

        View view = activity.getLayoutInflater().inflate(
                R.layout.pop_common, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(view);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        rl_pop_parent = (RelativeLayout) view.findViewById(R.id.rl_pop_parent);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        lv_pop = (ListView) view.findViewById(R.id.listview);
        adapter = new CommonAdapter<String>(DialogHelper.activity, R.layout.view_item_pop_common,msgs) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tvContent,item);
            }
        };

        lv_pop.setAdapter(adapter);
        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is the position in contents, because msgs mirrors that list.
                itemclick.OnItemClickListener(i);
                popupWindow.dismiss();
            }
        });

        // Filled after the adapter is attached, so notifyDataSetChanged makes the new ListView
        // show the rows.
        msgs.clear();
        msgs.addAll(contents);
        adapter.notifyDataSetChanged();

        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(DialogHelper.activity, R.anim.base_push_bottom_in);
        ll_popup.startAnimation(animation);
 
    }


}
