/*
 * Dialog whose content is the dialog_loading layout; initLoading must run before setMsg, because
 * it sets the content view and looks up tvMsg.
 */
package com.belrero.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrero.lib.R;

/**
 * Loading dialog: a progress indicator beside a message.
 */
public class LoadingDialog extends Dialog {
    TextView tvMsg;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public void initLoading() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        setContentView(view);
    }

    public void setMsg(String msg) {
        // Throws NullPointerException if initLoading has not run, since tvMsg is still null.
        tvMsg.setText(msg);
    }
}
