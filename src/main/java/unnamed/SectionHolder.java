package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

/**
 * Views of one section (a meal, sport, weight or girth block) of the day record list.
 */
public class SectionHolder {
    public View root;
    public TextView titleText;
    public TextView costText;
    public ImageView deleteButton;
    public ImageView addButton;
    public ImageView iconImage;
    public TextView weightTimeText;
    public ImageView asynStatusImage;
    public View itemLayout;
    final MyRecordAdpter adapter;

    private SectionHolder(MyRecordAdpter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored. It only makes the private constructor reachable.
     */
    public SectionHolder(MyRecordAdpter adapter, MyRecordDialogDismissListener ignored) {
        this(adapter);
    }
}
