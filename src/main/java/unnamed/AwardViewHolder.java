package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.score.MyAwardAdapter;

/**
 * Views of one prize row, filled by the adapter when it inflates the row.
 */
public class AwardViewHolder {
	public RelativeLayout itemLayout;
	public ImageView thumbnailView;
	public TextView nameView;
	public TextView dateView;
	public TextView scoreView;
	public TextView labelView;
	public TextView statusView;
	public View dividerView;

	final MyAwardAdapter adapter;

	public AwardViewHolder(MyAwardAdapter adapter) {
		this.adapter = adapter;
	}
}
