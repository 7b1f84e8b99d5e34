/*
 * Pages through CustomGallery items one per page, choosing at instantiate time between a GIF view
 * and a zoomable PhotoView based on the item's sdcardPath. Each page is inflated fresh, added to
 * the container and returned as its own key, so isViewFromObject is an identity check and
 * destroyItem just removes the view. Static accessors expose the activity and the placeholder
 * bitmap to the listener classes.
 */
package com.garbera.mq.view.adapter.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.widget.MqImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

import unnamed.PreviewBackClickListener;
import unnamed.PreviewCloseClickListener;
import unnamed.PreviewLoadingListener;
import unnamed.PreviewPhotoTapListener;

public class GalleryPreviewAdapter extends PagerAdapter{

	private Activity activity;
	private ArrayList<CustomGallery> galleries;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private  Bitmap placeholderBitmap;
	
	
	/**
	 * Static accessors take the adapter as their parameter.
	 */
	public static Activity getActivity(GalleryPreviewAdapter activity) {
		return activity.activity;
	}

	public static Bitmap getPlaceholderBitmap(GalleryPreviewAdapter activity) {
		return activity.placeholderBitmap;
	}

	public GalleryPreviewAdapter(Activity activity,ArrayList<CustomGallery> galleries){
		this.activity = activity;
		this.galleries = galleries;
	
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=ImageLoader.getInstance();
		placeholderBitmap=BitmapUtil.readBitmap(this.activity, R.drawable.default_head_22x22);
	}
	@Override
	public int getCount() {
		// A null list yields zero pages instead of throwing.
		return galleries == null ? 0 : galleries.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view that instantiateItem returned, so it can be removed directly.
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// No page views are recycled; every call inflates a new layout.
		View view = inflater.inflate(R.layout.gallery_preview_photo, null);
		ViewStub photoStub = (ViewStub)view.findViewById(R.id.photo_stub);
		ViewStub gifStub = (ViewStub)view.findViewById(R.id.gif_stub);
		Log.d("aaa", "aaa:图片url:"+galleries.get(position).sdcardPath);
		// Only one of the two stubs is inflated; the other stays an uninflated ViewStub.
		if(MqImageView.isGif(galleries.get(position).sdcardPath)){
			gifStub.inflate();
			GifImageView imageView = (GifImageView)view.findViewById(R.id.gif);
			ImageLoaderManager.getInstance().disPlayGifmage(imageView, galleries.get(position).sdcardPath, null);
			imageView.setOnClickListener(new PreviewBackClickListener(this));
		}else{
			photoStub.inflate();
			final PhotoView imageView = (PhotoView) view.findViewById(R.id.photo_image);
			// Non-GIF images use the shared Config options and a PreviewLoadingListener that is
			// given this PhotoView.
			imageLoader.displayImage(galleries.get(position).sdcardPath, imageView, Config.displayImageOptions, new PreviewLoadingListener(this, imageView));
			imageView.setOnPhotoTapListener(new PreviewPhotoTapListener(this));
		}
		// Full width, wrapped height, centered in the container.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		container.addView(view, layoutParams);
		// Taps on the page root go to the close listener, separate from the image's own tap
		// handling.
		view.setOnClickListener(new PreviewCloseClickListener(this));
		return view;
	}
}
