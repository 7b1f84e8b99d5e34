/*
 * Holds the views of one in-progress mission row, each looked up once from the row view, plus the
 * id of the mission the row shows. It is not stored as the view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.mission.MissionProcessAdapter;

public class MissionProcessViewHolder {

    final MissionProcessAdapter adapter;

    public ImageView iconView;
    public TextView titleText;
    public TextView valueText;
    public TextView progressText;
    public TextView descText;
    public TextView dateText;
    public ProgressBar progressBar;
    public TextView statusText;
    public View footerView;

    /**
     * Left null by the constructor and filled in by whoever binds the row.
     */
    public String missionId;

    public MissionProcessViewHolder(MissionProcessAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.imageView_process);
        this.titleText = (TextView) view.findViewById(R.id.title_process);
        this.valueText = (TextView) view.findViewById(R.id.value);
        this.progressText = (TextView) view.findViewById(R.id.tv_progress);
        this.descText = (TextView) view.findViewById(R.id.description);
        // The view with id percent is kept as dateText. The progress bar and the undone-count view
        // sit under their own ids.
        this.dateText = (TextView) view.findViewById(R.id.percent);
        this.progressBar = (ProgressBar) view.findViewById(R.id.mission_progress);
        this.statusText = (TextView) view.findViewById(R.id.mission_undone_num);
        this.footerView = view.findViewById(R.id.ll_footer_view);

    }

}
