/*
 * Shows each mall product as an image row, loading the picture URL through the shared ImageLoader
 * with Config.displayImageOptions.
 */
package com.garbera.mq.view.adapter.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.model.MallProduct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.MallListViewHolder;

public class MallListAdapter extends ArrayAdapter<MallProduct> {

    private final LayoutInflater inflater;

    public MallListAdapter(Context context, int layoutResourceId, ArrayList<MallProduct> list) {
        super(context, layoutResourceId, list);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallListViewHolder holder ;

        if (convertView == null) {
            // The holder is created without a view, and only its imageView is filled in from
            // mall_item. It is then stored as the row's default tag, which the else branch reads
            // back for recycled rows.
            holder = new MallListViewHolder(this, null);
            convertView = inflater.inflate(R.layout.mall_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.iv_product);
            convertView.setTag(holder);
        } else {
            holder = (MallListViewHolder)convertView.getTag();
        }

        MallProduct item = getItem(position);
        // For a null item no image request is made for this position.
        if(item != null) {
            ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.imageView, Config.displayImageOptions);
        }

        return convertView;
    }
}
