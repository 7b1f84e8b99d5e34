/*
 * Holds lazily built display options for Universal Image Loader and wraps its displayImage calls.
 * Each cached option getter builds its options on first use and then reuses that object, each with
 * memory and disk caching and one placeholder drawable for loading, failure and empty URIs.
 * disPlayImage rewrites URLs on the img7.example host into sized variants through QiniuImageHelper
 * once the target view has a measured size.
 */
package com.garbera.mq.manager;

import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.QiniuImageHelper;
import com.garbera.mq.widget.cicledisplayer.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderBase {

	protected DisplayImageOptions defaultOption;

	protected DisplayImageOptions circleOption;

	protected DisplayImageOptions missionOption;

	protected DisplayImageOptions userIconOption;

	protected DisplayImageOptions topicOption;

	protected DisplayImageOptions sliderbannerOption;

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Builds a new, uncached options object on every call, using resId as the placeholder for all
	 * three states.
	 */
	public DisplayImageOptions getCustomDefaultImageOption(int resId) {
		return new DisplayImageOptions.Builder().showImageOnFail(resId).showImageOnLoading(resId).showImageForEmptyUri(resId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public DisplayImageOptions getDefaultOption() {
		if (defaultOption == null) {
			defaultOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.square_default_img)
					.showImageOnLoading(R.drawable.square_default_img).showImageForEmptyUri(R.drawable.square_default_img)
					.cacheInMemory(true).cacheOnDisk(true).build();
		}
		return defaultOption;
	}

	public DisplayImageOptions getCircleDefaultOption() {
		if (circleOption == null) {
			circleOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.square_default_img_circle)
					.showImageOnLoading(R.drawable.square_default_img_circle).showImageForEmptyUri(R.drawable.square_default_img_circle)
					.cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
		}
		return circleOption;
	}

	private String getQualityImageUrl(String url, int width, int height) {
		String newUrl = QiniuImageHelper.getCustomImageUrl(url, width, height,
				PrefManager.getInstance().get().getInt("image_quality_value", 2) == 2 ? 0 : 1);
		return newUrl;
	}

	public void disPlayImage(ImageView imgview, String url, DisplayImageOptions option) {
		if (url != null && url.contains("img7.example")) {
			// 判断七牛缩图
			int pos = url.indexOf("?");
			if (pos > 0) {
				url = url.substring(0, pos);
			}
			int height = imgview.getHeight();
			int width = imgview.getWidth();
			// A width or height of 0 means the view has not been measured yet, so the unsized URL
			// is loaded instead.
			if (height != 0 && width != 0) {
				String newUrl = getQualityImageUrl(url, width, height);
				imageLoader.displayImage(newUrl, imgview, option);
			} else {
				imageLoader.displayImage(url, imgview, option);
			}
		} else {
			imageLoader.displayImage(url, imgview, option);
		}

	}

	public void disPlayImageWithoutQuality(ImageView imgview, String url, DisplayImageOptions option) {
		// A null option falls back to the cached default options.
		imageLoader.displayImage(url, imgview, option != null ? option : getDefaultOption());
	}

	public void disPlayImageCircle(ImageView imgview, String url) {
		imageLoader.displayImage(url, imgview, getCircleDefaultOption());
	}

}
