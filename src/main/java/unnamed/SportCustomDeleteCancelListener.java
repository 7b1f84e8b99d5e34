/*
 * Cancel button of the custom-sport delete dialog: it dismisses the dialog that
 * SportCustomDeleteListener stored on the activity, leaving the list and the database untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportCustomActivity;

class SportCustomDeleteCancelListener implements View.OnClickListener {
    final SportCustomDeleteListener deleteListener;

    SportCustomDeleteCancelListener(SportCustomDeleteListener sportcustomdeletelistener)
    {
        deleteListener = sportcustomdeletelistener;
    }

    @Override
    public void onClick(View view)
    {
        SportCustomActivity.getDialog(deleteListener.activity).dismiss();
    }
}
