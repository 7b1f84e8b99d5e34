/*
 * Shows a list of weight records, one row per entry, with the record's creation day and its weight
 * value. getView inflates a row only when none is recycled, and caches the row's text views in a
 * WeightViewHolder stored as the view tag. It then fills them from the list, which is kept by
 * reference.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyWeight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import unnamed.WeightViewHolder;

public class WeightAdapter extends BaseAdapter{

	ArrayList<MyWeight> weights;

	private LayoutInflater inflater;

	/**
	 * The pattern puts the year-month-day part first, so the first ten characters of its output
	 * are the day alone; one formatter is shared by every row.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	
	public WeightAdapter(Context context, ArrayList<MyWeight> weights) {
		this.inflater = LayoutInflater.from(context);
		this.weights = weights;
	}

	@Override
	public int getCount() {
		return weights.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeightViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new WeightViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_custom_weight_listview_edit, null);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.item_custom_weight_listview_date);
			viewHolder.weight = (TextView) convertView
					.findViewById(R.id.item_custom_weight_listview_weight);
			WeightViewHolder.setDividerView(viewHolder, convertView
					.findViewById(R.id.item_custom_shanghai));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WeightViewHolder)convertView.getTag();
		}

		if (weights != null) {
			// Out-of-range positions and null entries skip binding and leave whatever a recycled
			// row showed.
			if (position < weights.size() && (position >= 0)) {
				if (weights.get(position) != null) {
					// The zone is set before each format, so the day is computed for GMT+8 rather
					// than the device's zone.
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

					Date date = weights.get(position).getCreated_at();
					if (date != null) {
						String mString = dateFormat.format(date);
						if (mString != null) {
							String dateString = mString.substring(0, 10);
							viewHolder.date.setText(dateString);
						}
					} else {
						viewHolder.date.setText("");
					}
					viewHolder.weight.setText(
							weights.get(position).getWeight());
				}

			}

		}

		// the last row gets no special handling
		if (position == weights.size() - 1) {
		}

		return convertView;
	}

}
