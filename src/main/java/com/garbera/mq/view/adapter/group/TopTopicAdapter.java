/*
 * Binds Topic items to single-title rows of R.layout.item_top_topic, reusing rows through a
 * TopTopicViewHolder in the view tag. Each title goes through GroupUtil.twoLineWithDrawable with
 * the flag true. Every row except the last shows a divider.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.util.GroupUtil;

import java.util.List;

import unnamed.TopTopicViewHolder;

public class TopTopicAdapter extends TopicAdapter{

    private Context context;

    public TopTopicAdapter(Context context, int textViewResourceId, List<Topic> objects) {
        super(context, textViewResourceId, objects);
        this.context=context;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {
        TopTopicViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new TopTopicViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_top_topic, null);
            viewHolder.titleView = (TextView)view.findViewById(R.id.tv_toptopic_title);
            viewHolder.dividerView = view.findViewById(R.id.view_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TopTopicViewHolder) view.getTag();
        }
        final Topic topic = getItem(position);
        // A null title leaves the text set for the row's previous item.
        if (topic.getTitle() != null) {
            viewHolder.titleView.setText(GroupUtil.twoLineWithDrawable(context, topic.getTitle(), topic, true));
        }

        // With 3 topics, position 2 gives 2 + 1 == 3, so only that row hides its divider.
        if ((position + 1) == getCount()) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
		return view;
	}

}
