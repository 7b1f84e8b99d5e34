/*
 * Holds one SPORT_HISTORY row: a sport's id, resource, name, calory text, time, amount of exercise
 * and count, plus the user id and name and a timestamp. As a Sport it is Parcelable, and unlike
 * PendingSport its parcel carries all ten fields, with the timestamp written as a serialized Date.
 * Null Integer fields cross the parcel as 0, so a round trip turns a null count, resource, time or
 * amountOfExercise into 0, while null strings and a null timestamp stay null.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Sport;

import java.util.Date;

/**
 * Entity mapped to table SPORT_HISTORY.
 */
public class SportHistory implements Sport {

    private Integer count;
    private String _id;
    private Integer resource;
    private String name;
    private String calory;
    private Integer time;
    private Integer amountOfExercise;
    private String userId;
    private String userName;
    private Date timestamp;

    public SportHistory() {
    }

    public SportHistory(String _id) {
        this._id = _id;
    }

    /**
     * Takes count, _id, resource, name, calory, time, amountOfExercise, userId, userName and
     * timestamp in that order, and any caller building rows from columns must pass values in it.
     */
    public SportHistory(Integer count, String _id, Integer resource, String name, String calory, Integer time, Integer amountOfExercise, String userId, String userName, Date timestamp) {
        this.count = count;
        this._id = _id;
        this.resource = resource;
        this.name = name;
        this.calory = calory;
        this.time = time;
        this.amountOfExercise = amountOfExercise;
        this.userId = userId;
        this.userName = userName;
        this.timestamp = timestamp;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. Null numbers travel as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeInt(resource == null ? 0 : resource);
        dest.writeString(name);
        dest.writeString(calory);
        dest.writeInt(time == null ? 0 : time);
        dest.writeInt(amountOfExercise == null ? 0 : amountOfExercise);
        dest.writeString(userName);
        // count, userId and timestamp come after the seven fields PendingSport also writes, and
        // the Parcel constructor must read them in this same order.
        dest.writeInt(count == null ? 0 : count);
        dest.writeString(userId);
        // writeSerializable stores the Date through Java serialization, and readSerializable
        // creates a new Date, so the receiver never shares the sender's instance.
        dest.writeSerializable(timestamp);
    }

    /**
     * Rebuilds instances from a parcel. newArray only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator<SportHistory> CREATOR = new Parcelable.Creator<SportHistory>() {
        public SportHistory createFromParcel(Parcel in) {
            return new SportHistory(in);
        }

        public SportHistory[] newArray(int size) {
            return new SportHistory[size];
        }
    };

    /**
     * Reads in exactly the write order, and moving one read shifts every later value. For example,
     * swapping the userName and count reads would make readInt consume string data.
     */
    private SportHistory(Parcel in) {
        _id = in.readString();
        resource = in.readInt();
        name = in.readString();
        calory = in.readString();
        time = in.readInt();
        amountOfExercise = in.readInt();
        userName = in.readString();
        count = in.readInt();
        userId = in.readString();
        // The cast holds because only a Date or null is written at this position.
        timestamp = (Date) in.readSerializable();
    }

}
