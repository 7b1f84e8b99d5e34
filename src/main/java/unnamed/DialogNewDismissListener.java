/*
 * Click listener that only dismisses the MqDialogNew it holds; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqDialogNew;

public class DialogNewDismissListener implements View.OnClickListener
{
    final MqDialogNew dialog;

    public DialogNewDismissListener(final MqDialogNew dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
