/*
 * Holds the views of one finished-mission row, each looked up once from the row view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.mission.MissionDoneAdapter;

public class MissionDoneViewHolder {

    final MissionDoneAdapter adapter;

    public ImageView iconView;
    public TextView titleText;
    public TextView dateText;
    /**
     * Field names do not follow the ids here: valueText holds the view with id percent, and
     * statusText holds the undone-count view.
     */
    public TextView valueText;
    public TextView statusText;

    /**
     * Unlike the list and mission holders, this constructor does not store the holder as the
     * view's tag.
     */
    public MissionDoneViewHolder(MissionDoneAdapter adapter, View view) {
        super();
        this.adapter = adapter;

        this.iconView = (ImageView) view.findViewById(R.id.imageView_done);
        this.titleText = (TextView) view.findViewById(R.id.title_done);
        this.dateText = (TextView) view.findViewById(R.id.date_content);
        this.valueText = (TextView) view.findViewById(R.id.percent);
        this.statusText = (TextView) view.findViewById(R.id.mission_undone_num);

    }

}
