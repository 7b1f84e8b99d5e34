/*
 * Handles the OK and cancel buttons of the date dialog. Each passes the title text to the dialog
 * callback, if one is set, and then dismisses the dialog. Only OK also passes getCurrentDate().
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomDateWheelDialog;

public class BottomDateWheelDialogClickListener implements View.OnClickListener
{
    final BottomDateWheelDialog dialog;

    private BottomDateWheelDialogClickListener(BottomDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public BottomDateWheelDialogClickListener(BottomDateWheelDialog dialog, BottomDateWheelAccessTag tag)
    {
        this(dialog);
    }

    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
        case com.garbera.mq.R.id.btn_ok:
            if (BottomDateWheelDialog.getDialogCallBack(dialog) != null)
            {
                String type = BottomDateWheelDialog.getTitleView(dialog).getText().toString();
                BottomDateWheelDialog.getDialogCallBack(dialog).rightRefresh(type, dialog.getCurrentDate());
            }
            // The dialog is dismissed even when no callback is set, and only after the callback
            // has returned.
            dialog.dismiss();
            break;
        case com.garbera.mq.R.id.btn_cancle:
            if (BottomDateWheelDialog.getDialogCallBack(dialog) != null)
            {
                String type = BottomDateWheelDialog.getTitleView(dialog).getText().toString();
                BottomDateWheelDialog.getDialogCallBack(dialog).leftRefresh(type);
            }
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
