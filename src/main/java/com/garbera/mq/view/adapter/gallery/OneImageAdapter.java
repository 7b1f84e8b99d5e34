/*
 * Shows a list of image strings, capped at maxShowNum entries (8 by default), and loads each
 * through ImageLoaderManager at imageLength size. Each row holds a single image view kept in an
 * OneImageHolder.
 */
package com.garbera.mq.view.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import unnamed.OneImageHolder;

public class OneImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> images;
	private int maxShowNum = 8;
	private int imageLength = 100;
	private DisplayImageOptions displayOptions;
	
	public OneImageAdapter(Context context, ArrayList<String> images){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list is replaced by an empty one, so getCount and getView never call size or get
		// on null.
		this.images = images == null ? new ArrayList<String>() : images;
	}
	
	public void setMaxShowNum(int maxShowNum){
		// Zero or negative values are ignored and the previous value is kept; the same rule
		// applies to setImageLength.
		if(maxShowNum > 0)
			this.maxShowNum = maxShowNum;
	}
	
	public void setImageLength(int len){
		if(len > 0)
			this.imageLength = len;
	}
	
	@Override
	public int getCount() {
		// Extra images are simply not shown: 12 images with maxShowNum 8 gives 8 cells.
		return images.size() > maxShowNum ? maxShowNum : images.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0, so callers cannot look up entries through them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OneImageHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.group_comment_gallery_grid, null);
			holder = new OneImageHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.photo_image);
			convertView.setTag(holder);
		}else{
			holder = (OneImageHolder) convertView.getTag();
		}
		String image = images.get(position);
		// Options are fetched once, on the first getView, and reused afterwards.
		if(displayOptions == null){
			displayOptions = ImageLoaderManager.getInstance().getDefaultOption();
		}
		ImageLoaderManager.getInstance().disPlayImageWithLength(holder.image, image, displayOptions, imageLength, 0);
		return convertView;
	}

}
