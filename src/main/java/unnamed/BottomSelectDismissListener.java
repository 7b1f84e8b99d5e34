/*
 * Dismisses the bottom select dialog when its view is clicked. It does nothing else and reports to
 * no listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class BottomSelectDismissListener implements View.OnClickListener
{
    final BottomSelectDialog dialog;

    public BottomSelectDismissListener(BottomSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
