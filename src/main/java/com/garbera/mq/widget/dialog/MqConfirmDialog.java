/*
 * Runs as an activity whose only job is to show an MqDialog asking the user to confirm leaving,
 * with fixed title, message and button texts.
 */
package com.garbera.mq.widget.dialog;

import android.os.Bundle;

import com.garbera.mq.view.activity.BaseActivity;

import unnamed.ConfirmDialogFinishListener;
import unnamed.ConfirmDialogLogoutListener;
import unnamed.ConfirmDialogUpdateListener;

/**
 * 退出对话框
 */
public class MqConfirmDialog extends BaseActivity {
    private MqDialog dialog;

    /**
     * Lets code outside the class reach the dialog this activity built; the result is null until
     * onCreate has run.
     */
    public static MqDialog getDialog(MqConfirmDialog dialog) {
        return dialog.dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left button goes to ConfirmDialogUpdateListener and the right to
        // ConfirmDialogLogoutListener, both bound to this activity; ConfirmDialogFinishListener is
        // attached only after show.
        dialog = new MqDialog(this, new ConfirmDialogUpdateListener(this), new ConfirmDialogLogoutListener(this));
        dialog.setTitle("提示");
        dialog.setMessage("您确定要退出吗？");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.show();
        dialog.setOnDismissListener(new ConfirmDialogFinishListener(this));

    }
}
