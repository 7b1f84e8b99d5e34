/*
 * Adapts a list of Topic objects to rows of R.layout.item_topic that show the title, group name,
 * relative creation time and reply count. getView reuses the convert view when one is given. It
 * keeps a TopicViewHolder under the R.id.item tag, so each row's views are looked up once. The
 * list is handed to ArrayAdapter, which serves getItem.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.util.GroupUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.TopicViewHolder;

public class TopicAdapter extends ArrayAdapter<Topic> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Stored in a field rather than a local, so it always refers to the holder of the row bound
     * most recently.
     */
    private TopicViewHolder viewHolder;

    public TopicAdapter(Context context, int textViewResourceId,
                        ArrayList<Topic> topics) {
        super(context, textViewResourceId, topics);
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (null == row) {
            row = inflater.inflate(R.layout.item_topic, null);
        }

        viewHolder = (TopicViewHolder) row.getTag(R.id.item);

        if (null == viewHolder) {
            viewHolder = new TopicViewHolder(this, row);
            row.setTag(R.id.item, viewHolder);
        }

        Topic topic = getItem(position);

        // Each field is set when its value is present, and cleared otherwise.
        if (null != topic.getTitle()) {
            viewHolder.titleText.setText(GroupUtil.twoLineWithDrawable(context, topic.getTitle(), topic, true));
        } else {
            viewHolder.titleText.setText("");
        }

        if (null != topic.getTopicGroup_name()) {
            viewHolder.groupNameText.setText("" + topic.getTopicGroup_name());
        } else {
            viewHolder.groupNameText.setText("");
        }

        if (null != topic.getCreated_at()) {

            long created = topic.getCreated_at().getTime();

            // The creation Date is turned into epoch milliseconds, which TimeUtils renders as
            // elapsed time.
            viewHolder.timeText.setText(TimeUtils.getTimeAgo(created));
        } else {
            viewHolder.timeText.setText("");
        }

        // StringUtil formats the reply count before the fixed prefix is added; this line runs
        // whether or not the other fields were present.
        viewHolder.replyText.setText("回复: " + StringUtil.setreplynum(topic.getComments()));

        return row;
    }


}
