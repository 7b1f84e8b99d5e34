/*
 * Feeds the sync screen's swipeable list from the activity's pending sync items. Each row view
 * gets one view holder, attached as a tag. Each fill binds the date, a colored type label, the
 * state text, the click index and a fresh ignore listener for that row's item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.data.model.SyncInfo;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.text.SimpleDateFormat;

public class SyncSwipeAdapter extends BaseSwipeAdapter {
	final SyncActivity activity;

	public SyncSwipeAdapter(SyncActivity activity, Context context) {
		this.activity = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private final LayoutInflater inflater;

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = inflater.inflate(R.layout.item_sync, null);

		return v;
	}

	@Override
	public void fillValues(int position, View convertView) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_sync, null);
		}
		// Because the holder is stored under the holder id tag, a reused row view skips the
		// lookups and does not get a second swipe listener.
		SyncItemViewHolder holder = (SyncItemViewHolder) convertView.getTag(R.id.holder);
		if(holder == null) {
            holder = new SyncItemViewHolder(this, convertView);
            convertView.setTag(R.id.holder, holder);
            holder.swipeLayout.addSwipeListener(new SyncSwipeOpenListener(this));
		}

		SyncInfo info = SyncActivity.getSyncInfos(activity).get(position);

		// Pattern gives a four-digit year and two-digit month and day, separated by dots.
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

		holder.dateView.setText(format.format(info.getTime()));

		// Type 1 uses the diary color and types 2 and 3 share the other color. Any other type
		// leaves the label as the reused row last showed it.
		if (info.getType() == 1) {
			holder.typeView.setTextColor(activity.getResources().getColor(
					R.color.type_diary));
			holder.typeView.setText("记录");
		} else if (info.getType() == 2) {
			holder.typeView.setTextColor(activity.getResources().getColor(
					R.color.type_other));
			holder.typeView.setText("评估报告");
		} else if (info.getType() == 3) {
			holder.typeView.setTextColor(activity.getResources().getColor(
					R.color.type_other));

			holder.typeView.setText("体重");

		}
		// State 1 shows the syncing string; every other state value shows the failure text.
		if (info.getState().intValue() == 1) {
			holder.stateView.setText(R.string.syncing);
		} else {
			holder.stateView.setText("同步失败");
		}

        holder.swipeLayout.setOnItemClickListener(onItemClickListener);

        // The stored index is one more than the list position; the item click listener subtracts
        // one to read the entry back.
        holder.swipeLayout.setListItemIndex(position+1);

        // A new ignore listener is made on every fill so it refers to the item now shown in this
        // reused row.
        holder.ignoreView.setOnClickListener(createIgnoreClickListener(this, info, holder.swipeLayout));

	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return SyncActivity.getSyncInfos(activity) == null? 0 : SyncActivity.getSyncInfos(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private View.OnClickListener createIgnoreClickListener(SyncSwipeAdapter adapter, SyncInfo info, SwipeLayout layout) {
		return new SyncIgnoreClickListener(this, info, layout, adapter);
	}
}
