/*
 * Shows a titled dialog whose body is an inflated layout resource, a caller-supplied view, or
 * plain message text, with an optional action button and a close icon. The setters store values
 * that onCreate applies once, so they must run before the first show; hideCloseBtn is the only
 * setter that also updates a live view. show and dismiss go through only while the owning activity
 * is not destroyed, and detaching from the window triggers a dismiss first.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseActivityR;

import unnamed.DialogNewDismissListener;

/***
 * 可以有自定义的内容
 *
 */
public class MqDialogNew extends Dialog {
    private TextView messageView;
    private TextView titleView;
    private TextView buttonView;
    private String message;
    private String title;
    private String buttonText;
    /**
     * Public, and also returned by getContenView; after creation from a layout resource, it holds
     * the inflated view.
     */
    public View contenView;
    private RelativeLayout contentContainer;
    private boolean buttonVisible = true;
    private View.OnClickListener buttonListener;
    private BaseActivityR activity;
    private ImageView closeButton;
    private int contentLayoutRes;

    public MqDialogNew(BaseActivityR activity, View.OnClickListener buttonListener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.buttonListener = buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_layout);
        // Outside touches never cancel the dialog; the back key is also disabled when the close
        // icon is hidden.
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.dialog_new_message);
        titleView = (TextView) findViewById(R.id.dialog_new_title);
        buttonView = (TextView) findViewById(R.id.dialog_new_btn);
        contentContainer = (RelativeLayout) findViewById(R.id.dialog_content_container);
        closeButton = (ImageView) findViewById(R.id.dialog_new_close_btn);
        closeButton.setOnClickListener(new DialogNewDismissListener(this));
        if (!closeVisible) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false);
        }
        // A layout resource wins over a supplied view; the inflated view fills the width, the
        // supplied one wraps its content, and either one replaces the message text.
        if (contentLayoutRes > 0) {
            contenView = LayoutInflater.from(activity).inflate(contentLayoutRes, null);
            contentContainer.addView(contenView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            messageView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else if (contenView != null) {
            contentContainer.addView(contenView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            messageView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            messageView.setText(message);
        }

        if (!buttonVisible) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
        }

        // A null title or button text shows as empty text.
        titleView.setText(title);
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(buttonListener);

    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnShow(boolean show) {
        this.buttonVisible = show;
    }

    public void setContenView(View contenView) {
        this.contenView = contenView;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setContentLayout(int resId) {
        contentLayoutRes = resId;
    }

    public View getContenView() {
        return contenView;
    }


    private boolean closeVisible = true;

    /**
     * After creation this only hides the icon and leaves cancelability unchanged; called before
     * creation, it also makes onCreate disable cancel.
     */
    public void hideCloseBtn() {
        if (closeButton != null)
            closeButton.setVisibility(View.GONE);
        closeVisible = false;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // isDestroyed is the platform Activity check, so show is a no-op once the activity is
        // destroyed.
        if (activity != null && !activity.isDestroyed()) {
            super.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses before the base detach handling; that dismiss is itself skipped if the
        // activity is already destroyed.
        dismiss();
        super.onDetachedFromWindow();
    }
}
