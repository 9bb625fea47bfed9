/*
 * Wraps a TimePicker in a dialog and reports the chosen time to a callback as an "HH:mm:ss" string
 * with the seconds fixed at 00. Cancel always dismisses. OK dismisses only when no callback was
 * given; otherwise the callback receives the dialog and must dismiss it.
 */
package com.belrero.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.belrero.lib.R;

public class TimeDialog extends Dialog {
    TimePicker timePicker;
    Context mContext;
    Button btnCancel, btnOK;
    DialogOnclick dialogOkClick = null;


    public interface DialogOnclick {
        void PerDialogclick(Dialog dialog, String time);
    }

    public TimeDialog(Context context, final DialogOnclick dialogOkClick) {
        super(context, R.style.baseCustomDialog);
        mContext = context;
        this.dialogOkClick = dialogOkClick;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_time, null);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOkClick != null) {
                    // getCurrentHour returns 0 to 23 whatever the display mode. Values under 10
                    // get a leading zero, so 9 hours 5 minutes becomes "09:05:00".
                    String hour = timePicker.getCurrentHour() + "";
                    String minute = timePicker.getCurrentMinute() + "";
                    if (timePicker.getCurrentHour() < 10) {
                        hour = "0" + timePicker.getCurrentHour();
                    }
                    if (timePicker.getCurrentMinute() < 10) {
                        minute = "0" + timePicker.getCurrentMinute();
                    }
                    dialogOkClick.PerDialogclick(TimeDialog.this, hour + ":" + minute + ":00");
                } else {
                    hideDialog();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });

        // Outside taps cannot close the dialog. The back key still can, because cancelable is left
        // at the Dialog default.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
    }

    public void hideDialog() {
        this.dismiss();
    }


}
