/*
 * Shows sport category names from a caller-owned list held by reference. It reuses the food
 * category row layout and stores a SportsCategoryViewHolder as each row's default tag.
 */
package com.garbera.mq.view.adapter.discover.sports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.SportNet;

import java.util.List;

import unnamed.SportsCategoryViewHolder;

public class SportsCategoryAdapter extends BaseAdapter {

	private List<SportNet> sportList;
	private Context context;

	public SportsCategoryAdapter(Context context,List<SportNet> sportList){
		this.context = context;
		this.sportList = sportList;
	}
	@Override
	public int getCount() {
		// The list must not be null; an empty one gives no rows.
		return sportList.size();
	}

	@Override
	public Object getItem(int position) {
		return sportList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is used as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SportsCategoryViewHolder holder = null;
		
		if (convertView == null){
			// Built without a view, the holder gets its label through the static setter before it
			// is tagged onto the new row. Recycled rows read it back in the else branch.
			holder = new SportsCategoryViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(R.layout.discover_select_category_item, null);
			SportsCategoryViewHolder.setLabel(holder, (TextView) convertView.findViewById(R.id.tv_label));
			convertView.setTag(holder);
		}else{
			holder = (SportsCategoryViewHolder)convertView.getTag();
		}
		
		SportsCategoryViewHolder.getLabel(holder).setText((sportList.get(position).getName()));
		
		return convertView;
	}
}
