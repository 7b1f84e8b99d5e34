/*
 * Holds the views of one score mission row: title, description and reward text, an icon, a status
 * icon, and divider and bottom views. Every field is null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.score.ScoreMissionAdapter;

/**
 * view holder class of score mission adapter!
 * 
 */
public class ScoreMissionViewHolder {

	public TextView titleView;
	public TextView descView;
	public TextView rewardView;
	public ImageView iconView;
	public ImageView statusIcon;
	public View dividerView;
	public View bottomView;
	
	final ScoreMissionAdapter adapter ;

	public ScoreMissionViewHolder(ScoreMissionAdapter adapter) {
		this.adapter = adapter;
	}

}
