/*
 * Holds one USER_MISSION row as plain fields, plus two parts that depend on a DaoSession: a lazily
 * loaded list of MissionTask objects, and shortcuts to delete, update and refresh itself.
 * __setDaoSession must be called with a non-null session before those parts are used; until then
 * getTasks, delete, update and refresh throw DaoException. getTasks loads the task list once,
 * using this mission's _id through MissionTaskDao, and caches it until resetTasks clears it.
 */
package com.garbera.mq.data.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table USER_MISSION.
 */
public class UserMission {

    /**
     * The mission's String key; getTasks passes this value when it loads the task list.
     */
    private String _id;
    private String mission;
    private String title;
    private String cover;
    private String method;
    private String started_at;
    private String ended_at;
    private Integer totalDays;
    private Integer degree;
    private String description;
    private String usermissionId;
    private Integer _v;
    private Integer status;
    private Boolean asynStatus;
    private Integer alarmStatus;
    private Long timestamp;
    private Long creatime;
    private String userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserMissionDao myDao;

    /**
     * Null means the list is not loaded yet; a loaded empty list stays cached and is not queried
     * again.
     */
    private List<MissionTask> tasks;

    public UserMission() {
    }

    /**
     * Key-only constructor; every other field starts null.
     */
    public UserMission(String _id) {
        this._id = _id;
    }

    public UserMission(String _id, String mission, String title, String cover, String method, String started_at, String ended_at, Integer totalDays, Integer degree, String description, String usermissionId, Integer _v, Integer status, Boolean asynStatus, Integer alarmStatus, Long timestamp, Long creatime, String userId) {
        this._id = _id;
        this.mission = mission;
        this.title = title;
        this.cover = cover;
        this.method = method;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.totalDays = totalDays;
        this.degree = degree;
        this.description = description;
        this.usermissionId = usermissionId;
        this._v = _v;
        this.status = status;
        this.asynStatus = asynStatus;
        this.alarmStatus = alarmStatus;
        this.timestamp = timestamp;
        this.creatime = creatime;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and its UserMissionDao are always set together; passing null clears both,
        // which detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserMissionDao() : null;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsermissionId() {
        return usermissionId;
    }

    public void setUsermissionId(String usermissionId) {
        this.usermissionId = usermissionId;
    }

    public Integer get_v() {
        return _v;
    }

    public void set_v(Integer _v) {
        this._v = _v;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getAsynStatus() {
        return asynStatus;
    }

    public void setAsynStatus(Boolean asynStatus) {
        this.asynStatus = asynStatus;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getCreatime() {
        return creatime;
    }

    public void setCreatime(Long creatime) {
        this.creatime = creatime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MissionTask> getTasks() {
        // Once the list is cached, this path returns it without locking or querying.
        if (tasks == null) {
            // Checks daoSession rather than myDao; both are assigned together in __setDaoSession.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MissionTaskDao targetDao = daoSession.getMissionTaskDao();
            // The query runs outside the lock, so two threads may both query. The synchronized
            // check below keeps only the first result, and both threads then return that same
            // list.
            List<MissionTask> tasksNew = targetDao._queryUserMission_Tasks(_id);
            synchronized (this) {
                if(tasks == null) {
                    tasks = tasksNew;
                }
            }
        }
        return tasks;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTasks() {
        // Synchronized on the same object as the assignment in getTasks, so a reset cannot
        // interleave with it; the next getTasks call queries again.
        tasks = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Without a session this throws DaoException instead of failing later on a null DAO;
        // update and refresh below follow the same rule.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads this object's fields from the row that matches its key.
        myDao.refresh(this);
    }

}
