/*
 * Holds the views of one recommended-mission row, each looked up once from the row view. The
 * holder is stored as the view's tag for reuse when the row is recycled, and missionId is left for
 * binding code to fill.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;

public class MissionRecommendViewHolder {

    final MissionRecommendAdapter adapter;

    public ImageView iconView;
    public TextView titleText;
    public TextView detailText;
    public TextView statusText;
    public TextView timeText;
    public Button actionButton;
    public TextView doneText;
    public View footerView;

    public String missionId;

    public MissionRecommendViewHolder(MissionRecommendAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        // These view ids are the same ones MissionViewHolder uses.
        this.iconView = (ImageView) view.findViewById(R.id.imageView_icon);
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.detailText = (TextView) view.findViewById(R.id.detail);
        this.statusText = (TextView) view.findViewById(R.id.mission_status);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.actionButton = (Button) view.findViewById(R.id.btn_action);
        this.doneText = (TextView) view.findViewById(R.id.tv_done);
        this.footerView = view.findViewById(R.id.all_ll_footer_view);

        // Storing the holder as the tag lets the adapter read it back from a recycled row view
        // with a cast.
        view.setTag(this);

    }

}
