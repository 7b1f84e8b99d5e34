/*
 * Extends the shared image loader with a single instance that sizes ImageView layouts from width
 * and height query parameters carried in the image URL before loading. applyLayoutSize scales
 * those dimensions proportionally to fit a maximum width, a minimum width from the image_to_border
 * dimension and a maximum height, then writes them to the view's layout params, while
 * disPlayImageWithLength scales only to the given maxima. Each sizing path then hands the URL to
 * the base disPlayImage. Further option getters cache their DisplayImageOptions, and GIF and
 * fixed-size loading delegate to listener objects.
 */
package com.garbera.mq.manager;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.cicledisplayer.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import pl.droidsonroids.gif.GifImageView;

import unnamed.FixedSizeLayoutListener;
import unnamed.GifLoadListener;

public class ImageLoaderManager extends ImageLoaderBase {
	static ImageLoaderManager instance = new ImageLoaderManager();
	/**
	 * Drawable behind the cached topicOption, compared on each request so that a different
	 * drawable rebuilds the options.
	 */
	private int topicOptionRes;

	/**
	 * Both constants are read from the application instance during class initialization, so
	 * MqApplication must be set up before this class is first used.
	 */
	public static final int imageMinWidth = MqApplication.getInstance().getApplicationContext().getResources()
			.getDimensionPixelOffset(R.dimen.image_to_border);
	/**
	 * Screen width minus twice image_to_border, the room left inside both side margins.
	 */
	public static final int SreenimageMaxWidth = DensityUtil
			.getScreenWidth(MqApplication.getInstance().getApplicationContext())
			- MqApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.image_to_border)
			* 2;

	public static ImageLoaderManager getInstance() {
		return instance;
	}

	public void disPlayImage(ImageView img, String url) {
		disPlayImage(img, url, getDefaultOption());
	}

	public void disPlayImage(ImageView imgview, String url, DisplayImageOptions option, int maxWidth, int maxHeight) {
		// Any failure while reading or parsing the size, such as a non-numeric value, skips the
		// resize; the finally block still loads the image.
		try {
			String height = StringUtil.getUrlPara(url, "height");
			String width = StringUtil.getUrlPara(url, "width");
			if (!StringUtil.isNullOrEmpty(height) && !StringUtil.isNullOrEmpty(width)) {
				int heightNum = Integer.parseInt(height);
				int widthNum = Integer.parseInt(width);
				applyLayoutSize(imgview, widthNum, heightNum, maxWidth, maxHeight);
				imgview.setScaleType(ScaleType.FIT_XY);
			}
		} catch (Exception e) {
			return;
		} finally {
			disPlayImage(imgview, url, option);
		}
	}

	// 按最大/最小宽度及最大高度等比缩放后设置view的宽高
	private void applyLayoutSize(View imgview, int widthNum, int heightNum, int maxWidth, int maxHeight) {
		// Example with maxWidth 600, maxHeight 0 and a 1200x800 image: 1200 exceeds 600, so width
		// becomes 600 and height 800/1200*600 = 400. A width below imageMinWidth is scaled up the
		// same way, and the height cap then rescales width from the original ratio.
		int width = widthNum;
		int height = heightNum;
		if (maxWidth > 0) {
			int mMaxWidth = maxWidth;
			int mMinWidth = imageMinWidth;
			if (widthNum > mMaxWidth) {
				width = mMaxWidth;
				float multi = heightNum / (float) widthNum;
				
				height = (int) (multi * mMaxWidth);
			} else if (widthNum < mMinWidth) {
				width = mMinWidth;
				float multi = heightNum / (float) widthNum;
				height = (int) (multi * width);
			}
			int mMaxHeight = maxHeight;
			if (maxHeight > 0 && height > mMaxHeight) {
				height = mMaxHeight;
				float multiHeight = widthNum / (float) heightNum;
				width = (int) (multiHeight * mMaxHeight);
			}
		} else if (maxHeight > 0) {
			height = maxHeight;
			float multiHeight = widthNum / (float) heightNum;
			width = (int) (multiHeight * maxHeight);
		}
		LayoutParams lp = imgview.getLayoutParams();
		lp.width = width;
		lp.height = height;
		imgview.setLayoutParams(lp);
	}

	/**
	 * Unlike the ImageView overload, only a NumberFormatException is caught here, and the image is
	 * shown in the view that MqImageView returns for this URL.
	 */
	public void disPlayImage(MqImageView mqImgView, String url, DisplayImageOptions option, int maxWidth, int maxHeight) {
		String height = StringUtil.getUrlPara(url, "height");
		String width = StringUtil.getUrlPara(url, "width");
		if (!StringUtil.isNullOrEmpty(height) && !StringUtil.isNullOrEmpty(width)) {
			try {
				int heightNum = Integer.parseInt(height);
				int widthNum = Integer.parseInt(width);
				applyLayoutSize(mqImgView, widthNum, heightNum, maxWidth, maxHeight);
				mqImgView.setScaleType(ScaleType.FIT_XY);
			} catch (NumberFormatException e) {
			}
		}
		disPlayImage(mqImgView.getImageView(url), url, option);
	}

	@Deprecated
	public void disPlayImage(ImageView imgview, String url, DisplayImageOptions option, int maxWidth) {
		disPlayImage(imgview, url, option, maxWidth, 0);
	}

	public void disPlayImageWithLength(ImageView imgview, String url, DisplayImageOptions option, int maxWidth, int maxHeight) {
		int imgHeight = 0;
		int imgWidth = 0;
		String height = StringUtil.getUrlPara(url, "height");
		String width = StringUtil.getUrlPara(url, "width");
		boolean isTransform = !StringUtil.isNullOrEmpty(height) && !StringUtil.isNullOrEmpty(width);
		if (isTransform) {
			// 判断url中有宽高信息
			try {
				imgHeight = Integer.parseInt(height);
				imgWidth = Integer.parseInt(width);
			} catch (Exception e) {
			}
			// Parse failures leave the sizes at 0, which skips resizing.
			if (imgHeight > 0 && imgWidth > 0) {
				// Example: a 400x300 image with maxWidth 200 and no maxHeight becomes 200x150;
				// with both maxima set the view takes exactly maxWidth by maxHeight, ignoring the
				// ratio.
				if (maxWidth > 0 && maxHeight > 0) {
					// 2边都有最值
					imgWidth = maxWidth;
					imgHeight = maxHeight;
				} else if (maxWidth > 0) {
					// 宽转高
					imgHeight = (int) (((float) imgHeight / imgWidth) * maxWidth);
					imgWidth = maxWidth;
				} else if (maxHeight > 0) {
					// 高转宽
					imgWidth = (int) (((float) imgWidth / imgHeight) * maxHeight);
					imgHeight = maxHeight;
				}
				LayoutParams lp = imgview.getLayoutParams();
				lp.width = imgWidth;
				lp.height = imgHeight;
				imgview.setLayoutParams(lp);
				imgview.setScaleType(ScaleType.FIT_XY);
			}
		}
		disPlayImage(imgview, url, option);
	}

	public void disPlayImageFixedSize(final ImageView imgview, final String url, final DisplayImageOptions option) {
		ViewTreeObserver vto = imgview.getViewTreeObserver();
		// Nothing is displayed here directly; the registered FixedSizeLayoutListener receives this
		// manager, the view, the URL and the options.
		vto.addOnGlobalLayoutListener(new FixedSizeLayoutListener(this, imgview, url, option));
	}

	public void disPlayUserIconImage(final ImageView imgview, String url) {
		disPlayImage(imgview, url, getUserIconDefaultOption());
	}

	public void disPlayMissionDefaultImage(ImageView imgview, String url) {
		// Unlike disPlayUserIconImage, this calls the loader directly and skips the base URL
		// resizing.
		imageLoader.displayImage(url, imgview, getMissionDefaultOption());
	}

	public DisplayImageOptions getMissionDefaultOption() {
		if (missionOption == null) {
			missionOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.mission_default_img)
					.showImageOnLoading(R.drawable.mission_default_img).showImageForEmptyUri(R.drawable.mission_default_img)
					.cacheInMemory(true).cacheOnDisk(true).build();
		}
		return missionOption;
	}

	public DisplayImageOptions getUserIconDefaultOption() {
		if (userIconOption == null) {
			userIconOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.image_user_defult_img)
					.showImageOnLoading(R.drawable.image_user_defult_img).showImageForEmptyUri(R.drawable.image_user_defult_img)
					.displayer(new CircleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true).build();
		}
		return userIconOption;
	}

	public DisplayImageOptions getTopicDefaultOpiton(int res) {
		// The cached options are rebuilt whenever the requested empty-URI drawable changes, so
		// alternating between two drawables rebuilds them each time.
		if (topicOption == null || topicOptionRes != res) {
			topicOptionRes = res;
			// Only the empty-URI placeholder uses res; loading and failure use the square default.
			topicOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.square_default_img)
					.showImageOnLoading(R.drawable.square_default_img).showImageForEmptyUri(res).cacheInMemory(true)
					.cacheOnDisk(true).build();
		}
		return topicOption;
	}

	public DisplayImageOptions getSliderBannerOption() {
		if (sliderbannerOption == null) {
			sliderbannerOption = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.img_loading_default)
					.showImageOnLoading(R.drawable.img_loading_default).showImageForEmptyUri(R.drawable.img_loading_default)
					.cacheInMemory(true).cacheOnDisk(true).build();
		}
		return sliderbannerOption;
	}

	public void disPlayGifmage(final GifImageView imageView, String url, final ProgressBar indicator) {
		// The image is loaded without a target view, and GifLoadListener receives the URL, the GIF
		// view and the progress indicator.
		imageLoader.loadImage(url, new GifLoadListener(this, url, imageView, indicator));
	}

}
