/*
 * Builds and shows an AlertDialog with OK and cancel buttons and an optional EditText, reporting
 * to one OnDialogClick listener.
 */
package com.zenbefen.android.factory.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirmation dialog, with a text box when hint is given.
 */
public class MMAlert {

    /**
     * Shows title and message with OK and cancel buttons (okText and cancelText, or "确定" and
     * "取消"). onClickPreListener gets the text box before the dialog shows; OK hands its text (null
     * without one) to onOkListener.
     */
    public static AlertDialog showAlert(Context context, String hint, String message, String title, String okText,
                                        String cancelText, final OnDialogClick listener, boolean cancelable) {
        // The text box exists only when a hint is given; otherwise every callback gets null for
        // it.
        final EditText editText = hint != null ? new EditText(context) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText != null ? okText : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK passes the box's text, which is "" when the box is left empty, or
                        // null when there is no box.
                        listener.onOkListener(editText != null ? editText.getText().toString() : null);
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel hands over the box itself, or null, not its text.
                        listener.onCancelListener(editText);
                    }
                });
        if (editText != null) {
            editText.setHint(hint);
            builder.setView(editText);
        }
        // Runs before show, so the listener can prefill or style the box; listener must not be
        // null, because this call is made every time.
        listener.onClickPreListener(editText);
        // Returns the dialog already shown, for the caller to dismiss.
        return builder.show();
    }

    public interface OnDialogClick {
        void onOkListener(String args);

        void onClickPreListener(EditText editText);

        void onCancelListener(EditText editText);
    }
}
