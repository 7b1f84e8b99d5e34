/*
 * Ties one fixed row index to a click. On click it passes the dialog and that index to the
 * dialog's item click listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class BottomSelectItemClickListener implements View.OnClickListener
{
    final BottomSelectDialog dialog;
    final int index;

    public BottomSelectItemClickListener(BottomSelectDialog dialog, int index)
    {
        this.dialog = dialog;
        this.index = index;
    }

    public void onClick(View v)
    {
        // The item click listener is not checked for null, so it must be set before any row is
        // clicked.
        BottomSelectDialog.getItemClickListener(dialog).onClick(dialog, index);
    }
}
