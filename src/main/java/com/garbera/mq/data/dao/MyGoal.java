/*
 * Holds the current user's weight goal: body data, target, dates, daily calorie figures and sync
 * fields, each with a plain getter and setter. It can be passed between Android components as a
 * Parcelable and copied with clone. Only the six profile strings, userId and five of the integers
 * go through the parcel. The dates, days, status, base, asynStatus and failCount are not written,
 * so a goal rebuilt from a parcel has them null. Null integers are written as fixed numbers, so
 * those five fields are never null after a round trip.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 当前用户的目标
 * 
 * 
 */
public class MyGoal implements Parcelable, Cloneable {
	private String uuid;
	private String _id;
	/**
	 * Weights and height are held as text, not as numbers.
	 */
	private String startWeight;
	private String goalWeight;
	private String height;
	private String birthday;
	private Date start_at;
	private Date end_at;
	/**
	 * The numbers are boxed Integers, so each one can be unset (null); writeToParcel puts a fixed
	 * number in place of null for five of them.
	 */
	private Integer activyIntensity;
	private Integer sex;
	private Integer degree;
	private Integer days;
	private Integer status;
	private Integer consumePerDay;
	private Integer intakePerDay;
	private Integer base;
	private Date updated_at;
	private Integer asynStatus;
	private String userId;
	private Integer failCount;
	
	public MyGoal() {
		super();
	}
	
	public MyGoal(String uuid) {
		super();
		this.uuid = uuid;
	}
	
	/**
	 * Takes every field in declaration order, with userId and failCount last, so callers passing
	 * arguments by position must keep that order.
	 */
	public MyGoal(String uuid, String _id, String startWeight,
			String goalWeight, String height, String birthday, Date start_at,
			Date end_at, Integer activyIntensity, Integer sex, Integer degree,
			Integer days, Integer status, Integer consumePerDay,
			Integer intakePerDay, Integer base, Date updated_at,
			Integer asynStatus,String userId, Integer failCount) {
		super();
		this.uuid = uuid;
		this._id = _id;
		this.startWeight = startWeight;
		this.goalWeight = goalWeight;
		this.height = height;
		this.birthday = birthday;
		this.start_at = start_at;
		this.end_at = end_at;
		this.activyIntensity = activyIntensity;
		this.sex = sex;
		this.degree = degree;
		this.days = days;
		this.status = status;
		this.consumePerDay = consumePerDay;
		this.intakePerDay = intakePerDay;
		this.base = base;
		this.updated_at = updated_at;
		this.asynStatus = asynStatus;
		this.userId = userId;
		this.failCount = failCount;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	public String get_id() {
		return _id;
	}
	
	public void set_id(String _id) {
		this._id = _id;
	}
	
	public String getStartWeight() {
		return startWeight;
	}
	
	public void setStartWeight(String startWeight) {
		this.startWeight = startWeight;
	}
	
	public String getGoalWeight() {
		return goalWeight;
	}
	
	public void setGoalWeight(String goalWeight) {
		this.goalWeight = goalWeight;
	}
	
	public String getHeight() {
		return height;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	
	public String getBirthday() {
		return birthday;
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public Date getStart_at() {
		return start_at;
	}
	
	public void setStart_at(Date start_at) {
		this.start_at = start_at;
	}
	
	public Date getEnd_at() {
		return end_at;
	}
	
	public void setEnd_at(Date end_at) {
		this.end_at = end_at;
	}
	
	public Integer getActivyIntensity() {
		return activyIntensity;
	}
	
	public void setActivyIntensity(Integer activyIntensity) {
		this.activyIntensity = activyIntensity;
	}
	
	public Integer getSex() {
		return sex;
	}
	
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	
	public Integer getDegree() {
		return degree;
	}
	
	public void setDegree(Integer degree) {
		this.degree = degree;
	}
	
	public Integer getDays() {
		return days;
	}
	
	public void setDays(Integer days) {
		this.days = days;
	}
	
	public Integer getStatus() {
		return status;
	}
	
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public Integer getConsumePerDay() {
		return consumePerDay;
	}
	
	public void setConsumePerDay(Integer consumePerDay) {
		this.consumePerDay = consumePerDay;
	}
	
	public Integer getIntakePerDay() {
		return intakePerDay;
	}
	
	public void setIntakePerDay(Integer intakePerDay) {
		this.intakePerDay = intakePerDay;
	}
	
	public Integer getBase() {
		return base;
	}
	
	public void setBase(Integer base) {
		this.base = base;
	}
	
	public Date getUpdated_at() {
		return updated_at;
	}
	
	public void setUpdated_at(Date updated_at) {
		this.updated_at = updated_at;
	}
	
	public Integer getAsynStatus() {
		return asynStatus;
	}
	
	public void setAsynStatus(Integer asynStatus) {
		this.asynStatus = asynStatus;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getFailCount() {
		return failCount;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The strings go first, in the order the Parcel constructor reads them; userId is written
		// right after birthday even though it is declared further down.
		dest.writeString(uuid);
		dest.writeString(_id);
		dest.writeString(startWeight);
		dest.writeString(goalWeight);
		dest.writeString(height);
		dest.writeString(birthday);
		dest.writeString(userId);
		// Missing values are written as defaults
		if(activyIntensity == null){
			// Example: a goal whose activyIntensity is null is written as 1, so the copy built by
			// MyGoal(Parcel) reports 1, not null.
			dest.writeInt(1);
		}else{
			dest.writeInt(activyIntensity);
		}
		if(sex == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(sex);
		}
		if(degree == null){
			// A null degree is written as 2, while sex, consumePerDay and intakePerDay fall back
			// to 0.
			dest.writeInt(2);
		}else{
			dest.writeInt(degree);
		}
		if(consumePerDay == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(consumePerDay);
		}
		if(intakePerDay == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(intakePerDay);
		}
	}
	
	/**
	 * Android reads this public static field to rebuild goals; it can call the private Parcel
	 * constructor because the anonymous class sits inside MyGoal.
	 */
	public static final Parcelable.Creator<MyGoal> CREATOR = new Parcelable.Creator<MyGoal>() {
		@Override
		public MyGoal createFromParcel(Parcel source) {
			return new MyGoal(source);
		}

		@Override
		public MyGoal[] newArray(int size) {
			return new MyGoal[size];
		}
	};
	
	/**
	 * Reads seven strings and then five ints, in exactly the order writeToParcel writes them, and
	 * each int is autoboxed into its Integer field. A field added on one side must go in at the
	 * same position on the other, or every later value shifts.
	 */
	private MyGoal(Parcel source) {
		uuid = source.readString();
		_id = source.readString();
		startWeight = source.readString();
		goalWeight = source.readString();
		height = source.readString();
		birthday = source.readString();
		userId = source.readString();
		activyIntensity = source.readInt();
		sex = source.readInt();
		degree = source.readInt();
		consumePerDay = source.readInt();
		intakePerDay = source.readInt();
	}
	
	/**
	 * Object.clone makes a shallow copy: strings and Integers cannot change, but the three Date
	 * fields are shared with the original, so changing a Date through one goal also changes it in
	 * the other.
	 */
	@Override
    public Object clone() throws CloneNotSupportedException {
		return super.clone();
    }
}
