/*
 * Shows a title, a message and up to two buttons in a dialog that neither the back key nor outside
 * taps can close. Callers set button texts and callbacks before showDialog, which fills in the
 * texts, wires both buttons and shows the dialog. A button with no callback just dismisses. A
 * button with a callback leaves dismissal to that callback, which receives the dialog.
 */
package com.belrero.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrero.lib.R;

public class ComfirmDialog extends Dialog {
    Button btnCancel, btnOK;
    TextView tvTitle, tvContent;
    View view;
    Context mContext;

    DialogOnclick dialogOkClick = null;
    DialogOnclick dialogCancelClick = null;

    public interface DialogOnclick {
        void PerDialogclick(Dialog dialog);
    }

    public ComfirmDialog(Context context) {
        super(context, R.style.baseCustomDialog_margin20);
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null, false);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOK = (Button) view.findViewById(R.id.btnOK);

        setContentView(view);
        // Together these calls make the buttons the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void showDialog(String title, String content) {
        // The title is made visible only when it is non-empty; otherwise tvTitle keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // The callback fields are read at click time, so setperClick can be called before or after
        // showDialog.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOkClick != null) {
                    dialogOkClick.PerDialogclick(ComfirmDialog.this);
                } else {
                    hideDialog();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCancelClick != null) {
                    dialogCancelClick.PerDialogclick(ComfirmDialog.this);
                } else {
                    hideDialog();
                }
            }
        });
        show();
    }

    public void setperClick(DialogOnclick dialogOkClick, DialogOnclick dialogCancelClick) {
        this.dialogOkClick = dialogOkClick;
        // A null cancel callback hides the cancel button and keeps any earlier cancel callback,
        // because the field is assigned only in the else branch.
        if (dialogCancelClick == null) {
            btnCancel.setVisibility(View.GONE);
        } else {
            this.dialogCancelClick = dialogCancelClick;
        }
    }

    /**
     * Empty or null text hides that button, and nothing in this class makes a hidden button
     * visible again.
     */
    public void setButtonText(String cancel, String ok) {
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ok)) {
            btnOK.setText(ok);
        } else {
            btnOK.setVisibility(View.GONE);
        }
    }

    public void hideDialog() {
        this.dismiss();
    }


}
