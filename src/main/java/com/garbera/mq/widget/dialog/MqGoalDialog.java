/*
 * Shows a message with confirm and cancel buttons whose click handlers the caller supplies up
 * front; onCreate inflates the layout, fills in the message and wires both handlers. setMessage
 * only stores the text, so it takes effect only if called before the dialog is first shown.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garbera.mq.R;

public class MqGoalDialog extends Dialog {

    private android.view.View.OnClickListener confirmListener;
    private android.view.View.OnClickListener cancelListener;

    private Button confirmButton = null;
    private Button cancelButton = null;

    private TextView messageView = null;

    /**
     * Held until onCreate; null leaves the layout's own text in place.
     */
    private String message;

    public MqGoalDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context, R.style.MQDialog);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_goal);
        messageView = (TextView) findViewById(R.id.message);
        if (message != null) {
            messageView.setText(message);
        }
        confirmButton = (Button) findViewById(R.id.dialog_ok);
        cancelButton = (Button) findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(confirmListener);
        // The back key can still close the dialog, and then neither button handler runs.
        setCancelable(true);
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
