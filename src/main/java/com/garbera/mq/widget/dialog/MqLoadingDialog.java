/*
 * Loading overlay tied to one host activity of either base type: each constructor registers a
 * destroy listener with its host, and show and dismiss act only while that host reports it is not
 * destroyed. The dots animation starts after showing and stops before dismissing, and the label
 * text may be set before or after creation.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.loadingdots.DotsTextView;

import unnamed.LoadingDialogDestroyListener;
import unnamed.LoadingDialogDestroyListenerR;

/**
 * moduleName：MqLoadingDialog.java
 * describe：显示加载效果
 */
public class MqLoadingDialog extends Dialog {

    private DotsTextView dotsTextView;
    private TextView textView;
    private String textContent;
    /**
     * Only the field matching the constructor used is set; the other stays null.
     */
    private BaseActivity activity;
    private BaseActivityR activityR;

    public MqLoadingDialog(BaseActivity cxt) {
        super(cxt, R.style.MQLoadingDialog);
        activity = cxt;
        activity.setOnDestoryLisenter(new LoadingDialogDestroyListener(this));
    }

    public MqLoadingDialog(BaseActivityR cxt) {
        super(cxt, R.style.MQLoadingDialog);
        activityR = cxt;
        activityR.setOnDestoryLisenter(new LoadingDialogDestroyListenerR(this));
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_loading);

        textView = (TextView) findViewById(R.id.text_loading);
        dotsTextView = (DotsTextView) findViewById(R.id.dots);
        // Null or empty text keeps the layout's default label.
        if(textContent != null && !textContent.equals("")) {
            textView.setText(textContent);
        }
        this.setCanceledOnTouchOutside(false);
    }

    public String getText_content() {
        return textContent;
    }

    /**
     * Before onCreate the view is null, so the text is only stored here and applied in onCreate.
     */
    public void setText_content(String text_content) {
        this.textContent = text_content;
        if(textView != null) {
            textView.setText(text_content);
        }
    }

    @Override
    public void show()
    {
        // When the host is destroyed the call is ignored; the dots view is found only during the
        // first super.show, so starting the animation must come after it.
        if((activity != null && !activity.isDestory()) || (activityR != null && !activityR.isDestory()))
        {
            super.show();
            if (dotsTextView!=null){
                dotsTextView.start();
            }
        }
    }

    @Override
    public void dismiss()
    {
        if((activity != null && !activity.isDestory()) || (activityR != null && !activityR.isDestory()))
        {
            if (dotsTextView!=null){
                dotsTextView.stop();
            }
            super.dismiss();
        }
    }

}
