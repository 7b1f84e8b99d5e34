/*
 * Sport implementation that holds one exercise record and parcels it itself. Setters take boxed
 * Integers, but time and amountOfExercise are stored as ints. date and isFromMission are kept only
 * in memory and are not written to the parcel.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SportNet implements Parcelable,Sport{
	
	private String _id;
	private Integer resource; 
	private String name;
	private String calory;
	/**
	 * Stored as an int, so calling setTime or setAmountOfExercise with null throws
	 * NullPointerException during unboxing. The getters never return null.
	 */
	private int time;
	private int amountOfExercise;
	private String userName;
	/**
	 * Not parceled, so an object rebuilt by CREATOR has date 0 and isFromMission false.
	 */
	private long date;
	private boolean isFromMission;
	
	public SportNet(){}
	
	
	public SportNet(String name,String id) {
		super();
		this.name = name;
		this._id=id;
	}


	public boolean isFromMission() {
		return isFromMission;
	}


	public void setFromMission(boolean isFromMission) {
		this.isFromMission = isFromMission;
	}


	public long getDate() {
		return date;
	}


	public void setDate(long date) {
		this.date = date;
	}


	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public Integer getResource() {
		return resource;
	}

	public void setResource(Integer resource) {
		this.resource = resource;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCalory() {
		return calory;
	}

	public void setCalory(String calory) {
		this.calory = calory;
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public Integer getAmountOfExercise() {
		return amountOfExercise;
	}

	public void setAmountOfExercise(Integer amountOfExercise) {
		this.amountOfExercise = amountOfExercise;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName=userName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_id);
		// A null resource is written as 0 and so reads back as 0. The field order here must match
		// SportNet(Parcel).
		if(resource==null){
			dest.writeInt(0);
		}else{
			dest.writeInt(resource);
		}
		dest.writeString(name);
		dest.writeString(calory);
		dest.writeInt(time);
		dest.writeInt(amountOfExercise);
		dest.writeString(userName);
	}
	
	SportNet(Parcel in) {
        _id = in.readString();
		resource = in.readInt();
		name = in.readString();
		calory = in.readString();
		time = in.readInt();
		amountOfExercise = in.readInt();
		userName = in.readString();
    }

    /**
     * Typed as Creator<Sport>, so callers reading a Sport get a SportNet without naming the class.
     */
    public static final Parcelable.Creator<Sport> CREATOR = 
          new Parcelable.Creator<Sport>() {
        public Sport createFromParcel(Parcel in) {
            return new SportNet(in);
        }
        public Sport[] newArray(int size) {
            return new Sport[size];
        }
    };

}
