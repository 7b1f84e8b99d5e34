/*
 * Holds the views of one row in the user's mission list. The views are found once from the row
 * view, and the holder is stored as that view's tag so a recycled row can hand it back instead of
 * repeating the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.mission.MissionListAdapter;

public class MissionListViewHolder {

    final MissionListAdapter adapter;

    public View itemView;

    public ImageView iconView;
    public TextView titleText;
    public TextView dateText;
    public TextView statusText;
    public TextView progressText;
    public TextView percentText;
    public TextView countText;
    public TextView dayText;

    public MissionListViewHolder(MissionListAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        // The item view is a child found by its id, not the row view passed in.
        this.itemView = view.findViewById(R.id.rl_item_view);
        this.iconView = (ImageView) view.findViewById(R.id.iv_mission);
        this.titleText = (TextView) view.findViewById(R.id.tv_mission_title);
        this.dateText = (TextView) view.findViewById(R.id.tv_date);
        this.statusText = (TextView) view.findViewById(R.id.plan_time_text);
        this.progressText = (TextView) view.findViewById(R.id.tv_progress);
        this.percentText = (TextView) view.findViewById(R.id.tv_percent);
        this.countText = (TextView) view.findViewById(R.id.tv_count);
        this.dayText = (TextView) view.findViewById(R.id.tv_day);

        // Reading the holder back from the tag requires a cast to this type.
        view.setTag(this);

    }

}
