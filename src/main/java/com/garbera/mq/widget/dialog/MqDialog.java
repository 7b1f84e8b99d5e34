/*
 * Shows a title, a message, and either a left and right button pair or a single button, configured
 * through setters. onCreate applies the stored texts, colour, backgrounds and visibility once.
 * setMessage(String), setTitleTextColor, setTitleVisible and setMessageVisiable also update the
 * views directly once they exist; the other setters only take effect if called before creation.
 * show and dismiss run only when the context is a BaseActivity or BaseActivityR that reports it is
 * not destroyed.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqButton;

public class MqDialog extends Dialog {
    private TextView messageView = null;
    private TextView titleView = null;

    private String message;
    private SpannableStringBuilder styledMessage;
    private String title;
    private String leftButtonText;
    private String rightButtonText;

    /**
     * 0 means no colour was set, and onCreate then keeps the layout's title colour.
     */
    private int titleColor;

    private Drawable leftButtonBackground;
    private Drawable rightButtonBackground;

    private boolean titleVisible = true;
    private boolean messageVisible = true;
    private boolean singleButtonMode = false;

    private MqButton leftButton = null;
    private MqButton singleButton = null;
    private MqButton rightButton = null;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private Context context;
    private boolean backDisabled;
    private View divider;

    public MqDialog(Context context, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public MqDialog(Context context, View.OnClickListener leftListener, View.OnClickListener rightListener, boolean singleButtonMode) {
        super(context, R.style.dialog);
        this.context = context;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        this.singleButtonMode = singleButtonMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        messageView = (TextView) findViewById(R.id.mq_dialog_message);
        divider = findViewById(R.id.title_message_divider);
        // A styled message takes precedence over plain text; with neither set, the layout's text
        // stays.
        if (styledMessage != null) {
            messageView.setText(styledMessage);
        } else {
            if (message != null) {
                messageView.setText(message);
            }
        }

        titleView = (TextView) findViewById(R.id.mq_dialog_title);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText("提示");
        }

        if (titleVisible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }


        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }

        if (messageVisible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // The left and single buttons share the left listener and the left text, falling back to a
        // fixed default label when that text is null or empty.
        leftButton = (MqButton) findViewById(R.id.btn_cancel);
        leftButton.setOnClickListener(leftListener);
        if (!StringUtil.isNullOrEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
        } else {
            leftButton.setText("取消");
        }

        singleButton = (MqButton) findViewById(R.id.dialog_single_btn);
        singleButton.setOnClickListener(leftListener);
        if (!StringUtil.isNullOrEmpty(leftButtonText)) {
            singleButton.setText(leftButtonText);
        } else {
            singleButton.setText("取消");
        }

        // A left background always forces single-button mode, so it goes on the single button.
        if (leftButtonBackground != null) {
            singleButton.setBackgroundDrawable(leftButtonBackground);
        }

        // Outside single-button mode, both views keep the visibility the layout gives them.
        if (singleButtonMode) {
            leftButton.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
        }

        rightButton = (MqButton) findViewById(R.id.btn_confirm);
        rightButton.setOnClickListener(rightListener);

        if (!StringUtil.isNullOrEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        } else {
            rightButton.setText("确定");
        }
        if (rightButtonBackground != null) {
            rightButton.setBackgroundDrawable(rightButtonBackground);
        }

        // The divider depends only on whether title text is set, not on titleVisible.
        if (StringUtil.isNullOrEmpty(title)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // disableBack must be called before creation; it then blocks both back-key and
        // outside-touch cancellation.
        if (backDisabled) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            setCancelable(true);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }

    /**
     * Only stored: it reaches the view in onCreate, where it wins over the plain message, so it
     * must be set before creation.
     */
    public void setMessage(SpannableStringBuilder styledMessage) {
        this.styledMessage = styledMessage;
    }

    /**
     * This is an overload taking String, so calls with a String argument bind here rather than to
     * Dialog.setTitle(CharSequence), and the text only reaches the view in onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int color) {
        this.titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(this.titleColor);
        }
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setLeftButtonBackground(Drawable leftButtonBackground) {
        this.leftButtonBackground = leftButtonBackground;
        singleButtonMode = true;
    }

    public void setRightButtonBackground(Drawable rightButtonBackground) {
        this.rightButtonBackground = rightButtonBackground;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        if (titleView != null) {
            if (titleVisible) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public void setMessageVisiable(boolean messageVisible) {
        this.messageVisible = messageVisible;
        if (messageView != null) {
            if (this.messageVisible) {
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the context is null, of another type, or an activity of either base
        // class that reports being destroyed.
        if (context != null && ((context instanceof BaseActivity && !((BaseActivity) context).isDestory()) || (context instanceof BaseActivityR && !((BaseActivityR) context).isDestory()))) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Uses the same guard as dismiss, so any other Context type makes show do nothing.
        if (context != null && ((context instanceof BaseActivity && !((BaseActivity) context).isDestory()) || (context instanceof BaseActivityR && !((BaseActivityR) context).isDestory()))) {
            super.show();
        }
    }

    public void disableBack() {
        backDisabled = true;
    }
}
