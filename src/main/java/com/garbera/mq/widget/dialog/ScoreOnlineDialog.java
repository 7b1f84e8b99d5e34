/*
 * Works like the title-and-message dialog, with an extra score view whose visibility follows
 * showScore. Title and message are fixed at construction and set in onCreate; the close image runs
 * the caller's listener if one is given, otherwise a listener object built around this dialog.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.ScoreOnlineDismissListener;

/**
 * moduleName：ScoreOnlineDialog.java
 * describe：显示标题和消息内容，上面有关闭按钮
 */
public class ScoreOnlineDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView scoreView;
    private ImageView closeButton;

    private String title;
    private String message;
    /**
     * Null unless one of the longer constructors supplies it.
     */
    private android.view.View.OnClickListener closeListener;
    // 是否显示分数提醒，默认不显示
    private boolean showScore;

    /**
     * Leaves closeListener null and showScore false, so the default close listener is used and the
     * score view is hidden.
     */
    public ScoreOnlineDialog(Context context, String title, String message) {
        super(context, R.style.MQDialog);
        this.title = title;
        this.message = message;
    }

    public ScoreOnlineDialog(Context context, String title,
                             String message, View.OnClickListener closeListener) {
        super(context, R.style.MQDialog);
        this.title = title;
        this.message = message;
        this.closeListener = closeListener;
    }


    /**
     * The only constructor that sets showScore.
     */
    public ScoreOnlineDialog(Context context, String title,
                             String message, View.OnClickListener closeListener, boolean showScore) {
        super(context, R.style.MQDialog);
        this.title = title;
        this.message = message;
        this.closeListener = closeListener;
        this.showScore = showScore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_score_online);
        scoreView = (TextView) findViewById(R.id.score_view);
        titleView = (TextView) findViewById(R.id.title_textview);
        messageView = (TextView) findViewById(R.id.message_textview);
        titleView.setText(title);
        messageView.setText(message);
        // GONE also removes the score view from layout space, not just from sight.
        if(showScore){
            scoreView.setVisibility(View.VISIBLE);
        }else{
            scoreView.setVisibility(View.GONE);
        }
        closeButton = (ImageView) findViewById(R.id.close_imageview);
        // A given listener replaces the default one entirely.
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        } else {
            closeButton.setOnClickListener(new ScoreOnlineDismissListener(ScoreOnlineDialog.this));
        }
        // Outside taps do not close it; the back key still can.
        this.setCanceledOnTouchOutside(false);
    }

}
