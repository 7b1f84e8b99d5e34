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
        // A delete dialog is built and shown only for a selected sport's row, not the header.
        // Position and header count are captured now for the later tap.
        int offset = AddSportActivity.getSearchListView(activity).getHeaderViewsCount();
        if (AddSportActivity.getSelectedSports(activity).size() > 0 && position >= offset) {
            AddSportActivity.setBottomDialog(activity,
                    new BottomSelectDialog(activity, "删除",
                            new AddSportDeleteOptionClickListener(this, position, offset)));
            AddSportActivity.getBottomDialog(activity).show();
        }
        // Consumed, so the long press does not also open the sport's detail.
        return true;
    }
}
