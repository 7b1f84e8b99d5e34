/*
 * Click listener that dismisses the MqTitleMessageDialog it holds; the clicked view is not
 * examined.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqTitleMessageDialog;

public class TitleMessageDialogDismissListener implements View.OnClickListener
{
    final MqTitleMessageDialog dialog;

    public TitleMessageDialogDismissListener(final MqTitleMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
