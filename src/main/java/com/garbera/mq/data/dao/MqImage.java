/*
 * Holds one image record: its key, a URL, optional raw bytes and the ids of the diary or old
 * dynamic it belongs to, plus upload state kept only in memory. MqImageDao stores the first five
 * fields as table columns, and the Parcelable side lets the object pass between Android components
 * through MqImageCreator. The retry count travels in the parcel but not in the table, and neither
 * upload flag is stored in either place.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @Description: 需要上传的图片数据库
 * 
 */
public class MqImage implements Parcelable {
	
	private String uuid;
	private String url;
	/**
	 * Raw image bytes, which may be null; the DAO then leaves the BLOB column NULL, and the parcel
	 * writes a null array that createByteArray reads back as null.
	 */
	private byte[] byteBitmap;
	private String diary_uuid;
	private String oldDynamicId;
	/**
	 * Not a table column, so an image loaded by MqImageDao always starts with a count of 0.
	 */
	private int retryCount;
	/**
	 * Neither upload flag is written to the parcel or the table, so both are false on any object
	 * rebuilt from either.
	 */
	private boolean isUpload;
	private boolean isUploadFaild;
	
	public MqImage() {
		super();
	}
	
	public MqImage(String uuid) {
		super();
		this.uuid = uuid;
	}
	
	public MqImage(String uuid, String url, byte[] byteBitmap,
			String diary_uuid, String oldDynamicId) {
		super();
		this.uuid = uuid;
		this.url = url;
		this.byteBitmap = byteBitmap;
		this.diary_uuid = diary_uuid;
		this.oldDynamicId = oldDynamicId;
	}

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public byte[] getByteBitmap() {
		return byteBitmap;
	}
	public void setByteBitmap(byte[] byteBitmap) {
		this.byteBitmap = byteBitmap;
	}
	public String getDiary_uuid() {
		return diary_uuid;
	}
	public void setDiary_uuid(String diary_uuid) {
		this.diary_uuid = diary_uuid;
	}
	public String getOldDynamicId() {
		return oldDynamicId;
	}
	public void setOldDynamicId(String oldDynamicId) {
		this.oldDynamicId = oldDynamicId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as read in MqImage(Parcel)
		dest.writeString(this.uuid);
		dest.writeString(this.url);
		dest.writeByteArray(this.byteBitmap);
		dest.writeString(this.diary_uuid);
		dest.writeString(this.oldDynamicId);
		dest.writeInt(this.retryCount);
	}
	
	/**
	 * Android finds this public static field by name when it rebuilds instances from a parcel.
	 */
	public static final Parcelable.Creator<MqImage> CREATOR = new MqImageCreator();

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public boolean isUploadFaild() {
		return isUploadFaild;
	}

	public void setUploadFaild(boolean isUploadFaild) {
		this.isUploadFaild = isUploadFaild;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Leaves uuid null, so MqImageDao cannot insert such an image until a uuid is set, because the
	 * key column is NOT NULL.
	 */
	public MqImage(String url, byte[] byteBitmap) {
		super();
		this.url = url;
		this.byteBitmap = byteBitmap;
	}

	public MqImage(String uuid, String url, byte[] byteBitmap, String diary_uuid) {
		super();
		this.uuid = uuid;
		this.url = url;
		this.byteBitmap = byteBitmap;
		this.diary_uuid = diary_uuid;
	}
	
	/**
	 * Reads each field at the position writeToParcel wrote it, so a field added on one side must
	 * be added at the same spot on the other, or every later value shifts.
	 */
	protected MqImage(Parcel in) {
		this.uuid = in.readString();
		this.url = in.readString();
		this.byteBitmap = in.createByteArray();
		this.diary_uuid = in.readString();
		this.oldDynamicId = in.readString();
		this.retryCount = in.readInt();
	}
	
}
