/*
 * A reply-list adapter built on BaseTopicDetailAdapter that keeps its own reference to the Context
 * and exposes it through a static accessor for an outside listener. It answers onTopicLoaded by
 * showing a BottomSelectDialog with the report title, wired to a listener that receives this
 * adapter and the topic id.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

import java.util.ArrayList;

import unnamed.TopicDetailReportClickListener;

public class TopicDetailAdapter extends BaseTopicDetailAdapter {

	private Context context;

	// 供外部监听器读取上下文
	public static Context getAdapterContext(TopicDetailAdapter adapter) {
		return adapter.context;
	}
	
	public TopicDetailAdapter(Context context, int resource,
			ArrayList<TopicReply> objects) {
		super(context, resource, objects);
		this.context = context;

	}

	@Override
	public void onTopicLoaded(final String topicId) {

		bottomSelectDialog = new BottomSelectDialog(context, "举报",
				new TopicDetailReportClickListener(this ,topicId));
		bottomSelectDialog.show();
	}

	
}
