/*
 * Binds Group items to list rows of R.layout.item_group_list, reusing rows through a
 * GroupListViewHolder kept in the view tag. Each row gets the group's first photo, loaded with the
 * circle default options, along with its name, description and total text. It also shows the title
 * of the group's first hot topic when there is one. Every row except the last shows a divider.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.GroupListImageLoadingListener;
import unnamed.GroupListViewHolder;

public class GroupListAdapter extends ArrayAdapter<Group>{
    /**
     * Kept for inflating the row layout in getView.
     */
    private Context context;

    public GroupListAdapter(Context context, int textViewResourceId, ArrayList<Group> objects) {
        super(context, textViewResourceId, objects);
        this.context=context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupListViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new GroupListViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_group_list, null);
            viewHolder.imageView = (ImageView)view.findViewById(R.id.img_group_avater);
            viewHolder.titleView = (TextView)view.findViewById(R.id.gallery_photo_name);
            viewHolder.memberCountView = (TextView)view.findViewById(R.id.user_count);
            viewHolder.topicCountView = (TextView)view.findViewById(R.id.gallery_photo_total);
            viewHolder.descView = (TextView)view.findViewById(R.id.txt_topic_item);
            viewHolder.dividerView = view.findViewById(R.id.divider);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupListViewHolder) view.getTag();
        }

        Group item = getItem(position);
        // Stays null when the group has no usable first photo. The null address is still passed to
        // the loader, so the picture left by the previous group in a recycled row gets replaced.
        String imageUrl = null;
        if (item.getPhotos() != null && item.getPhotos().size() != 0 && item.getPhotos().get(0) != null) {
            imageUrl = item.getPhotos().get(0);
        }

        ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imageView,
         		ImageLoaderManager.getInstance().getCircleDefaultOption(),new GroupListImageLoadingListener(this, viewHolder,position));

        viewHolder.titleView.setText(item.getName());
        viewHolder.memberCountView.setText(item.getDescription());
        viewHolder.topicCountView.setText(item.getTotalDesc());

        // All titles are collected but only the first is displayed. For example, topics titled A
        // and B show A, and a null or empty topic list hides the line.
        ArrayList<Topic> hottopic = item.getTopics();
        if (hottopic != null && hottopic.size() > 0) {
            Topic tempTopic;
            ArrayList<String> hottopicList = new ArrayList<String>();
            for (int i = 0; i < hottopic.size(); i++) {
                tempTopic = hottopic.get(i);
                hottopicList.add(tempTopic.getTitle());
            }

            if ( hottopicList.size() > 0 ) {
                viewHolder.descView.setVisibility(View.VISIBLE);
                viewHolder.descView.setText(hottopicList.get(0));
            }else{
                viewHolder.descView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.descView.setVisibility(View.GONE);
        }
        // Hides the divider only on the last row; with 5 groups, position 4 gives 4 + 1 == 5.
        if ((position + 1) == getCount()) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
