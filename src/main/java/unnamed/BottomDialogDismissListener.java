/*
 * Click listener that closes the bottom dialog it was built with, whatever view was clicked; it
 * keeps no state beyond that reference.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqBottomDialog;

public class BottomDialogDismissListener implements View.OnClickListener
{
    final MqBottomDialog dialog;

    public BottomDialogDismissListener(final MqBottomDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
