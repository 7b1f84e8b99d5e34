package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.mission.MissionDoneAdapter;

/**
 * Holds the child views of one finished-mission row.
 */
public class MissionDoneViewHolder {

    final MissionDoneAdapter adapter;

    public ImageView iconView;
    public TextView titleText;
    public TextView dateText;
    public TextView valueText;
    public TextView statusText;

    public MissionDoneViewHolder(MissionDoneAdapter adapter, View view) {
        super();
        this.adapter = adapter;

        // All ids here are raw numeric resource ids and must match the inflated layout. This
        // holder does not tag the view itself.
        this.iconView = (ImageView) view.findViewById(2131494198);
        this.titleText = (TextView) view.findViewById(2131494200);
        this.dateText = (TextView) view.findViewById(2131494202);
        this.valueText = (TextView) view.findViewById(2131494204);
        this.statusText = (TextView) view.findViewById(2131494199);

    }

}
