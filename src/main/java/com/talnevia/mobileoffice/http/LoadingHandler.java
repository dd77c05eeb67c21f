/*
 * Shows or hides one loading dialog in response to messages: what 1 creates and shows it, and what
 * 2 dismisses and forgets it. While a dialog exists, further show messages do nothing. When the
 * handler is cancelable, cancelling the dialog calls the CancelListener. Handler's no-argument
 * constructor binds to the creating thread's Looper, so this must be built on a thread that has
 * one.
 */
package com.talnevia.mobileoffice.http;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.widget.CustomDialog;

public class LoadingHandler extends Handler {

    private Context context;
    private CustomDialog dialog;
    private CancelListener cancelListener;
    private boolean cancelable;

    public LoadingHandler(Context context, CancelListener cancelListener, boolean cancelable) {
        this.context = context;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        // Only one dialog at a time: a second show message while the dialog exists is ignored.
        if (dialog == null) {
            dialog = new CustomDialog(context, R.style.CustomDialog);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelListener.onCancel();
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next show message build a fresh dialog, and makes a
            // repeated dismiss a no-op.
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }
}
