/*
 * Cancel button of the delete dialog on NewSportPickerActivity: it dismisses the dialog stored
 * there by SportPickerCustomDeleteListener. The list and the database are untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

class SportPickerDeleteCancelListener implements android.view.View.OnClickListener {
    final SportPickerCustomDeleteListener deleteListener;

    SportPickerDeleteCancelListener(SportPickerCustomDeleteListener sportpickercustomdeletelistener)
    {
        deleteListener = sportpickercustomdeletelistener;
    }

    @Override
    public void onClick(View view)
    {
        NewSportPickerActivity.getDialog(deleteListener.activity).dismiss();
    }
}
