/*
 * Asks before deleting a custom sport on SportHistoryActivity. Each call builds a new MqDialog
 * with a SportHistoryDeleteCancelListener and a SportDeleteClickListener holding the sport, stores
 * it on the activity, sets its title, message and button texts, then shows it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class SportHistoryCustomDeleteListener implements SportCustomItemAdapter.deleteRecordSport {
    final SportHistoryActivity activity;

    public SportHistoryCustomDeleteListener(SportHistoryActivity sporthistoryactivity)
    {
        activity = sporthistoryactivity;
    }

    @Override
    public void delete(CustomSport customsport)
    {
        // Storing the dialog first lets the setters below and the cancel listener fetch it through
        // getDialog.
        SportHistoryActivity.setDialog(activity, new MqDialog(SportHistoryActivity.getContext(activity), new SportHistoryDeleteCancelListener(this), new SportDeleteClickListener(this, customsport)));
        SportHistoryActivity.getDialog(activity).setTitle("\u63d0\u793a");
        SportHistoryActivity.getDialog(activity).setMessage("\u4e0d\u8981\u6211\u4e86\u4e48\uff1fo(>\ufe4f<)o");
        SportHistoryActivity.getDialog(activity).setLeftButtonText("\u7559\u4e0b(\uffe33\uffe3)");
        SportHistoryActivity.getDialog(activity).setRightButtonText("\u5220\u6389(\u2192_\u2192)");
        SportHistoryActivity.getDialog(activity).show();
    }
}
