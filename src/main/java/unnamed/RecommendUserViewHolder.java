package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.RecommendUserAdapter;

/**
 * Views of one recommended-user row, filled by the adapter when it inflates the row.
 */
public class RecommendUserViewHolder {
	public ImageView avatarView;
	public ImageView expertView;
	public TextView nicknameView;
	public TextView idolsCountView;
	public TextView fansCountView;
	public ImageView followView;
	public ImageView eachOtherView;
	public ImageView followedView;

	final RecommendUserAdapter adapter;

	public RecommendUserViewHolder(RecommendUserAdapter adapter) {
		this.adapter = adapter;
	}
}
