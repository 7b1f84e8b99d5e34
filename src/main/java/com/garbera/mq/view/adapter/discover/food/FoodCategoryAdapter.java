/*
 * Shows food category names from a list held by reference, so changes the caller makes to that
 * list appear once the adapter is notified.
 */
package com.garbera.mq.view.adapter.discover.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.FoodNet;

import java.util.List;

import unnamed.FoodCategoryViewHolder;

public class FoodCategoryAdapter extends BaseAdapter {

	private List<FoodNet> foodList;
	private Context context;

	public FoodCategoryAdapter(Context context,List<FoodNet> foodList){
		this.context = context;
		this.foodList = foodList;
	}
	@Override
	public int getCount() {
		// The list must not be null; an empty list gives no rows.
		return foodList.size();
	}

	@Override
	public Object getItem(int position) {
		return foodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodCategoryViewHolder holder = null;
		
		if (convertView == null){
			// The holder starts without a view. Its label is attached through the static setter,
			// and the holder is stored as the row's default tag for reuse.
			holder = new FoodCategoryViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(R.layout.discover_select_category_item, null);
			FoodCategoryViewHolder.setLabel(holder, (TextView) convertView.findViewById(R.id.tv_label));
			convertView.setTag(holder);
		}else{
			holder = (FoodCategoryViewHolder)convertView.getTag();
		}
		
		FoodCategoryViewHolder.getLabel(holder).setText((foodList.get(position).getName()));
		
		return convertView;
	}
}
