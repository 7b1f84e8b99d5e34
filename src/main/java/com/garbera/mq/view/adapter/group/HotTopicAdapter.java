/*
 * Binds Topic items to rows of R.layout.item_hot_topic_list, extending TopicAdapter, whose
 * getType() picks which timestamp a row shows. Each bind sets the editor badge, author name,
 * title, reply count and time label on a holder reused from the view tag. It also attaches a fresh
 * HotTopicUserClickListener to the avatar. Titles get a leading image span, either through
 * GroupUtil.twoLineWithDrawable when the context is a NewTopicActivity, or built here when the
 * topic has photos. The static contextOf accessor lets that listener reach the private context.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.util.GroupUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.util.VerticalImageSpan;
import com.garbera.mq.view.activity.group.NewTopicActivity;

import java.util.ArrayList;
import java.util.Date;

import unnamed.HotTopicUserClickListener;
import unnamed.HotTopicViewHolder;

public class HotTopicAdapter extends TopicAdapter {

    /**
     * Read on every bind, so a change shows once rows are rebound; when true, the time label shows
     * the topic's group name instead of a relative time.
     */
    private boolean showGroupName = false;
    private Context context;

    // Accessor used by the click listener in the unnamed package.
    public static Context contextOf(HotTopicAdapter adapter) {
        return adapter.context;
    }

    public HotTopicAdapter(Context context, int textViewResourceId, ArrayList<Topic> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    public void setIsShowGroupName(boolean isShow) {
        this.showGroupName = isShow;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotTopicViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new HotTopicViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_topic_list, null);
            viewHolder.avatarView = (ImageView)view.findViewById(R.id.topic_image);
            viewHolder.badgeView = (ImageView)view.findViewById(R.id.img_badge_icon);
            viewHolder.contentView = (TextView)view.findViewById(R.id.topic_username);
            viewHolder.titleView = (TextView)view.findViewById(R.id.topic_title);
            viewHolder.timeView = (TextView)view.findViewById(R.id.txt_time);
            viewHolder.countView = (TextView)view.findViewById(R.id.txt_news_item);
            viewHolder.imageOne = (ImageView)view.findViewById(R.id.txt_badage_icon_topic);
            viewHolder.imageTwo = (ImageView)view.findViewById(R.id.txt_badage_icon_topic_jing);

            view.setTag(viewHolder);
        } else {
            viewHolder = (HotTopicViewHolder) view.getTag();
        }

        final Topic topic = getItem(position);
        // A new listener is made on each bind, so a recycled row's avatar refers to the topic now
        // shown rather than the one it held before.
        viewHolder.avatarView.setOnClickListener(new HotTopicUserClickListener(this, topic));

        if (topic.isUser_groupEditor()) {
            viewHolder.imageOne.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageOne.setVisibility(View.GONE);
        }

        // A null user id shows a fixed placeholder text. A known user with a null nickname gets an
        // empty string, which clears the previous name from a recycled row.
        if (topic.getUser_id() == null) {
            viewHolder.contentView.setText("[该用户已经被删除]");
        } else {
            if (topic.getUser_nickname() != null) {
                viewHolder.contentView.setText(topic.getUser_nickname());
            } else {
                viewHolder.contentView.setText("");
            }
        }

        if (topic.getTitle() != null) {
            if (context instanceof NewTopicActivity) {
                viewHolder.titleView.setMaxLines(2);
                SpannableStringBuilder builder = GroupUtil.twoLineWithDrawable(context, topic.getTitle(), topic, true);
                viewHolder.titleView.setText(builder);
            } else {
                viewHolder.titleView.setMaxLines(2);
                if (topic.getPhotos() != null && topic.getPhotos().size() > 0) {
                    // Outside NewTopicActivity the mark is added only for topics with photos. The
                    // trimmed title gets a two-character prefix, and a VerticalImageSpan over its
                    // first character (range 0 to 1) draws ic_jing in place of that character. The
                    // space keeps the icon apart from the text.
                    SpannableStringBuilder builder = new SpannableStringBuilder(topic.getTitle().trim());
                    // The resource is decoded only to read its pixel size, which becomes the
                    // drawable's bounds. Without bounds the drawable has zero size and the span
                    // would draw nothing.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_jing);
                    int bitmapHeight = bitmap.getHeight();
                    int bitmapWidth = bitmap.getWidth();
                    Drawable d = context.getResources().getDrawable(R.drawable.ic_jing);
                    d.setBounds(0, 0, bitmapWidth, bitmapHeight);
                    builder.insert(0, "精 ");
                    builder.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    viewHolder.titleView.setText(builder);
                } else {
                    viewHolder.titleView.setText(topic.getTitle());
                }
            }
        }

        viewHolder.countView.setText(StringUtil.setreplynum(topic.getComments()));

        // The group name takes priority. Otherwise types 0 and 1 show the time since the last
        // reply, and types 2 and 3 the time since creation. A null date, or any other type, leaves
        // the label as it was.
        if (showGroupName) {
            viewHolder.timeView.setText(topic.getTopicGroup_name());
        } else if (getType() == 1 || getType() == 0) {
            Date created_Date = topic.getLastReplyTime();
            if (created_Date != null) {
                String created_Date_ago = TimeUtils.getTimeAgo(created_Date.getTime());
                viewHolder.timeView.setText(created_Date_ago);
            }
        } else if (getType() == 3 || getType() == 2) {
            Date created_Date = topic.getCreated_at();
            if (created_Date != null) {
                String created_Date_ago = TimeUtils.getTimeAgo(created_Date.getTime());
                viewHolder.timeView.setText(created_Date_ago);
            }
        }

        return view;
    }
}
