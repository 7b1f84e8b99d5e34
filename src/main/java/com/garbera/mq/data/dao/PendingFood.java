/*
 * Holds one food record: nutrition, units, amount, user and sync bookkeeping. PendingFoodDao
 * stores and loads it as a row, and the Parcel methods carry it between Android components. The
 * 18-argument constructor takes the fields that PendingFoodDao persists, in table column order.
 * units, nutrientInfoArr, defaultUnit, timestamp and isUpdateUnit are not columns of that table.
 * writeToParcel and the private Parcel constructor handle a smaller set of fields in one shared
 * order, and clone makes a shallow copy.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.FoodNutritional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PendingFood implements Food,Cloneable{

	private Integer count;
	/**
	 * Table primary key. PendingFoodDao fills it from the SQLite row id after an insert, so it
	 * stays null on a new object unless set explicitly.
	 */
	private Long code;
	private String _id;
	private Integer resource;
	private String name;
	private Float calory;
	private Integer takeInCalory;
	private Integer gram;
	private String userName;
	
	private List<Unit> units;//食物的单位
	private ArrayList<FoodNutritional> nutrientInfoArr;//食物的营养成分
	private String defaultUnit;
	private Date timestamp;
	private boolean isUpdateUnit;
	private Float foodNum;
	private String foodUnit;
	
	private String userId;

	/**
	 * Sets only the key and leaves every other field at its default, so the name and userId that
	 * PendingFoodDao binds without null checks are still null.
	 */
	public PendingFood(Long code) {
		super();
		this.code = code;
	}
	public PendingFood(){
		
	}
	/**
	 * Parameter order mirrors PENDING_FOOD columns 0 to 17, because PendingFoodDao.readEntity
	 * passes cursor values positionally. Reordering would silently swap same-typed fields such as
	 * the many String columns.
	 */
	public PendingFood(
			Integer count, 
			Long code, 
			String _id,
			Integer resource,
			String name,
			Float calory,
			Integer takeInCalory,
			Integer gram,
			String userName, 
			Float foodNum,
			String foodUnit,
			String userId,
			String diary_uuid,
			Integer foodType,
			String date,
			Integer asynStatus,
			String uuid,
			Integer failCount) {
		super();
		this.count = count;
		this.code = code;
		this._id = _id;
		this.resource = resource;
		this.name = name;
		this.calory = calory;
		this.takeInCalory = takeInCalory;
		this.gram = gram;
		this.userName = userName;
		this.foodNum = foodNum;
		this.foodUnit = foodUnit;
		this.userId = userId;
		this.diary_uuid = diary_uuid;
		this.foodType = foodType;
		this.date = date;
		this.asynStatus = asynStatus;
		this.uuid = uuid;
		this.failCount = failCount;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public Long getCode() {
		return code;
	}
	public void setCode(Long code) {
		this.code = code;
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
	public Float getCalory() {
		return calory;
	}
	public void setCalory(Float calory) {
		this.calory = calory;
	}
	public Integer getTakeInCalory() {
		return takeInCalory;
	}
	public void setTakeInCalory(Integer takeInCalory) {
		this.takeInCalory = takeInCalory;
	}
	public Integer getGram() {
		return gram;
	}
	public void setGram(Integer gram) {
		this.gram = gram;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Float getFoodNum() {
		return foodNum;
	}
	public void setFoodNum(Float foodNum) {
		this.foodNum = foodNum;
	}
	public String getFoodUnit() {
		return foodUnit;
	}
	public void setFoodUnit(String foodUnit) {
		this.foodUnit = foodUnit;
	}
	private String diary_uuid;
	private Integer foodType;
	private String date;
	private Integer asynStatus;
	private String uuid;
	private Integer failCount;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDiary_uuid() {
		return diary_uuid;
	}
	public void setDiary_uuid(String diary_uuid) {
		this.diary_uuid = diary_uuid;
	}
	public Integer getFoodType() {
		return foodType;
	}
	public void setFoodType(Integer foodType) {
		this.foodType = foodType;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public Integer getAsynStatus() {
		return asynStatus;
	}
	public void setAsynStatus(Integer asynStatus) {
		this.asynStatus = asynStatus;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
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
		// Field order here is the wire format. The Parcel constructor reads _id, name,
		// takeInCalory, calory, resource, gram, userName, foodNum, foodUnit, units and
		// nutrientInfoArr in this same sequence, and any mismatch shifts every later read.
		dest.writeString(_id);
		 dest.writeString(name);
		// Primitive writes cannot carry null, so null numbers go out as 0 and come back as 0. A
		// food with no takeInCalory, for example, arrives with takeInCalory 0, not null.
		if(takeInCalory == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(takeInCalory);
		}
		if(calory == null){
			dest.writeFloat(0.0F);
		}else{
			dest.writeFloat(calory);
		}
		if (resource == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(resource);
		}
		
		if (gram == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(gram);
		}
		dest.writeString(userName);
		if(foodNum == null){
			dest.writeFloat(0.0F);
		}else{
			dest.writeFloat(foodNum);
		}
		dest.writeString(foodUnit);
		// A null units list is replaced on this object itself with an empty list. The receiver
		// then gets an empty list, and the sender keeps the new empty list afterwards.
		if(units == null)
			units = new ArrayList<Unit>();
		dest.writeTypedList(units);
		// writeList records each element with its type, which is why the reader rebuilds the list
		// through readArrayList with FoodNutritional's class loader.
		dest.writeList(nutrientInfoArr);
	}
	public static final Parcelable.Creator<PendingFood> CREATOR
		= new Parcelable.Creator<PendingFood>() {
			public PendingFood createFromParcel(Parcel in) {
			    return new PendingFood(in);
			}
			
			public PendingFood[] newArray(int size) {
			    return new PendingFood[size];
			}
	};
	//parcelable在binder时用此构造方法构造对象
	private PendingFood(Parcel in) {
		// Fields that are not in the parcel stay at their defaults: code, count, userId,
		// diary_uuid, foodType, date, asynStatus, uuid, failCount, defaultUnit and timestamp are
		// null, and isUpdateUnit is false.
		_id = in.readString();
		name = in.readString();
		takeInCalory = in.readInt();
		calory = in.readFloat();
		resource = in.readInt();
		gram = in.readInt();
		userName = in.readString();
		foodNum = in.readFloat();
		foodUnit = in.readString();
		units = new ArrayList<Unit>();
		in.readTypedList(units, Unit.CREATOR);
		nutrientInfoArr = in.readArrayList(FoodNutritional.class.getClassLoader());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies field references, so the clone shares the same units list,
		// nutrientInfoArr list and timestamp Date with the original.
		return super.clone();
	}
	
	public List<Unit> getUnits() {
		return units;
	}
	public void setUnits(List<Unit> units) {
		this.units = units;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	public ArrayList<FoodNutritional> getNutrientInfoArr() {
		return nutrientInfoArr;
	}
	public void setNutrientInfoArr(ArrayList<FoodNutritional> nutrientInfoArr) {
		this.nutrientInfoArr = nutrientInfoArr;
	}
	public String getDefaultUnit() {
		return defaultUnit;
	}
	public void setDefaultUnit(String defaultUnit) {
		this.defaultUnit = defaultUnit;
	}
	public boolean isUpdateUnit() {
		return isUpdateUnit;
	}
	public void setIsUpdateUnit(boolean isUpdateUnit) {
		this.isUpdateUnit = isUpdateUnit;
	}

}
