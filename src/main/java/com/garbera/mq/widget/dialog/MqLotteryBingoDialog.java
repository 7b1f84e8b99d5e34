/*
 * Result dialog with a close image, an optional title and three share buttons; each button gets
 * its own listener object built around this dialog. Those listeners live outside the class and
 * reach the registered OnShare through the static getters, which return null until setOnShare is
 * called. The title is copied into its view only in initViews, so it counts only when set before
 * the first show.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.LotteryBingoDialogDismissListener;
import unnamed.LotteryBingoDialogMomentShareListener;
import unnamed.LotteryBingoDialogSinaShareListener;
import unnamed.LotteryBingoDialogWechatShareListener;

public class MqLotteryBingoDialog extends Dialog {

    private ImageView closeButton;
    private TextView titleView;

    private String title;
    private TextView wechatButton;
    private TextView momentButton;
    private TextView sinaButton;

    private OnShare shareListener;

    /**
     * Returns the same field as getShare.
     */
    public static OnShare getShareListener(MqLotteryBingoDialog dialog) {
        return dialog.shareListener;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so it only
     * stores the text for initViews and does not set a window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }


    public MqLotteryBingoDialog(Context context) {
        super(context, R.style.MQDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_lottery_bing);
        // initViews looks views up, which needs the layout set first.
        initViews();
    }


    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.image_lottery_share_close);
        closeButton.setOnClickListener(new LotteryBingoDialogDismissListener(MqLotteryBingoDialog.this));
        titleView = (TextView) findViewById(R.id.lottery_share_title);
        // Null keeps the layout's text.
        if (title != null) {
            titleView.setText(title);
        }
        wechatButton = (TextView) findViewById(R.id.wechat);
        momentButton = (TextView) findViewById(R.id.moment);
        sinaButton = (TextView) findViewById(R.id.sina);
        wechatButton.setOnClickListener(new LotteryBingoDialogWechatShareListener(MqLotteryBingoDialog.this));
        momentButton.setOnClickListener(new LotteryBingoDialogMomentShareListener(MqLotteryBingoDialog.this));
        sinaButton.setOnClickListener(new LotteryBingoDialogSinaShareListener(MqLotteryBingoDialog.this));
    }

    public void setOnShare(OnShare share) {
        shareListener = share;
    }

    public static OnShare getShare(MqLotteryBingoDialog dialog) {
        return dialog.shareListener;
    }

    /**
     * One method per share button.
     */
    public interface OnShare {
        public void onShareToWechatMoment();

        public void onShareToWechat();

        public void onSharetoSina();
    }

}
