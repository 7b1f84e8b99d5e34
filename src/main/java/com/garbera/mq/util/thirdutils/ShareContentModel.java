/*
 * Carries the fields of one share through plain getters and setters, with no checks. ShareManager
 * fills it, and the QQ and WeChat share calls receive it.
 */
package com.garbera.mq.util.thirdutils;

import android.graphics.Bitmap;

/**
 * What one platform share sends. shareContentType 1 means a local image (imagePath, bitmap);
 * any other value a web page with a network image (link, imageUrl).
 */
public class ShareContentModel {
	private String title;
	private String text;
	private String link;
	private String site;
	private String imagePath;
	private String imageUrl;
	private Bitmap bitmap;
	/**
	 * ShareManager sets 0 here for a web page and 1 for an image, the reverse of its screens' own
	 * value.
	 */
	private int shareContentType;
	/**
	 * For Weibo, ShareManager sets a cleanup callback here and keeps the caller's callback itself.
	 * For QQ and WeChat it sets a dispatcher built with the caller's callback.
	 */
	private ThirdShareCallBack shareCallBack;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		// For a WeChat page with no picture, ShareManager stores a file uri of a cached thumbnail
		// here.
		this.imageUrl = imageUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getShareContentType() {
		return shareContentType;
	}

	public void setShareContentType(int shareContentType) {
		this.shareContentType = shareContentType;
	}

	public ThirdShareCallBack getShareCallBack() {
		return shareCallBack;
	}

	public void setShareCallBack(ThirdShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}
}
