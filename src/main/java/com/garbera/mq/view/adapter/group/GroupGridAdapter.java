/*
 * Binds Group items to grid cells of R.layout.item_group, reusing recycled cells through a
 * GroupGridViewHolder stored as the view tag. Two reserved ids, GROUP_MORE and GROUP_COLLECTION,
 * mark fixed entries that get built-in icons. Every other group shows its first photo, which the
 * shared ImageLoader fetches asynchronously with the rounded options built in the constructor. A
 * group with no photo shows a default drawable chosen by its name. The count label and title are
 * then set for every cell, whichever branch ran.
 */
package com.garbera.mq.view.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Group;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import unnamed.GroupGridImageLoadingListener;
import unnamed.GroupGridViewHolder;

public class GroupGridAdapter extends ArrayAdapter<Group>{
    private LayoutInflater layoutInflater;
    private DisplayImageOptions displayOptions;

    /**
     * Reserved Group ids compared with get_id() in getView; an item carrying either id is drawn
     * with a fixed icon instead of a group photo.
     */
    public static final String GROUP_MORE = "group_more";
    public static final String GROUP_COLLECTION = "group_collection";

    public GroupGridAdapter(Activity activity, int textViewResourceId, ArrayList<Group> objects) {
        super(activity, textViewResourceId, objects);

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A corner radius of 100 px rounds the photo. Caching in memory and on disc avoids
        // reloading while the grid scrolls. RGB_565 uses half the memory per pixel of ARGB_8888
        // but drops transparency. The EXIF parameters let the loader apply the photo's stored
        // orientation.
        displayOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(100))
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupGridViewHolder viewHolder = null;
        // A null view means there is no recycled cell, so the layout is inflated and its children
        // are looked up once and kept in the holder. Otherwise the tagged holder is reused, and
        // each field below must be set again because it still shows the previous item.
        if (view == null) {
            viewHolder = new GroupGridViewHolder(this);
            view = layoutInflater.inflate(R.layout.item_group, null);

            viewHolder.imageView = (ImageView)view.findViewById(R.id.img_group_avater);
            viewHolder.titleView = (TextView)view.findViewById(R.id.gallery_photo_name);
            viewHolder.countView = (TextView)view.findViewById(R.id.gallery_photo_total);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupGridViewHolder) view.getTag();
        }
        Group item = getItem(position);

        if (item.get_id().equals(GROUP_MORE) || item.get_id().equals(GROUP_COLLECTION)) {
            if (item.get_id().equals(GROUP_COLLECTION)) {
                viewHolder.imageView.setImageResource(R.drawable.ic_group_collection);
                viewHolder.countView.setVisibility(View.GONE);
            } else if (item.get_id().equals(GROUP_MORE)) {
                viewHolder.imageView.setImageResource(R.drawable.ic_group_more);
                viewHolder.countView.setVisibility(View.GONE);
            }
        } else {
            // Needs a non-empty list whose first entry is non-null; only that first photo is
            // shown.
            if (item.getPhotos() != null && item.getPhotos().size() != 0 && item.getPhotos().get(0) != null) {
                ImageLoader.getInstance().displayImage(item.getPhotos().get(0), viewHolder.imageView, displayOptions,
                        new GroupGridImageLoadingListener(this, viewHolder));
                viewHolder.countView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.countView.setVisibility(View.GONE);
                // The generic default is set first, so a null name, or a name outside the six
                // fixed ones, still replaces the image the recycled cell held.
                viewHolder.imageView.setImageResource(R.drawable.default_face_bg_small);
                if (item.getName() != null) {
                    if (item.getName().equals("减重瘦身")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_lose_weight_small);
                    } else if (item.getName().equals("产后塑身")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_after_birth_small);
                    } else if (item.getName().equals("瑜伽形体馆")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_yoga_hall_small);
                    } else if (item.getName().equals("健身俱乐部")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_fitness_clu_small);
                    } else if (item.getName().equals("美容护肤")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_beauty_skin_small);
                    } else if (item.getName().equals("情感交流")) {
                        viewHolder.imageView.setImageResource(R.drawable.default_emo_excha_small);
                    } else {
                        viewHolder.imageView.setImageResource(R.drawable.default_face_bg_small);
                    }
                }
            }
        }
        // Runs for every item, including the two fixed entries, so this check settles whether the
        // count shows. For example, a total of 0 hides it and a total of 12 shows "12".
        if (item.getTotal() > 0) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            // Appending to an empty string turns the int into text; passing the int alone would
            // make setText treat it as a string resource id.
            viewHolder.countView.setText(item.getTotal() + "");
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(item.getName());

        return view;
    }
}
