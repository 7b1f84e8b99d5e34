/*
 * Closes the dialog without changing the current value or calling the refresh callback.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.WeiduDialog;

public class WeiduCancelListener implements View.OnClickListener {
    final WeiduDialog dialog;

    public WeiduCancelListener(WeiduDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
