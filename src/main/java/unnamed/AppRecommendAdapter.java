/*
 * Backs a list of recommended apps by binding each AppRecommend entry's icon, name and description
 * into a row inflated from item_app_recommend. The list is replaced through setItems, and the
 * caller then calls notifyDataSetChanged so the rows redraw. Row views are reused: a ViewHolder
 * kept in each view's tag holds the three child views, so their lookups run only when a row is
 * first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.AppRecommend;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.me.AppRecommendActivity;

import java.util.ArrayList;

public class AppRecommendAdapter extends BaseAdapter {

	final AppRecommendActivity activity;
	private Context context;
	private ArrayList<AppRecommend> items;

	public AppRecommendAdapter(AppRecommendActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public void setItems(ArrayList<AppRecommend> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data has
		// loaded.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	/**
	 * getItem delegates here, so position must lie in 0 to getCount() - 1.
	 */
	public AppRecommend getRecommend(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries the holder made when it was first inflated, so the child
		// lookups are skipped.
		if (view == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.item_app_recommend, null);
			holder.icon = (ImageView) view.findViewById(R.id.setting_recommend_item_icon);
			holder.name = (TextView) view.findViewById(R.id.setting_recommend_item_name);
			holder.description = (TextView) view.findViewById(R.id.setting_recommend_item_description);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// All three fields are set on every call because a reused row still shows the entry it
		// last displayed.
		ImageLoaderManager.getInstance().disPlayUserIconImage(holder.icon, items.get(position).getIcon());
		holder.name.setText(items.get(position).getName());
		holder.description.setText(items.get(position).getDescription());
		return view;
	}
}
