/*
 * Backs a photo-picking grid: an optional camera cell at position 0, then one square cell per
 * CustomGallery item, loaded through the given ImageLoader. Selection state lives on each item
 * (isSeleted, index_selected), not in the adapter. changeSelection flips that state, updates the
 * cell's overlay and number, and posts a SelectImageEvent on the default EventBus. The adapter
 * never changes remainNum itself, so the caller must keep it current through setRemainNum. getView
 * reuses views per view type and hands gallery cells to bindGallery, which attaches the click and
 * loading listeners.
 */
package com.garbera.mq.view.adapter.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.event.gallery.SelectImageEvent;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.widget.toast.MqToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadingListener;

public class GalleryAdapter extends BaseAdapter {
	private boolean multiplePick;
	/**
	 * When true, getCount adds one cell and gallery items start at position 1 instead of 0.
	 */
	public boolean isShowCamera=true;
	private Context context;
	private ImageLoader imageLoader;
	private  Bitmap placeholderBitmap;

	public Bitmap getPlaceholderBitmap() {
		return placeholderBitmap;
	}
	/**
	 * Side length of every square cell, fixed once in the constructor.
	 */
	private int imageSize=0;
	

	private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	private LayoutInflater inflater;
	private SelectedCallBack selectedCallBack;
	private int maxNum=3;
	/**
	 * Picks still allowed; it starts at 0, so changeSelection accepts no selection until
	 * setRemainNum has been called.
	 */
	private int remainNum;
	
	
	public GalleryAdapter(Context c,ImageLoader imageLoader,int maxNum){
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context=c;
		this.imageLoader=imageLoader;
		this.maxNum=maxNum;
		
		placeholderBitmap=BitmapUtil.readBitmap(context, R.drawable.default_head_22x22);
		// Sized for four cells per row with integer division; a screen width of 1080 gives (1080 -
		// 64) / 4 = 254.
		imageSize=(DensityUtil.getScreenWidth(context)-64)/4;
	}

	public ArrayList<CustomGallery> getData() {
		return data;
	}
	public void setRemainNum(int num){
		remainNum = num;
	}

	/**
	 * Returns data.size() when the last item is selected and one less otherwise; data must not be
	 * empty, since the last element is read.
	 */
	public int getRealSize(){
		if(data.get(data.size()-1).isSeleted)
			return data.size();
		else
			return data.size()-1;
	}
	
	@Override
	public int getCount() {
		return isShowCamera?data.size()+1:data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		// Indexes data directly with no camera offset; getView subtracts one itself when the
		// camera cell is shown.
		return  data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public int getViewTypeCount() {
        return 2;
    }

	@Override
    public int getItemViewType(int position) {
		// Only position 0 with the camera shown is type 0. With the two types from
		// getViewTypeCount, a recycled view is only handed back to a cell of the same type.
		return ((isShowCamera&&position==0)?0:1);
    }

	public void setMultiplePick(boolean multiplePick) {
		this.multiplePick = multiplePick;
	}

	/**
	 * Builds a new list in data order, not in the order items were picked.
	 */
	public ArrayList<CustomGallery> getSelected(){
		ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

		for(int i=0;i<data.size();i++){
			if(data.get(i).isSeleted){
				dataT.add(data.get(i));
			}
		}

		return dataT;
	}

	public void addAll(ArrayList<CustomGallery> files){
		// Replaces the list reference rather than appending, so the adapter then works on the
		// caller's own list.
		this.data = files;
		notifyDataSetChanged();
	}

	/**
	 * Deselecting is always allowed, while selecting needs remainNum above 0. In both cases the
	 * holder's views are updated at once so the cell changes without a rebind.
	 */
	public void changeSelection(CustomGallery gallery,ViewHolder holder){
		if(gallery.isSeleted){
			gallery.isSeleted=false;
			holder.textView.setSelected(gallery.isSeleted);
			holder.textView.setText("");
			holder.imageView.setColorFilter(null);
			EventBus.getDefault().post(new SelectImageEvent(gallery));
			// The event is posted while the old index is still set, and only then is it reset to
			// -1.
			gallery.index_selected=-1;
		}
		else
		{
			if(remainNum>0)
			{
				// Numbers picks in order, assuming the caller lowers remainNum after each one:
				// with maxNum 3, remainNum 3 gives index 1 and remainNum 1 gives index 3.
				gallery.index_selected=maxNum-remainNum+1;
				gallery.isSeleted=true;
				
				// The same translucent dark overlay is applied in bindGallery, so selected cells
				// look alike after recycling.
				holder.imageView.setColorFilter(Color.parseColor("#77000000"));
				holder.textView.setSelected(gallery.isSeleted);
				holder.textView.setText(String.valueOf(gallery.index_selected));
				EventBus.getDefault().post(new SelectImageEvent(gallery));
			}
			else
			{
				// At remainNum 0 or below, the item stays unselected and a toast naming maxNum is
				// shown.
				MqToast.makeText(context, "最多只能选择"+maxNum+"张照片", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Camera cells also get a ViewHolder, but all its fields stay null.
	 */
	public class ViewHolder {
		public ImageView imageView;
		TextView textView;
		RelativeLayout layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The camera cell is given the same imageSize square as photo cells and is centered.
			if(getItemViewType(position) == 0){
				convertView = inflater.inflate(R.layout.gallery_camera_layout, null);
				android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.camera_layout);
				layout.setLayoutParams(layoutParams);
				layout.setGravity(Gravity.CENTER);
			}else{
				convertView = inflater.inflate(R.layout.gallery_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
				holder.imageView.setLayoutParams(layoutParams);
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				holder.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Camera cells need no binding; only gallery cells read the holder's fields.
		if(getItemViewType(position) != 0)
		{
			if(multiplePick){
				holder.textView.setVisibility(View.VISIBLE);
			}else{
				holder.textView.setVisibility(View.GONE);
			}
						
			// the camera cell occupies position 0, so gallery items are shifted by one
			if(isShowCamera){
				if(position != 0){
					bindGallery(getItem(position-1),holder);
				}
			}else{
				bindGallery(getItem(position),holder);
			}
		}

		return convertView;
	}
	
	private void bindGallery(CustomGallery item,ViewHolder holder){
		// A new listener is attached on every bind, so a recycled cell always points at its
		// current item.
		holder.layout.setOnClickListener(new GalleryItemClickListener(this, item, holder));
		
		imageLoader.displayImage(item.sdcardPath, holder.imageView, Config.displayImageOptions, new GalleryLoadingListener(this, holder));
		// In single-pick mode the overlay and number text are not touched here.
		if(multiplePick){
			if(item.isSeleted){
				holder.imageView.setColorFilter(Color.parseColor("#77000000"));
				holder.textView.setText(String.valueOf(item.index_selected));
			}else{
				holder.imageView.setColorFilter(null);
				holder.textView.setText("");
			}
			holder.textView.setSelected(item.isSeleted);
		}
	}

	public void clearCache(){
		// Clears both the disc and memory caches of the ImageLoader passed to the constructor.
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
	}

	public void clear(){
		// Empties the list in place; after addAll this is also the caller's list.
		data.clear();
		notifyDataSetChanged();
	}
	public interface SelectedCallBack{
		public void onCallBack(int remainNum);
	}

	public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
		this.selectedCallBack = selectedCallBack;
	}
}
