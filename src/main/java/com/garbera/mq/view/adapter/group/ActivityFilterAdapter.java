/*
 * An ArrayAdapter over TopicActivity that filters by name prefix through one lazily created
 * ActivityFilter. The four-argument constructor takes a snapshot of the list into
 * originalActivities, starts filteredActivities empty and keeps countView. Static accessors expose
 * these fields and set filterDone and filterCount. matchesActivity holds the match rule. Rows show
 * each name and route clicks on the count text to an ActivityAttendClickListener with the row's
 * position.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.util.StringUtil;

import java.util.ArrayList;

import unnamed.ActivityAttendClickListener;
import unnamed.ActivityFilter;
import unnamed.ActivityFilterHolder;

public class ActivityFilterAdapter extends ArrayAdapter<TopicActivity> implements Filterable {

	
	private ArrayList<TopicActivity> originalActivities;
	private ArrayList<TopicActivity> filteredActivities;
	private ActivityFilter filter;
	private boolean filterDone = false;
	private int filterCount;
	private LayoutInflater inflater;
	private TextView countView;
	
	public interface onActivityAttend{
		void onActivityAttend(TopicActivity item);
	}
	public onActivityAttend onActivityAttendListener;
	
	// Accessors used by the listener and callback classes.
	public static ArrayList<TopicActivity> getFilteredActivities(ActivityFilterAdapter adapter) {
		return adapter.filteredActivities;
	}

	/**
	 * These static setters return the value they assign.
	 */
	public static boolean setFilterDone(ActivityFilterAdapter adapter, boolean value) {
		adapter.filterDone = value;
		return value;
	}

	public static int setFilterCount(ActivityFilterAdapter adapter, int value) {
		adapter.filterCount = value;
		return value;
	}

	public static ArrayList<TopicActivity> getOriginalActivities(ActivityFilterAdapter adapter) {
		return adapter.originalActivities;
	}

	public static TextView getCountView(ActivityFilterAdapter adapter) {
		return adapter.countView;
	}

	/**
	 * With this constructor originalActivities, filteredActivities and countView stay null.
	 */
	public ActivityFilterAdapter(Context context, int textViewResourceId){
		super(context, textViewResourceId);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ActivityFilterAdapter(Context context, int textViewResourceId, ArrayList<TopicActivity> activities, TextView countView) {
		super(context, textViewResourceId, activities);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// ArrayList.clone is shallow: the snapshot holds the same TopicActivity objects, but
		// adding or removing items in the passed list does not change it.
		this.originalActivities = (ArrayList<TopicActivity>) activities.clone();
		filteredActivities = new ArrayList<TopicActivity>();
		this.countView = countView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityFilterHolder holder;
		if(convertView == null){
			holder = new ActivityFilterHolder(this, null);
			convertView = inflater.inflate(R.layout.group_activity_item_filter_list, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_activity_filter_name);
			holder.countText = (TextView) convertView.findViewById(R.id.group_activity_filter_count);
			convertView.setTag(holder);
		}else{
			holder = (ActivityFilterHolder) convertView.getTag();
		}
		// Reads from ArrayAdapter's current item list, which can differ from originalActivities.
		TopicActivity item = getItem(position);
		holder.nameText.setText(item.getName());
		holder.countText.setOnClickListener(new ActivityAttendClickListener(this, position));
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		// The filter is created on first request and the same instance is returned afterwards.
		if(filter == null){
			filter = new ActivityFilter(this, null);
		}
		return filter;
	}
	
	// prefix match after stripping full-width and ASCII punctuation; the constraint is capped at 40 chars
	public boolean matchesActivity(TopicActivity item, String constraint){
		// A null or empty constraint never matches, so it does not list every activity.
		if(constraint == null || "".equals(constraint)){
			return false;
		}
		String itemNameLower = item.getName().toLowerCase();
		itemNameLower = itemNameLower.replaceAll("[\\u3000-\\u301e\\ufe10-\\ufe19\\ufe30-\\ufe44\\ufe50-\\ufe6b\\uff01-\\uffee+-,.?:;'\"!`#]", "");
		// The 40-char cap is applied before lowercasing and stripping. For example, constraint
		// "Run!" becomes "run", and a name "Running Club" becomes "running club", which starts
		// with it and matches.
		String constraintLower = constraint.length() <= 40 ? constraint : constraint.substring(0, 40);
		constraintLower = constraintLower.toLowerCase();
		constraintLower = constraintLower.replaceAll("[\\u3000-\\u301e\\ufe10-\\ufe19\\ufe30-\\ufe44\\ufe50-\\ufe6b\\uff01-\\uffee+-,.?:;'\"!`#]", "");
		// A constraint made only of stripped characters, such as "!!", ends up empty and is
		// rejected.
		if(!StringUtil.isNullOrEmpty(constraintLower) && itemNameLower.startsWith(constraintLower)){
			return true;
		}
		return false;
	}
	
	/**
	 * Stays false until the static setFilterDone accessor changes it.
	 */
	public boolean isFilterDone() {
		return filterDone;
	}

	public int getFilterCount() {
		return filterCount;
	}

	public void setOnActivityAttend(onActivityAttend onActivityAttendListener) {
		this.onActivityAttendListener = onActivityAttendListener;
	}
	
}
