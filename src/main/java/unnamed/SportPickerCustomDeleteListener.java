/*
 * Asks before deleting a custom sport from NewSportPickerActivity. Each call builds a new MqDialog
 * on the activity with a SportPickerDeleteCancelListener and a SportPickerDeleteConfirmListener
 * holding the sport, stores it on the activity, and sets a message and two button texts, with no
 * title, before showing it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class SportPickerCustomDeleteListener implements SportCustomItemAdapter.deleteRecordSport {
    final NewSportPickerActivity activity;

    public SportPickerCustomDeleteListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void delete(CustomSport customsport)
    {
        // Stored first because the setters below and both listeners read it back through
        // getDialog.
        NewSportPickerActivity.setDialog(activity, new MqDialog(activity, new SportPickerDeleteCancelListener(this), new SportPickerDeleteConfirmListener(this, customsport)));
        NewSportPickerActivity.getDialog(activity).setMessage("\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f");
        NewSportPickerActivity.getDialog(activity).setLeftButtonText("\u53d6\u6d88");
        NewSportPickerActivity.getDialog(activity).setRightButtonText("\u786e\u8ba4");
        NewSportPickerActivity.getDialog(activity).show();
    }
}
