/*
 * Binds Topic items to rows of R.layout.item_hot_topic, which can carry a strip of up to three
 * square photos. The constructor sizes those photos once from the display width, and every row
 * reuses the same LayoutParams. getView sets the editor badge, author name, title, reply count and
 * time label. It shows the strip only when the imageText mode is 1 and the topic has photos to
 * show. The mode also decides whether GroupUtil.twoLineWithDrawable gets true or false for the
 * title.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.GroupUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.MqImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ImageTopicViewHolder;

public class ImageTopicAdapter extends TopicAdapter {
    /**
     * Display mode set through setImageText. A value of 1 turns the photo strip on and passes
     * false for the title; any other value hides the strip and passes true.
     */
    private int imageText;
    private boolean showGroupName = false;
    /**
     * One instance is shared by all three photo views of every row, so changing it resizes all of
     * them at once.
     */
    private LinearLayout.LayoutParams itemLayoutParams = null;
    private Context context;
    private int width;

    public ImageTopicAdapter(Context context, int textViewResourceId, ArrayList<Topic> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // The width left for the strip after subtracting 10 dp twice and 5 dp twice from the
        // display width. For example, on a 1080 px display where dip2px gives 30 for 10 and 15 for
        // 5, this leaves 1080 - 60 - 30 = 990. Each photo is then 330 by 330 px with a 15 px right
        // margin.
        width = MqApplication.getInstance().getDevice().getDisplayWidth() -
                DensityUtil.dip2px(this.context, 10) * 2 - DensityUtil.dip2px(this.context, 5) * 2;
        itemLayoutParams = new LinearLayout.LayoutParams(width / 3, width / 3);
        itemLayoutParams.setMargins(0, 0, DensityUtil.dip2px(this.context, 5), 0);
    }

    public void setIsShowGroupName(boolean isShow) {
        this.showGroupName = isShow;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {
        ImageTopicViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ImageTopicViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_topic, null);
            viewHolder.avatarView = (ImageView)view.findViewById(R.id.img_badge_icon);
            viewHolder.contentView = (TextView)view.findViewById(R.id.topic_username);
            viewHolder.nameView = (TextView)view.findViewById(R.id.topic_title);
            viewHolder.timeView = (TextView)view.findViewById(R.id.txt_time);
            viewHolder.countView = (TextView)view.findViewById(R.id.txt_news_item);
            viewHolder.imageView = (ImageView)view.findViewById(R.id.txt_badage_icon_topic);
            viewHolder.imagesLayout = (LinearLayout)view.findViewById(R.id.topic_photos_layout);
            viewHolder.imageOne = (MqImageView)view.findViewById(R.id.topic_photo_one);
            viewHolder.imageTwo = (MqImageView)view.findViewById(R.id.topic_photo_two);
            viewHolder.imageThree = (MqImageView)view.findViewById(R.id.topic_photo_three);

            // Applied only when a row is inflated; recycled rows already carry these params.
            viewHolder.imageOne.setLayoutParams(itemLayoutParams);
            viewHolder.imageTwo.setLayoutParams(itemLayoutParams);
            viewHolder.imageThree.setLayoutParams(itemLayoutParams);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageTopicViewHolder) view.getTag();
        }

        Topic topic = getItem(position);
        if (topic.isUser_groupEditor()) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // A null user id shows a fixed placeholder text, and a null nickname becomes an empty
        // string so a recycled row drops the previous name.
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
        	viewHolder.nameView.setMaxLines(2);
        	SpannableStringBuilder builder = GroupUtil.twoLineWithDrawable(context, topic.getTitle(), topic, getImageText() != 1);
        	viewHolder.nameView.setText(builder);
        }

        viewHolder.countView.setText(StringUtil.setreplynum(topic.getComments()));

        // The group name wins when enabled. Otherwise types 0 and 1 show the time since the last
        // reply, and types 2 and 3 the time since creation. A null date leaves the label
        // unchanged.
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

        // Keeps at most the first three entries of getShowPhotos. For example, five entries give
        // photos 0, 1 and 2, while a null list gives an empty one, which hides the strip below.
        ArrayList<String> images = topic.getShowPhotos();
        List<String> photos = new ArrayList<String>();
        if(images!=null)
        {
	        for(int i=0;i<images.size();i++)
	        {
	        	if(i<=2) photos.add(images.get(i));
	        }
        }
        
        //display image
        if(getImageText()==1&&photos!=null&&photos.size()>0)
        {
        	viewHolder.imagesLayout.setVisibility(View.VISIBLE);
        	viewHolder.imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	viewHolder.imageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	viewHolder.imageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Exactly as many photo views are shown as there are photos, 1 to 3, and each visible
            // view is loaded with the matching address.
            if(photos.size()==1)
        	{
        		viewHolder.imageOne.setVisibility(View.VISIBLE);
        		viewHolder.imageTwo.setVisibility(View.GONE);
        		viewHolder.imageThree.setVisibility(View.GONE);

        		ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageOne.getImageView(photos.get(0)),
                        photos.get(0), ImageLoaderManager.getInstance().getDefaultOption());
        	} else if(photos.size()==2)
        	{
        		viewHolder.imageOne.setVisibility(View.VISIBLE);
        		viewHolder.imageTwo.setVisibility(View.VISIBLE);
        		viewHolder.imageThree.setVisibility(View.GONE);

                ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageOne.getImageView(photos.get(0)),
                        photos.get(0), ImageLoaderManager.getInstance().getDefaultOption());
                ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageTwo.getImageView(photos.get(1)),
                        photos.get(1), ImageLoaderManager.getInstance().getDefaultOption());
        	}
        	else if(photos.size()==3)
        	{
        		viewHolder.imageOne.setVisibility(View.VISIBLE);
        		viewHolder.imageTwo.setVisibility(View.VISIBLE);
        		viewHolder.imageThree.setVisibility(View.VISIBLE);

                ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageOne.getImageView(photos.get(0)),
                        photos.get(0), ImageLoaderManager.getInstance().getDefaultOption());
                ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageTwo.getImageView(photos.get(1)),
                        photos.get(1), ImageLoaderManager.getInstance().getDefaultOption());
                ImageLoaderManager.getInstance().disPlayImage(viewHolder.imageThree.getImageView(photos.get(2)),
                        photos.get(2), ImageLoaderManager.getInstance().getDefaultOption());
        	}
        }
        else
        {
        	// Hidden when the mode is not 1 or the topic has no photos, so a recycled row does not
        	// keep the previous topic's strip.
        	viewHolder.imagesLayout.setVisibility(View.GONE);
        }
        
		return view;
	}

	public int getImageText() {
		return imageText;
	}

	/**
	 * Overrides the TopicAdapter setter so the mode is stored here and read through getImageText
	 * on each bind.
	 */
	@Override
	public void setImageText(int imageText) {
		this.imageText = imageText;
	}
}
