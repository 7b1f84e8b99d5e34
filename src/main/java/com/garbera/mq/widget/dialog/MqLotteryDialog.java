/*
 * One-action dialog: the confirm view runs the caller's listener, and the close image gets a
 * listener object built around this dialog.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.LotteryDialogDismissListener;

public class MqLotteryDialog extends Dialog {

    /**
     * Typed as TextView; the Button found at lottery_confirm fits because Button extends TextView.
     */
    private TextView confirmButton;

    private ImageView closeButton;

    private android.view.View.OnClickListener listener;

    public MqLotteryDialog(Context context,
                           View.OnClickListener listener) {
        super(context, R.style.MQDialog);
        // Passed unchanged to the confirm view in onCreate.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_lottery);
        confirmButton = (Button) findViewById(R.id.lottery_confirm);
        confirmButton.setOnClickListener(listener);

        closeButton = (ImageView) findViewById(R.id.image_lottery_dialog_close);
        // The close listener gets this dialog, not the caller's listener.
        closeButton.setOnClickListener(new LotteryDialogDismissListener(MqLotteryDialog.this));
    }


}
