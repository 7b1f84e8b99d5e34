/*
 * Asks before deleting a custom sport on SportCustomActivity. Each delete call builds a fresh
 * MqDialog wired to a cancel listener and to a confirm listener that holds the sport, stores it on
 * the activity, sets its texts and shows it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.view.activity.sport.SportCustomActivity;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class SportCustomDeleteListener implements SportCustomItemAdapter.deleteRecordSport {
    final SportCustomActivity activity;

    public SportCustomDeleteListener(SportCustomActivity sportcustomactivity)
    {
        activity = sportcustomactivity;
    }

    @Override
    public void delete(CustomSport customsport)
    {
        // The dialog must be stored before the calls below, which fetch it back from the activity,
        // as do both button listeners when they dismiss it.
        SportCustomActivity.setDialog(activity, new MqDialog(SportCustomActivity.getActivityContext(activity), new SportCustomDeleteCancelListener(this), new SportCustomDeleteConfirmListener(this, customsport)));
        SportCustomActivity.getDialog(activity).setTitle("\u63d0\u793a");
        SportCustomActivity.getDialog(activity).setMessage("\u4e0d\u8981\u6211\u4e86\u4e48\uff1fo(>\ufe4f<)o");
        SportCustomActivity.getDialog(activity).setLeftButtonText("\u7559\u4e0b(\uffe33\uffe3)");
        SportCustomActivity.getDialog(activity).setRightButtonText("\u5220\u6389(\u2192_\u2192)");
        SportCustomActivity.getDialog(activity).show();
    }
}
