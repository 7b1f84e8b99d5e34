/*
 * Holds one FOOD_HISTORY row and can be written to and rebuilt from a Parcel. FoodHistoryDao fills
 * the twelve column fields through the long constructor or the setters. units is not a column and
 * is set only through setUnits or by unparcelling. writeToParcel and the private Parcel
 * constructor must move the fields in the same order, and CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Food;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table FOOD_HISTORY.
 */
public class FoodHistory implements Food {

    /**
     * The text primary key of FOOD_HISTORY, as FoodHistoryDao uses it.
     */
    private String _id;
    private Integer resource;
    private String name;
    private Float calory;
    private Integer takeInCalory;
    private Integer gram;
    private String userId;
    private Integer count;
    private String foodUnit;
    private Float foodNum;
    private String userName;
    private Date timestamp;

    /**
     * The units of this food, kept in UNIT by food id, not in this table.
     */
    private List<Unit> units;

    /**
     * Leaves every field null.
     */
    public FoodHistory() {
    }

    public FoodHistory(String _id) {
        this._id = _id;
    }

    /**
     * The argument order matches the column order that FoodHistoryDao.readEntity passes; units
     * stays null.
     */
    public FoodHistory(String _id, Integer resource, String name, Float calory, Integer takeInCalory, Integer gram, String userId, Integer count, String foodUnit, Float foodNum, String userName, Date timestamp) {
        this._id = _id;
        this.resource = resource;
        this.name = name;
        this.calory = calory;
        this.takeInCalory = takeInCalory;
        this.gram = gram;
        this.userId = userId;
        this.count = count;
        this.foodUnit = foodUnit;
        this.foodNum = foodNum;
        this.userName = userName;
        this.timestamp = timestamp;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFoodUnit() {
        return foodUnit;
    }

    public void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }

    public Float getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(Float foodNum) {
        this.foodNum = foodNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. Null numbers travel as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        // Null numbers do not survive the trip. A null gram, for example, is written as 0 and
        // comes back as Integer 0, so a reader cannot tell missing from zero. Strings keep their
        // null.
        dest.writeInt(takeInCalory == null ? 0 : takeInCalory);
        dest.writeFloat(calory == null ? 0.0F : calory);
        dest.writeInt(resource == null ? 0 : resource);
        dest.writeInt(gram == null ? 0 : gram);
        dest.writeString(userName);
        dest.writeFloat(foodNum == null ? 0.0F : foodNum);
        dest.writeString(foodUnit);
        dest.writeString(userId);
        dest.writeInt(count == null ? 0 : count);
        // The Date goes as a Serializable; a null timestamp is written as null and read back as
        // null.
        dest.writeSerializable(timestamp);
        // Writing has a side effect: a null units field on this object is replaced by an empty
        // list before it is written.
        if (units == null)
            units = new ArrayList<Unit>();
        // Each Unit is written with its own writeToParcel, and the list count tells the reader how
        // many to build.
        dest.writeTypedList(units);
    }

    /**
     * The platform's entry point for rebuilding a FoodHistory from a Parcel; newArray only sizes
     * an empty array.
     */
    public static final Parcelable.Creator<FoodHistory> CREATOR = new Parcelable.Creator<FoodHistory>() {
        public FoodHistory createFromParcel(Parcel in) {
            return new FoodHistory(in);
        }

        public FoodHistory[] newArray(int size) {
            return new FoodHistory[size];
        }
    };

    /**
     * Reads happen in exactly the write order. Swapping two reads of the same type, such as
     * takeInCalory and resource, would silently mix up their values.
     */
    private FoodHistory(Parcel in) {
        _id = in.readString();
        name = in.readString();
        takeInCalory = in.readInt();
        calory = in.readFloat();
        resource = in.readInt();
        gram = in.readInt();
        userName = in.readString();
        foodNum = in.readFloat();
        foodUnit = in.readString();
        userId = in.readString();
        count = in.readInt();
        timestamp = (Date) in.readSerializable();
        // After unparcelling, units is never null, and a list written empty comes back empty.
        units = new ArrayList<Unit>();
        in.readTypedList(units, Unit.CREATOR);
    }

}
