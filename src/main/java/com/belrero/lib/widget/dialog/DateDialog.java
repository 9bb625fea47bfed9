/*
 * Wraps a DatePicker with OK and cancel buttons in a dialog that outside taps cannot close. OK
 * passes the year, a one-based month and the day to the callback, or just dismisses when there is
 * no callback. Cancel always dismisses. The second constructor can hide the day column through
 * reflection before doing the same button wiring as the first.
 */
package com.belrero.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.belrero.lib.R;

import java.lang.reflect.Field;

public class DateDialog extends Dialog {
    DatePicker datePicker;
    Context mContext;
    Button btnCancel, btnOK;
    DialogOnclick dialogOkClick = null;


    public interface DialogOnclick {
        /**
         * month runs from 1 to 12.
         */
        void PerDialogclick(Dialog dialog, int year, int month, int day);
    }

    public DateDialog(Context context, final DialogOnclick dialogOkClick) {
        super(context, R.style.baseCustomDialog);
        mContext = context;
        this.dialogOkClick = dialogOkClick;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOkClick != null) {
                    // DatePicker months start at 0, hence the +1: March gives getMonth() 2 and
                    // reports month 3. The dialog stays open here, so the callback must dismiss
                    // the dialog it is passed.
                    dialogOkClick.PerDialogclick(DateDialog.this, datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                } else {
                    hideDialog();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
    }

    /**
     * @param day_hid false 显示年 月 日，true 显示 年 月
     */
    public DateDialog(Context context, boolean day_hid, final DialogOnclick dialogOkClick) {
        super(context, R.style.baseCustomDialog);
        mContext = context;
        this.dialogOkClick = dialogOkClick;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        if(day_hid){
            // Runs before the buttons are wired. OK still reports getDayOfMonth even when the day
            // column is hidden.
            hideDay(datePicker);
        }

        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOkClick != null) {
                    dialogOkClick.PerDialogclick(DateDialog.this, datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                } else {
                    hideDialog();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
    }

    /**
     * Hides mDaySpinner where the picker's own class declares it; from Android 5.0 on it declares
     * none, and the spinner-mode day spinner is then the child with the framework id "day".
     */
    private void hideDay(DatePicker datePicker) {
        // getDeclaredFields returns only the fields declared on the picker's runtime class, not
        // inherited ones.
        Field[] datePickerFields = datePicker.getClass().getDeclaredFields();
        for (Field datePickerField : datePickerFields) {
            if ("mDaySpinner".equals(datePickerField.getName())) {
                // The field is private, so access has to be opened before get is called.
                datePickerField.setAccessible(true);
                Object dayPicker = new Object();
                try {
                    dayPicker = datePickerField.get(datePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View) dayPicker).setVisibility(View.GONE);
            }
        }
        // Looks up the framework id "day" through the system resources, so the app's own R is not
        // needed. This step runs whether or not the field above was found.
        datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
    }

    public void hideDialog() {
        this.dismiss();
    }


}
