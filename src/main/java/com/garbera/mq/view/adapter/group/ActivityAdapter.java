/*
 * Lists TopicActivity entries as selectable text chips, where each item's isSelect flag picks the
 * style: green fill with white text when selected, white fill with green text otherwise. Each
 * row's text view gets an ActivitySelectClickListener carrying its position. Static accessors give
 * listener classes the list and the item-select listener.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput.onItemSelectListner;

import java.util.ArrayList;

import unnamed.ActivitySelectClickListener;
import unnamed.ActivityHolder;

public class ActivityAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TopicActivity> activities;
	private onItemSelectListner itemSelectListener;

	// Accessors used by the listener and callback classes.
	public static ArrayList<TopicActivity> getActivities(ActivityAdapter adapter) {
		return adapter.activities;
	}

	public static onItemSelectListner getItemSelectListener(ActivityAdapter adapter) {
		return adapter.itemSelectListener;
	}

	public void setOnItemSelectListner(onItemSelectListner itemSelectListener){
		this.itemSelectListener = itemSelectListener;
	}
	
	/**
	 * activities starts as an empty list with this constructor.
	 */
	public ActivityAdapter(Context context){
		this.context = context;
		this.activities = new ArrayList<TopicActivity>();
	}
	
	/**
	 * Stores the given list by reference; it must not be null, since getCount calls size on it.
	 */
	public ActivityAdapter(Context context, ArrayList<TopicActivity> data){
		this.context = context;
		this.activities = data;
	}
	
	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public TopicActivity getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ActivityHolder holder;
		if(convertView == null){
			holder = new ActivityHolder(this);
			// The inflater is looked up from the context each time a new row is created.
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.group_activity_item_list, null);
			holder.textView = (TextView) convertView.findViewById(R.id.group_class_item_textview);
			convertView.setTag(holder);
		}else{
			holder = (ActivityHolder) convertView.getTag();
		}
		TopicActivity item = getItem(position);
		holder.textView.setText(item.getName());
		if(item.isSelect()){
			holder.textView.setTextColor(context.getResources().getColor(R.color.white));
			// setBackground only exists from API 16, so older versions fall back to
			// setBackgroundDrawable.
			if(Build.VERSION.SDK_INT < 16){
				holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_filled_green));
			}else{
				holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_filled_green));
			}
		}else{
			if(Build.VERSION.SDK_INT < 16){
				holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_filled_white));
			}else{
				holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_filled_white));
			}
			holder.textView.setTextColor(context.getResources().getColor(R.color.theme_green));
		}
		// A new listener per bind keeps a recycled row tied to its current position.
		holder.textView.setOnClickListener(new ActivitySelectClickListener(this, position));
		return convertView;
	}
	
}
