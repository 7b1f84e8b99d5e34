/*
 * Share dialog with an optional title and message, a close image and three share buttons, each
 * handled by a separate listener object built around this dialog. Title and message are plain
 * stored strings copied into the views during onCreate, so they count only when set before the
 * first show. The listeners fetch the caller's OnShare through getShareListener or getShare, which
 * return the same field and give null until setOnShare is called.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.LotteryShareDialogDismissListener;
import unnamed.LotteryShareDialogMomentListener;
import unnamed.LotteryShareDialogSinaListener;
import unnamed.LotteryShareDialogWechatListener;

public class MqLotteryShareDialog extends Dialog {

    private ImageView closeButton;

    private Context context;
    private OnShare shareListener;

    public static OnShare getShareListener(MqLotteryShareDialog dialog) {
        return dialog.shareListener;
    }

    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;

    private TextView wechatButton;
    private TextView momentButton;
    private TextView sinaButton;

    public String getTitle() {
        return title;
    }

    /**
     * Picked over Dialog.setTitle(CharSequence) for String arguments, so it only stores the text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MqLotteryShareDialog(Context context) {
        super(context, R.style.MQDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_lottery_share);
        // initViews must run first: it looks up the title and message views that the next lines
        // fill.
        initViews();
        if (title != null) {
            titleView.setText(title);
        }

        // Null leaves the layout's own text.
        if (message != null) {
            messageView.setText(message);
        }

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.lottery_share_title);
        messageView = (TextView) findViewById(R.id.lottery_share_message);
        closeButton = (ImageView) findViewById(R.id.image_lottery_share_close);
        // The close and share listeners all hold this dialog rather than the caller's callback.
        closeButton.setOnClickListener(new LotteryShareDialogDismissListener(MqLotteryShareDialog.this));
        wechatButton = (TextView) findViewById(R.id.wechat);
        sinaButton = (TextView) findViewById(R.id.sina);
        momentButton = (TextView) findViewById(R.id.moment);
        wechatButton.setOnClickListener(new LotteryShareDialogWechatListener(MqLotteryShareDialog.this));
        sinaButton.setOnClickListener(new LotteryShareDialogSinaListener(MqLotteryShareDialog.this));
        momentButton.setOnClickListener(new LotteryShareDialogMomentListener(MqLotteryShareDialog.this));
    }

    public void setOnShare(OnShare share) {
        shareListener = share;
    }

    public static OnShare getShare(MqLotteryShareDialog dialog) {
        return dialog.shareListener;
    }

    /**
     * Same three callbacks as the bingo dialog's OnShare, but a distinct type.
     */
    public interface OnShare {
        public void onShareToWechatMoment();

        public void onShareToWechat();

        public void onSharetoSina();
    }

}
