/*
 * Binds collected community topics to swipeable rows that show the author's avatar and nickname,
 * the title, a reply count, an info line and status icons. BaseSwipeAdapter calls generateView to
 * inflate the row and attach a swipe listener, then fillValues to bind the topic at a position.
 * What fillValues shows depends on shared settings: whether the context is a NewTopicActivity, the
 * showGroupName flag and the type value. These should be set before the list is drawn. Each cancel
 * button gets a TopicsCancelCollectListener, and static getters expose the context and the host's
 * callback.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.util.VerticalImageSpan;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

import unnamed.TopicAuthorClickListener;
import unnamed.TopicsCancelCollectListener;
import unnamed.TopicsCollectedSwipeListener;
import unnamed.TopicsCollectedViewHolder;

public class TopicsCollectedAdapter extends BaseSwipeAdapter {
    private Context context;
    private ArrayList<Topic> topics;
    private final LayoutInflater inflater;
    private CollectedTopicCancel collectedTopicCancel;

    /**
     * When true, the info line shows the group name and type is ignored; the default is false.
     */
    private boolean showGroupName = false;

    /**
     * Chooses the info line's date: 0 or 1 uses the last reply time, 2 or 3 uses the creation
     * time, and fillValues does not set the info line for any other value.
     */
    private int type;

    public static Context getContext(TopicsCollectedAdapter adapter) {
        return adapter.context;
    }

    public static CollectedTopicCancel getCollectedTopicCancel(TopicsCollectedAdapter adapter) {
        return adapter.collectedTopicCancel;
    }

    /**
     * Image options for rounded images with radius 100, cached in memory and on disc and decoded
     * as RGB_565, which takes two bytes per pixel.
     */
    DisplayImageOptions displayOptions;

    public TopicsCollectedAdapter(Context context, int textViewResourceId,
                                  ArrayList<Topic> topics) {
        this.context = context;
        this.topics = topics;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        displayOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(100))
                .cacheOnDisc(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsShowGroupName(boolean isShowGroupName) {
        this.showGroupName = isShowGroupName;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View row = inflater.inflate(R.layout.item_groupregion_multi_topic, null);
        ((SwipeLayout) row.findViewById(R.id.swipe)).addSwipeListener(new TopicsCollectedSwipeListener(this));
        return row;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TopicsCollectedViewHolder viewHolder = (TopicsCollectedViewHolder) convertView
                .getTag(R.id.item);

        if (viewHolder == null) {
            viewHolder = new TopicsCollectedViewHolder(this, convertView);
        }

        Topic topic = getItem(position);

        // The avatar is marked as an expert's only when the topic's user_expert value is 1.
        viewHolder.avatarView.setDoyen(topic.getUser_expert() == 1);//社区达人

        viewHolder.avatarView.disPlayUserIconImage(ImageLoaderManager.getInstance(), topic.getUser_icon());

        viewHolder.avatarView.setOnClickListener(new TopicAuthorClickListener(this, topic));

        if (topic.isUser_groupEditor()) {
            viewHolder.editorIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editorIcon.setVisibility(View.GONE);
        }

        // A topic with no user id gets a fixed deleted-user label; a topic that has an id but a
        // null nickname gets an empty name.
        if (topic.getUser_id() == null) {
            viewHolder.nicknameText.setText("[该用户已经被删除]");
        } else {
            if (topic.getUser_nickname() != null) {
                viewHolder.nicknameText.setText(topic.getUser_nickname());
            } else {
                viewHolder.nicknameText.setText("");
            }
        }

        // When the title is null, titleText is not set here and keeps whatever text the recycled
        // view held.
        if (null != topic.getTitle()) {

            if (context instanceof NewTopicActivity) {
                viewHolder.titleText.setText(topic.getTitle());
            } else {

                if (topic.getPhotos() != null && topic.getPhotos().size() > 0) {
                    // Outside NewTopicActivity, a topic with photos gets a marker prefix. Two
                    // characters are inserted at the start, and the span over 0 to 1 draws the
                    // icon in place of the first, so the space stays as a gap before the trimmed
                    // title.
                    SpannableStringBuilder style = new SpannableStringBuilder(topic.getTitle().trim());
                    // The bitmap is decoded only to read the icon's pixel size, which becomes the
                    // drawable's bounds so the span knows how large to draw it.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_li_common);
                    int tipHeight = bitmap.getHeight();
                    int tipWidth = bitmap.getWidth();
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_li_common);
                    drawable.setBounds(0, 0, tipWidth, tipHeight);

                    style.insert(0, "精 ");
                    style.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_MARK_MARK);
                    viewHolder.titleText.setText(style);
                } else {

                    viewHolder.titleText.setText(topic.getTitle());
                }
            }
        }

        viewHolder.replyText.setText("回复：" + topic.getComments());


        // The photo icon can appear only inside NewTopicActivity; elsewhere photos are signalled
        // by the title marker instead.
        if (context instanceof NewTopicActivity) {
            if (null != topic.getPhotos() && topic.getPhotos().size() > 0) {
                viewHolder.photoIcon.setVisibility(View.VISIBLE);

            } else {
                viewHolder.photoIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.photoIcon.setVisibility(View.GONE);
        }

        if (showGroupName) {
            viewHolder.infoText.setText(topic.getTopicGroup_name());
        } else {
            // In both date branches a null Date gives empty text; otherwise the Date becomes epoch
            // milliseconds for TimeUtils.
            if (getType() == 1 || getType() == 0) {
                Date date = topic.getLastReplyTime();
                if (null != date) {
                    long created = date.getTime();
                    viewHolder.infoText.setText(TimeUtils.getTimeAgo(created));
                } else {
                    viewHolder.infoText.setText("");
                }
            } else if (getType() == 3 || getType() == 2) {
                Date date = topic.getCreated_at();
                if (null != date) {
                    long created = date.getTime();
                    viewHolder.infoText.setText(TimeUtils.getTimeAgo(created));
                } else {
                    viewHolder.infoText.setText("");
                }
            }
        }

        if (context instanceof NewTopicActivity) {

            // The priority icon shows only for the exact string "8"; null, empty and any other
            // value hide it.
            if (topic.getPriority() != null && !topic.getPriority().equals("") && topic.getPriority().equals("8")) {
                viewHolder.priorityIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priorityIcon.setVisibility(View.GONE);
            }

            if (topic.getHot() == 1) {
                viewHolder.hotIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hotIcon.setVisibility(View.GONE);
            }

            // The fresh icon is suppressed when the topic is also hot, so at most one of the two
            // shows. Example: hot 1 and fresh 1 shows only the hot icon.
            if (topic.getFresh() == 1) {
                if (topic.getHot() == 1) {
                    viewHolder.freshIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.freshIcon.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.freshIcon.setVisibility(View.GONE);
            }

            if (topic.getRecommend() == 1) {
                viewHolder.recommendIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recommendIcon.setVisibility(View.GONE);
            }

            if (topic.getBest() == 1) {
                viewHolder.bestIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bestIcon.setVisibility(View.GONE);
            }
        } else {
            // Outside NewTopicActivity all five status icons are hidden, so a recycled row never
            // keeps icons from an earlier bind.
            viewHolder.hotIcon.setVisibility(View.GONE);
            viewHolder.freshIcon.setVisibility(View.GONE);
            viewHolder.recommendIcon.setVisibility(View.GONE);
            viewHolder.bestIcon.setVisibility(View.GONE);
            viewHolder.priorityIcon.setVisibility(View.GONE);
        }

        // A new listener is built on every bind, so it holds this position's topic and this row's
        // SwipeLayout.
        viewHolder.cancelButton.setOnClickListener(newCollectClickListener(this, getItem(position), viewHolder.swipeLayout));
    }

    public void setCollectedTopicCancel(CollectedTopicCancel collectedTopicCancel) {
        this.collectedTopicCancel = collectedTopicCancel;
    }


    private OnClickListener newCollectClickListener(final TopicsCollectedAdapter adapter, Topic topic, SwipeLayout layout) {
        return new TopicsCancelCollectListener(this, topic, layout);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Topic getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Implemented by the host to act on a topic whose collection is cancelled; it is set through
     * setCollectedTopicCancel.
     */
    public interface CollectedTopicCancel {
        void cancelCollect(Topic topic);
    }
}
