package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class AddSportItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddSportActivity activity;

    public AddSportItemLongClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A new delete dialog is built only while sports are selected. Position and header count
        // are captured now for the later tap.
        if (AddSportActivity.getSelectedSports(activity).size() > 0) {
            int offset = AddSportActivity.getSearchListView(activity).getHeaderViewsCount();
            AddSportActivity.setBottomDialog(activity,
                    new BottomSelectDialog(activity, "删除",
                            new AddSportDeleteOptionClickListener(this, position, offset)));
        }
        AddSportActivity.getBottomDialog(activity).show();
        // Consumed, so the long press does not also open the sport's detail.
        return true;
    }
}
