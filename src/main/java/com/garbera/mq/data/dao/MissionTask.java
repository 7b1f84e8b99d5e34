/*
 * Carries one mission task as sixteen nullable fields and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel writes the fields in declaration order. The private
 * Parcel constructor, reached through CREATOR, reads them back in that same order, because a
 * Parcel records values by position and not by name. The boxed numbers and the Boolean go through
 * writeValue and readValue, which keep a null as null; Strings use writeString and readString,
 * which also carry null.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table MISSION_TASK.
 */
public class MissionTask implements Parcelable {

    private Long id;
    private String task;
    private Integer day;
    private String time;
    private String timeChanged;
    private String todo;
    private String icon;
    private Float mets;
    private Integer status;
    private Boolean isChecked;
    private Integer alarmStatus;
    private Long startTime;
    private String start_date;
    private Long timestamp;
    private String missionId;
    private String userId;

    /**
     * Leaves every field null.
     */
    public MissionTask() {
    }

    public MissionTask(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, the same order writeToParcel uses.
     */
    public MissionTask(Long id, String task, Integer day, String time, String timeChanged, String todo, String icon, Float mets, Integer status, Boolean isChecked, Integer alarmStatus, Long startTime, String start_date, Long timestamp, String missionId, String userId) {
        this.id = id;
        this.task = task;
        this.day = day;
        this.time = time;
        this.timeChanged = timeChanged;
        this.todo = todo;
        this.icon = icon;
        this.mets = mets;
        this.status = status;
        this.isChecked = isChecked;
        this.alarmStatus = alarmStatus;
        this.startTime = startTime;
        this.start_date = start_date;
        this.timestamp = timestamp;
        this.missionId = missionId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeChanged() {
        return timeChanged;
    }

    public void setTimeChanged(String timeChanged) {
        this.timeChanged = timeChanged;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Float getMets() {
        return mets;
    }

    public void setMets(Float mets) {
        this.mets = mets;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every column travels; the write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null id is written as a null marker and
        // comes back as null rather than 0.
        dest.writeValue(id);
        dest.writeString(task);
        dest.writeValue(day);
        dest.writeString(time);
        dest.writeString(timeChanged);
        dest.writeString(todo);
        dest.writeString(icon);
        dest.writeValue(mets);
        dest.writeValue(status);
        dest.writeValue(isChecked);
        dest.writeValue(alarmStatus);
        dest.writeValue(startTime);
        dest.writeString(start_date);
        dest.writeValue(timestamp);
        dest.writeString(missionId);
        dest.writeString(userId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild MissionTask objects from a
     * Parcel; newArray only allocates an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<MissionTask> CREATOR = new Parcelable.Creator<MissionTask>() {
        public MissionTask createFromParcel(Parcel in) {
            return new MissionTask(in);
        }

        public MissionTask[] newArray(int size) {
            return new MissionTask[size];
        }
    };

    /**
     * Private so a Parcel is read only through CREATOR. Each read mirrors one write in
     * writeToParcel, e.g. the eighth read, mets, matches the eighth write. Reordering either side
     * shifts every later field into the wrong slot.
     */
    private MissionTask(Parcel in) {
        // readValue takes a class loader and returns Object, hence the cast; a value written as
        // null comes back null and the cast passes it through.
        id = (Long) in.readValue(Long.class.getClassLoader());
        task = in.readString();
        day = (Integer) in.readValue(Integer.class.getClassLoader());
        time = in.readString();
        timeChanged = in.readString();
        todo = in.readString();
        icon = in.readString();
        mets = (Float) in.readValue(Float.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // isChecked was written with writeValue, so null, true and false all survive the round
        // trip.
        isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        alarmStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        start_date = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        missionId = in.readString();
        userId = in.readString();
    }

}
