/*
 * An ArrayAdapter of Topic items whose only addition is an int type field with a getter and
 * setter. Every constructor passes its arguments unchanged to the matching ArrayAdapter
 * constructor. Because getView is not overridden, rows use the base class's default single-text
 * binding of each item.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garbera.mq.data.model.Topic;

import java.util.List;

public class TopicAdapter extends ArrayAdapter<Topic> {

	/**
	 * Stored and returned as given; nothing in this class reads it to change how rows are drawn.
	 */
	private int type;

	public TopicAdapter(Context context, int resource) {
		super(context, resource);
	}

	public TopicAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public TopicAdapter(Context context, int resource, Topic[] objects) {
		super(context, resource, objects);
	}

	public TopicAdapter(Context context, int resource, int textViewResourceId,
			Topic[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public TopicAdapter(Context context, int resource, List<Topic> objects) {
		super(context, resource, objects);
	}

	public void setImageText(int group_user_type){
		
	}
	public TopicAdapter(Context context, int resource, int textViewResourceId,
			List<Topic> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	

}
