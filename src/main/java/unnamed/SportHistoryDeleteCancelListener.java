/*
 * Cancel button of the delete dialog on SportHistoryActivity: it only dismisses the dialog stored
 * on the activity, so no record is removed and the list stays as it is.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.SportHistoryActivity;

class SportHistoryDeleteCancelListener implements android.view.View.OnClickListener {
    final SportHistoryCustomDeleteListener deleteListener;

    SportHistoryDeleteCancelListener(SportHistoryCustomDeleteListener sporthistorycustomdeletelistener)
    {
        deleteListener = sporthistorycustomdeletelistener;
    }

    @Override
    public void onClick(View view)
    {
        SportHistoryActivity.getDialog(deleteListener.activity).dismiss();
    }
}
