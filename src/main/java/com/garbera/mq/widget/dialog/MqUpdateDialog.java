/*
 * An activity, not a dialog: on creation it builds an MqDialog with a fixed title, prompt text,
 * two button labels and backgrounds, shows it at once, and exposes it to its listener classes
 * through getDialog.
 */
package com.garbera.mq.widget.dialog;

import android.os.Bundle;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;

import unnamed.UpdateDialogDismissListener;
import unnamed.UpdateDialogFinishListener;
import unnamed.UpdateDialogUpdateListener;

public class MqUpdateDialog extends BaseActivity{

    private MqDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both button listeners hold this activity, not the dialog.
        dialog = new MqDialog(MqUpdateDialog.this, new UpdateDialogUpdateListener(MqUpdateDialog.this), new UpdateDialogDismissListener(MqUpdateDialog.this));
        dialog.setTitleTextColor(getResources().getColor(R.color.warm_grey1));
        dialog.setTitle("发现新版本");
        dialog.setMessage("您当前不是在wifi环境下，将耗费流量，是否继续？");
        dialog.setLeftButtonText("继续");
        dialog.setLeftButtonBackground(getResources().getDrawable(R.drawable.card_corner_left));
        dialog.setRightButtonText("以后再说");
        dialog.setRightButtonBackground(getResources().getDrawable(R.drawable.card_corner_right));
        dialog.show();
        // Set after show, which still covers any later dismissal.
        dialog.setOnDismissListener(new UpdateDialogFinishListener(MqUpdateDialog.this));
    }

    public static MqDialog getDialog(MqUpdateDialog dialog) {
        return dialog.dialog;
    }

}
