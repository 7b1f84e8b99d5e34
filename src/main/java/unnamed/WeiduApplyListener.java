/*
 * Applies the wheel picks as the minimum plus the integer index plus a tenth of the decimal index.
 * For example, min 30 with indexes 5 and 3 gives 35.3. The value is reported to the callback, if
 * one is set, before the dialog is dismissed.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.WeiduDialog;

public class WeiduApplyListener implements View.OnClickListener {
    final WeiduDialog dialog;

    public WeiduApplyListener(WeiduDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WeiduDialog.setCurrentValue(dialog, WeiduDialog.getMinValue(dialog) + WeiduDialog.getIntegerIndex(dialog) + WeiduDialog.getDecimalIndex(dialog) * 0.1F);
        if (WeiduDialog.getCallBack(dialog) != null) {
            WeiduDialog.getCallBack(dialog).refreshView(WeiduDialog.getMeasureName(dialog), WeiduDialog.getCurrentValue(dialog));
        }
        dialog.dismiss();
    }
}
