/*
 * Wraps an inflated layout holding an image, a GIF badge and top and bottom edge views, and hands
 * the inner ImageView to callers that load pictures into it. Before returning that ImageView,
 * getImageView shows or hides the badge from the url: a url containing ".gif" gets the badge
 * unless width= and height= values in it parse to a size below 66 by 40. The static isGif check
 * treats http and https urls by suffix alone, and uses anything else as a key into the image
 * loader's disk cache, where the cached file must decode as a GIF.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 网络图片加载控件
 * 
 */
public class MqImageView extends RelativeLayout {

	/** 正常大小的gif标识 */
	public static final int NormalMark = 1001;

	/** 小gif标识 */
	public static final int SmallMark = 1002;

	private ImageView imageView;

	private boolean showGifMark = false;

	/**
	 * Minimum GIF size, read from the url's width= and height= values, for the badge to show;
	 * falling below either one hides it.
	 */
	private final int minGifWidth = 66;

	private final int minGifHeight = 40;

	private TextView blackEdgeTop,blackEdgeBottom;

	private TextView gifMarkView;

	/**
	 * Kept for the DensityUtil conversions in setGifMarkMode.
	 */
	private Context context;
	
	/**
	 * Badge sizes for the two modes, each passed through DensityUtil.dip2px before use.
	 */
	private int normalMarkTextSize = 8;
	
	private int normalMarkWidth = 22 + 11;
	
	private int normalMarkHeight = 20;
	
	private int smallMarkTextSize = 2;
	
	private int smallMarkWidth = 11 + 6;
	
	private int smallMarkHeight = 10;

	public MqImageView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public MqImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public MqImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.mq_gifimageview,
				this, true);
		gifMarkView = (TextView) v.findViewById(R.id.tv_gifmark);
		// An alpha of 204 out of 255 makes the badge background about 80 percent opaque.
		gifMarkView.setBackgroundColor(Color.argb(204,255,64,124));
		imageView = (ImageView) v.findViewById(R.id.iv_pic);
		// Inflating with attachToRoot true returns this layout itself, so v.findViewById and
		// findViewById search the same tree.
		blackEdgeTop = (TextView) findViewById(R.id.iv_black_edge_top);
		blackEdgeBottom = (TextView) findViewById(R.id.iv_black_edge_bottom);
	}

	public ImageView getImageView(String url) {
		// A null or empty url, or one without ".gif" anywhere in it, hides the badge.
		if (!StringUtil.isNullOrEmpty(url) && url.contains(".gif")) {
			Log.d("aaa", "aaa:gif:" + url);
			int widthIndex = url.indexOf("width=");
			int heightIndex = url.indexOf("height=");
			if (widthIndex > -1 && heightIndex > -1) {
				try {
					// Assumes width= comes before height= with exactly one separator character
					// between them. For "a.gif?width=50&height=30" this yields "50" and "30", and
					// because 50 is under 66 the badge is hidden. The height value runs to the end
					// of the url, so any later parameter makes the parse fail.
					String widthStr = url.substring(widthIndex + 6, heightIndex - 1);
					String heightStr = url.substring(heightIndex + 7);
					int w = Integer.parseInt(widthStr);
					int h = Integer.parseInt(heightStr);
					if (w < minGifWidth || h < minGifHeight) {
						showGifMark = false;
						gifMarkView.setVisibility(View.GONE);
						return imageView;
					}
				} catch (Exception ex) {
					Log.d("aaa", "aaa:gif宽高转换异常");
				}
			}
			showGifMark = true;
			gifMarkView.setVisibility(View.VISIBLE);
		} else {
			showGifMark = false;
			gifMarkView.setVisibility(View.GONE);
		}

		return imageView;
	}

	public void setAdjustViewBounds(boolean bool) {
		if (imageView != null) {
			imageView.setAdjustViewBounds(bool);
		}
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}
	
	/**
	 * Any mode other than SmallMark falls back to the normal badge size. All sizes are in dp,
	 * converted to pixels; the small badge's text size is then read as sp, which at 2 keeps
	 * "GIF" readable inside its 10dp box.
	 */
	public void setGifMarkMode(int mode) {
		if(mode == SmallMark) {
			gifMarkView.setTextSize(DensityUtil.dip2px(context, smallMarkTextSize));
			gifMarkView.setLayoutParams(new LayoutParams(DensityUtil.dip2px(context, smallMarkWidth),DensityUtil.dip2px(context, smallMarkHeight)));
		} else {
			gifMarkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, normalMarkTextSize));
			gifMarkView.setLayoutParams(new LayoutParams(DensityUtil.dip2px(context, normalMarkWidth),DensityUtil.dip2px(context, normalMarkHeight)));
		}
	}

	/**
	 * 设置边界线是否显示
	 */
	public void hideBlackEdge(boolean hide) {
		// Passing true makes both edge views visible; passing false removes them from layout with
		// GONE.
		if (hide) {
			blackEdgeBottom.setVisibility(View.VISIBLE);
			blackEdgeTop.setVisibility(View.VISIBLE);
		} else {
			blackEdgeBottom.setVisibility(View.GONE);
			blackEdgeTop.setVisibility(View.GONE);
		}
	}

	private static boolean isValidGifFile(String url) {
		boolean validGif = false;
		// The url is the disk-cache key; when no file is cached the result is false without any
		// decoding.
		File cachedImage = ImageLoader.getInstance().getDiskCache().get(url);
		if (cachedImage != null) {
			try {
				// A successful decode proves the cached file is a readable GIF, and recycle
				// releases the drawable at once because only the check is needed. Only IOException
				// is caught; any other exception propagates to the caller.
				GifDrawable gif = new GifDrawable(cachedImage);
				gif.recycle();
				validGif = true;
			} catch (IOException ioe) {
				Log.d("gif", "gif:error:" + ioe.getMessage());
			}
		}
		return validGif;
	}
	
	private static boolean containsGifSuffix(String url) {
		return url.contains(".gif");
	}
	
	public static boolean isGif(String url){
		boolean result = false;
		if(!url.startsWith("http://")&&!url.startsWith("https://")){
			result = isValidGifFile(url);
			Log.d("gif", "isGif:Local:"+result+":"+url);
		} else {
			result = containsGifSuffix(url);
			Log.d("gif", "isGif:Net:"+result+":"+url);
		}
		return result;
	}
}
