/*
 * Food record for a user-defined food item: its name, calories, amount and unit, plus the owner
 * and sync fields. The 16-argument constructor is what CustomFoodDao.readEntity fills from a
 * CUSTOM_FOOD row, with its parameters in column order. Parcel support carries only eight fields.
 * writeToParcel and the private Parcel constructor must write and read them in the same order, and
 * every other field comes back null after a round trip.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Food;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CustomFood implements Food, Cloneable {

	private String _id;

	private Integer resource;
	private String name;
	private Float calory;
	private Integer takeInCalory;
	private Integer gram;
	private String userName;
	//数量 如：100
	private Float foodNum;
	//单位 如: g, 或 汉堡， 或 半盘， 等
	private String foodUnit;
	private String defaultUnit;
	/**
	 * num and unit are separate from foodNum and foodUnit; neither the DAO nor the parcel code
	 * stores them.
	 */
	private Float num;
	private String unit;

	private String images;
	private Date timestamp;
	private Integer asynStatus;
	private String userId;
	private String uniqueId;
	private Integer failCount;
	/**
	 * Photos are held only in memory; they are neither persisted nor parcelled.
	 */
	private List<String> photos;

	public CustomFood() {
	}

	public CustomFood(String _id) {
		this._id = _id;
	}

	/**
	 * amount fills foodNum and unit fills foodUnit, not the num or unit fields.
	 */
	public CustomFood(String _id, Integer resource, String name, Float calory, Integer takeInCalory, Integer gram,
			String userName, Float amount, String unit, String defaultUnit, String images, Date timestamp,Integer asynStatus,String userId,String uniqueId,Integer failCount) {
		this._id = _id;
		this.resource = resource;
		this.name = name;
		this.calory = calory;
		this.takeInCalory = takeInCalory;
		this.gram = gram;
		this.userName = userName;
		this.foodNum = amount;
		this.foodUnit = unit;
		this.defaultUnit = defaultUnit;
		this.images = images;
		this.timestamp = timestamp;
		this.asynStatus=asynStatus;
		this.userId=userId;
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
	public Float getCalory() {
		return calory;
	}

	@Override
	public void setCalory(Float calory) {
		this.calory = calory;
	}

	@Override
	public Integer getTakeInCalory() {
		return takeInCalory;
	}

	@Override
	public void setTakeInCalory(Integer takeInCalory) {
		this.takeInCalory = takeInCalory;
	}

	@Override
	public Integer getGram() {
		return gram;
	}

	@Override
	public void setGram(Integer gram) {
		this.gram = gram;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public Float getFoodNum() {
		return foodNum;
	}

	@Override
	public void setFoodNum(Float foodNum) {
		this.foodNum = foodNum;
	}

	@Override
	public String getFoodUnit() {
		return foodUnit;
	}

	@Override
	public void setFoodUnit(String foodUnit) {
		this.foodUnit = foodUnit;
	}

	public String getDefaultUnit() {
		return defaultUnit;
	}

	public void setDefaultUnit(String defaultUnit) {
		this.defaultUnit = defaultUnit;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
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

	/**
	 * The flag is not read. The constructor gives the object a new "mq_"-prefixed random UUID and
	 * resource 1, and leaves every other field null, including userId, which the table requires to
	 * be non-null.
	 */
	public CustomFood(boolean reset) {
		this._id = "mq_" + UUID.randomUUID().toString();
		this.resource = 1;
	}

	/**
	 * This uses the same id scheme as the flag constructor, and also sets the owner, name and
	 * calories needed for a first save.
	 */
	public CustomFood(String userid, String name, Float calory) {
		this._id = "mq_" + UUID.randomUUID().toString();
		this.resource = 1;
		this.userId=userid;
		this.name=name;
		this.calory=calory;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(_id);
		out.writeString(name);
		// takeInCalory, calory and resource are unboxed here, so a null in any of them throws
		// NullPointerException. foodNum is the only field mapped to 0f when null.
		out.writeInt(takeInCalory);
		out.writeFloat(calory);
		out.writeInt(resource);
		out.writeString(userName);
		if (foodNum == null) {
			out.writeFloat(0f);
		} else {
			out.writeFloat(foodNum);
		}
		out.writeString(foodUnit);
	}

	public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
		@Override
		public Food createFromParcel(Parcel in) {
			return new CustomFood(in);
		}

		@Override
		public Food[] newArray(int size) {
			return new CustomFood[size];
		}
	};

	/**
	 * This must read in exactly the order writeToParcel writes.
	 */
	private CustomFood(Parcel in) {
		this._id = in.readString();
		this.name = in.readString();
		this.takeInCalory = in.readInt();
		this.calory = in.readFloat();
		this.resource = in.readInt();
		this.userName = in.readString();
		// This never yields null: a null foodNum written as 0f reads back as 0.0.
		this.foodNum = in.readFloat();
		this.foodUnit = in.readString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Float getNum() {
		return num;
	}

	public void setNum(Float num) {
		this.num = num;
	}
}
