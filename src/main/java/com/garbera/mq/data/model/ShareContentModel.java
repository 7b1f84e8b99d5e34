/*
 * Deprecated holder for one share request: text, link, image (as a Bitmap, a local path URI or a
 * network URL), content and platform type codes, flags for whether to also post a dynamic,
 * qqZoneUrl, the Activity, a callback and an IShareToDynamic handler. String fields start as empty
 * strings rather than null, shareContentType starts at 1 and isShareToDynamic at true, so unset
 * values read as those defaults. It keeps references to the Activity and the Bitmap for as long as
 * the object lives.
 */
package com.garbera.mq.data.model;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.view.base.ShareComponent.IShareToDynamic;

@Deprecated
public class ShareContentModel {

	private String text = "";
	/**
	 * Starts at 1. setShareContentType replaces it, and nothing here checks the value.
	 */
	private int shareContentType = 1;
	private int sharePlatformType; //内容分享到不同的平台
	private Bitmap bitmap;
	private String link = "";
	private String imagePathUri = "";
	/**
	 * Defaults to false, unlike isShareToDynamic, which defaults to true.
	 */
	private boolean isShareToDynamicAndWxFaverit;
	private boolean isShareToDynamic = true;//默认分享都需要发动态
	private String imageUrl = "";//网络图片地址
	private IShareToDynamic shareToDynamicImp;

	private ISendCallBack shareCallBack;

	private String qqZoneUrl = "";
	/**
	 * A strong reference, so while this model is reachable the Activity cannot be
	 * garbage-collected.
	 */
	private Activity mActivity;

	public String getQqZoneUrl() {
		return qqZoneUrl;
	}

	public void setQqZoneUrl(String qqZoneUrl) {
		this.qqZoneUrl = qqZoneUrl;
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public int getShareContentType() {
		return shareContentType;
	}

	public void setShareContentType(int shareContentType) {
		this.shareContentType = shareContentType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getSharePlatformType() {
		return sharePlatformType;
	}

	public void setSharePlatformType(int sharePlatformType) {
		this.sharePlatformType = sharePlatformType;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImagePathUri() {
		return imagePathUri;
	}

	public void setImagePathUri(String imagePathUri) {
		this.imagePathUri = imagePathUri;
	}

	public boolean isShareToDynamicAndWxFaverit() {
		return isShareToDynamicAndWxFaverit;
	}

	public void setIsShareToDynamicAndWxFaverit(boolean isShareToDynamicAndWxFaverit) {
		this.isShareToDynamicAndWxFaverit = isShareToDynamicAndWxFaverit;
	}

	public boolean isShareToDynamic() {
		return isShareToDynamic;
	}

	public void setIsShareToDynamic(boolean isShareToDynamic) {
		this.isShareToDynamic = isShareToDynamic;
	}

	public IShareToDynamic getShareToDynamicImp() {
		return shareToDynamicImp;
	}

	public void setShareToDynamicImp(IShareToDynamic shareToDynamicImp) {
		this.shareToDynamicImp = shareToDynamicImp;
	}

	public ISendCallBack getShareCallBack() {
		return shareCallBack;
	}

	public void setShareCallBack(ISendCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}

	@Override
	public String toString() {
		// Prints every field except isShareToDynamic. bitmap, shareToDynamicImp, shareCallBack and
		// mActivity appear through their own toString, or as null.
		return "ShareContentModel{" +
				"text='" + text + '\'' +
				", shareContentType=" + shareContentType +
				", sharePlatformType=" + sharePlatformType +
				", bitmap=" + bitmap +
				", link='" + link + '\'' +
				", imagePathUri='" + imagePathUri + '\'' +
				", isShareToDynamicAndWxFaverit=" + isShareToDynamicAndWxFaverit +
				", imageUrl='" + imageUrl + '\'' +
				", shareToDynamicImp=" + shareToDynamicImp +
				", shareCallBack=" + shareCallBack +
				", qqZoneUrl='" + qqZoneUrl + '\'' +
				", mActivity=" + mActivity +
				'}';
	}
}
