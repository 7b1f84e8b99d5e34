/*
 * Ignores the wheels and sets the value to 0.0. It reports that value with the measure name to the
 * callback when one is set, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.WeiduDialog;

public class WeiduConfirmListener implements View.OnClickListener {
    final WeiduDialog dialog;

    public WeiduConfirmListener(WeiduDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WeiduDialog.setCurrentValue(dialog, 0.0F);
        if (WeiduDialog.getCallBack(dialog) != null) {
            WeiduDialog.getCallBack(dialog).refreshView(WeiduDialog.getMeasureName(dialog), WeiduDialog.getCurrentValue(dialog));
        }
        dialog.dismiss();
    }
}
