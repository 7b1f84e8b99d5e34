/*
 * Holds one PENDING_SPORT row, keyed by the Long code, with sport details, links to a user and a
 * diary, a sync status and a fail count. As a Sport it is also Parcelable, but writeToParcel and
 * the private Parcel constructor carry only seven fields: _id, resource, name, calory, time,
 * amountOfExercise and userName. An instance rebuilt from a parcel therefore has null count, code,
 * userId, diary_uuid, date, asynStatus, uuid and failCount. Its resource, time and
 * amountOfExercise come back as 0 where they were null.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Sport;

/**
 * Entity mapped to table PENDING_SPORT.
 */
public class PendingSport implements Sport {

    private Integer count;
    /**
     * This is the primary key. When it is null before insert, PendingSportDao stores the row id
     * SQLite assigns here afterwards.
     */
    private Long code;
    private String _id;
    private Integer resource;
    /**
     * Must be non-null when saved, because PendingSportDao binds it without a check into a NOT
     * NULL column.
     */
    private String name;
    private String calory;
    private Integer time;
    private Integer amountOfExercise;
    private String userName;
    /**
     * Must be non-null when saved, because it fills the NOT NULL, indexed USER_ID column.
     */
    private String userId;
    private String diary_uuid;
    private String date;
    private Integer asynStatus;
    private String uuid;
    private Integer failCount;

    public PendingSport() {
    }

    public PendingSport(Long code) {
        this.code = code;
    }

    /**
     * Parameter order follows the column order PendingSportDao.readEntity reads, from count
     * through failCount.
     */
    public PendingSport(Integer count, Long code, String _id, Integer resource, String name, String calory, Integer time, Integer amountOfExercise, String userName, String userId, String diary_uuid, String date, Integer asynStatus, String uuid, Integer failCount) {
        this.count = count;
        this.code = code;
        this._id = _id;
        this.resource = resource;
        this.name = name;
        this.calory = calory;
        this.time = time;
        this.amountOfExercise = amountOfExercise;
        this.userName = userName;
        this.userId = userId;
        this.diary_uuid = diary_uuid;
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
        this.userName = userName;
    }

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
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. Null numbers travel as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        // A null resource is written as 0 and the reader cannot tell the two apart, so it comes
        // back as Integer 0; time and amountOfExercise below behave the same.
        dest.writeInt(resource == null ? 0 : resource);
        dest.writeString(name);
        dest.writeString(calory);
        dest.writeInt(time == null ? 0 : time);
        dest.writeInt(amountOfExercise == null ? 0 : amountOfExercise);
        dest.writeString(userName);
    }

    /**
     * Rebuilds instances from a parcel. newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<PendingSport> CREATOR = new Parcelable.Creator<PendingSport>() {
        public PendingSport createFromParcel(Parcel in) {
            return new PendingSport(in);
        }

        public PendingSport[] newArray(int size) {
            return new PendingSport[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and reordering either side
     * shifts every later value. For example, swapping name and calory in only one method would
     * give name the calory string.
     */
    private PendingSport(Parcel in) {
        _id = in.readString();
        resource = in.readInt();
        name = in.readString();
        calory = in.readString();
        time = in.readInt();
        amountOfExercise = in.readInt();
        userName = in.readString();
    }

}
