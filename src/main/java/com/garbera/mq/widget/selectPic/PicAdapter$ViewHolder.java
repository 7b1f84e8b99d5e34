package com.garbera.mq.widget.selectPic;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the views of one grid cell and is stored as the convertView tag for reuse.
 */
public  class PicAdapter$ViewHolder {
    final PicAdapter adapter;
    public ImageView imageView;
    ImageView selectIcon;
    View container;

    public PicAdapter$ViewHolder(PicAdapter adapter) {
        this.adapter = adapter;
    }
}
