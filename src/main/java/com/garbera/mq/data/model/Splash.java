/*
 * Describes a splash screen entry: title, channel, platform, photo URL and id, and three Integer
 * values (photo_type, displayTimes, status). writeToParcel parcels it and Splash(Parcel) rebuilds
 * it through CREATOR. Both sides handle five strings, then three ints, in a fixed order they must
 * share. A no-argument constructor leaves every field null for setters to fill.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.util.ParcelableUtils;

public class Splash implements Parcelable{

	private String title;
	private String channel;
	private String platform;
	private Integer status; 
	private String photo_url;
	private String photo__id;
	private Integer photo_type; 
	private Integer displayTimes; 
	
	public Integer getDisplayTimes() {
		return displayTimes;
	}

	public void setDisplayTimes(Integer displayTimes) {
		this.displayTimes = displayTimes;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getPhoto__id() {
		return photo__id;
	}

	public void setPhoto__id(String photo__id) {
		this.photo__id = photo__id;
	}

	public Integer getPhoto_type() {
		return photo_type;
	}

	public void setPhoto_type(Integer photo_type) {
		this.photo_type = photo_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableUtils.write(dest, title);
		ParcelableUtils.write(dest, channel);
		ParcelableUtils.write(dest, platform);
		ParcelableUtils.write(dest, photo_url);
		ParcelableUtils.write(dest, photo__id);
		// always write a value so the reader stays aligned
		if (null != photo_type) {
			dest.writeInt(photo_type);
		} else {
			dest.writeInt(0);
		}
		if (null != displayTimes) {
			dest.writeInt(displayTimes);
		} else {
			dest.writeInt(0);
		}
		if (null != status) {
			dest.writeInt(status);
		} else {
			dest.writeInt(0);
		}
	}
	
	/**
	 * Builds an empty Splash whose fields are all null until set.
	 */
	public Splash(){}
	
	public Splash(Parcel in){
		title = ParcelableUtils.readString(in);
		channel = ParcelableUtils.readString(in);
		platform = ParcelableUtils.readString(in);
		photo_url = ParcelableUtils.readString(in);
		photo__id = ParcelableUtils.readString(in);
		// Reads the ints in the written order photo_type, displayTimes, status, which differs from
		// the field declaration order. Matching writeToParcel is what matters, not the
		// declarations.
		photo_type = in.readInt();
		displayTimes = in.readInt();
		status = in.readInt();
	}
	
	public static final Parcelable.Creator<Splash> CREATOR = 
			new Parcelable.Creator<Splash>() {
        public Splash createFromParcel(Parcel in) {
            return new Splash(in);
        }
        public Splash[] newArray(int size) {
            return new Splash[size];
        }
    };
	
}
