/*
 * Shows past search strings from a list held by reference, one TextView per row. Recycled rows are
 * reused through a holder stored as the view's default tag.
 */
package com.garbera.mq.view.adapter.discover.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;

import java.util.List;

import unnamed.HistorySearchViewHolder;

public class HistorySearchAdapter extends BaseAdapter {

	private List<String> historyList;
	private Context context;

	public HistorySearchAdapter(Context context,List<String> historyList){
		this.context = context;
		this.historyList = historyList;
	}
	@Override
	public int getCount() {
		// The list must not be null; an empty history gives no rows.
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when entries shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistorySearchViewHolder holder = null;
		
		if (convertView == null){
			// The label is attached through the static setter because the holder is built without
			// a view.
			holder = new HistorySearchViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(R.layout.discover_select_hint, null);
			HistorySearchViewHolder.setLabel(holder, (TextView) convertView.findViewById(R.id.tv_name));
			convertView.setTag(holder);
		}else{
			holder = (HistorySearchViewHolder)convertView.getTag();
		}
		
		// Each string is shown exactly as stored.
		HistorySearchViewHolder.getLabel(holder).setText(historyList.get(position));
		
		return convertView;
	}
}
