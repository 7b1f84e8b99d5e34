/*
 * Shows a title and a message given at construction, with a close image in the corner. The close
 * image runs the caller's listener when one is given, otherwise a listener object built around
 * this dialog.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.TitleMessageDialogDismissListener;

/**
 * moduleName：MqTitleMessageDialog.java
 * describe：显示标题和消息内容，上面有关闭按钮
 */
public class MqTitleMessageDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private ImageView closeButton;

    private String title;
    private String message;
    private android.view.View.OnClickListener closeListener;

    /**
     * No close listener here, so onCreate falls back to the built-in one.
     */
    public MqTitleMessageDialog(Context context, String title, String message) {
        super(context, R.style.MQDialog);
        this.title = title;
        this.message = message;
    }

    public MqTitleMessageDialog(Context context, String title,
                                String message, View.OnClickListener closeListener) {
        super(context, R.style.MQDialog);
        this.title = title;
        this.message = message;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_title_message);
        titleView = (TextView) findViewById(R.id.title_textview);
        messageView = (TextView) findViewById(R.id.message_textview);
        // Both strings are set unconditionally, replacing any text from the layout.
        titleView.setText(title);
        messageView.setText(message);
        closeButton = (ImageView) findViewById(R.id.close_imageview);
        // A caller listener replaces the default, so what closing does is then up to that
        // listener.
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        } else {
            closeButton.setOnClickListener(new TitleMessageDialogDismissListener(MqTitleMessageDialog.this));
        }
        // Outside taps do not close it; the back key still can.
        this.setCanceledOnTouchOutside(false);
    }

}
