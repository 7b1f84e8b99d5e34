/*
 * Sport record for a user-defined exercise: its name, calories (held as text), duration, amount,
 * owner and sync fields. Parcel support carries six fields in a fixed order. writeToParcel and the
 * private Parcel constructor must stay in step, and every other field comes back null after a
 * round trip.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Sport;

import java.util.UUID;

public class CustomSport implements Sport {

	private String _id;
	private Integer resource;
	private String name;
	/**
	 * Calories are a String here, unlike the Float used in CustomFood.
	 */
	private String calory;
	private Integer time;
	private String userName;
	private Integer amountOfExercise;

	private String userId;
	private Integer asynStatus;
	private String uniqueId;
	private Integer failCount;

	public CustomSport() {
	}

	public CustomSport(String _id) {
		this._id = _id;
	}

	/**
	 * There is no userName parameter, so objects built this way keep userName null.
	 */
	public CustomSport(String _id, Integer resource, String name, String calory, Integer time,  Integer amountOfExercise,String userId,Integer asynStatus,String uniqueId,Integer failCount) {
		this._id = _id;
		this.resource = resource;
		this.name = name;
		this.calory = calory;
		this.time = time;
		this.amountOfExercise=amountOfExercise;
		this.userId=userId;
		this.asynStatus=asynStatus;
		this.uniqueId=uniqueId;
		this.failCount=failCount;
	}

	@Override
	public String get_id() {
		return _id;
	}

	@Override
	public void set_id(String _id) {
		this._id = _id;
	}

	@Override
	public Integer getResource() {
		return resource;
	}

	@Override
	public void setResource(Integer resource) {
		this.resource = resource;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getCalory() {
		return calory;
	}

	@Override
	public void setCalory(String calory) {
		this.calory = calory;
	}

	@Override
	public Integer getTime() {
		return time;
	}

	@Override
	public void setTime(Integer time) {
		this.time = time;
	}

	@Override
	public Integer getAmountOfExercise() {
		return amountOfExercise;
	}

	@Override
	public void setAmountOfExercise(Integer amountOfExercise) {
		this.amountOfExercise = amountOfExercise;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getAsynStatus() {
		return asynStatus;
	}

	public void setAsynStatus(Integer asynStatus) {
		this.asynStatus = asynStatus;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Integer getFailCount() {
		return failCount;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The flag is not read. The constructor gives a new "mq_"-prefixed random UUID and resource 1,
	 * and leaves every other field null.
	 */
	public CustomSport(boolean reset) {
		this._id = "mq_" + UUID.randomUUID().toString();
		this.resource = 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this._id);
		// resource and time are unboxed, so a null in either throws NullPointerException. Objects
		// from the no-argument or id-only constructor cannot be parcelled until both are set.
		out.writeInt(this.resource);
		out.writeString(this.name);
		out.writeString(this.calory);
		out.writeInt(this.time);
		out.writeString(this.userName);
	}

	public static final Parcelable.Creator<Sport> CREATOR = new Parcelable.Creator<Sport>() {
		@Override
		public Sport createFromParcel(Parcel in) {
			return new CustomSport(in);
		}

		@Override
		public Sport[] newArray(int size) {
			return new CustomSport[size];
		}
	};

	/**
	 * This reads in the same order as writeToParcel. amountOfExercise, userId, asynStatus,
	 * uniqueId and failCount are not carried.
	 */
	private CustomSport(Parcel in) {
		this._id = in.readString();
		this.resource = in.readInt();
		this.name = in.readString();
		this.calory = in.readString();
		this.time = in.readInt();
		this.userName = in.readString();
	}

}
