/*
 * Represents one diary entry that greenDAO loads through DiarydbDao and that Android can pass
 * between components as a Parcelable. Scalar fields come from the table row; photos, food and
 * sportArr are to-many lists queried lazily by code, and subtask and mission are loaded lazily by
 * task_id and mission_id. The lazy getters and delete, update and refresh need the session set by
 * __setDaoSession, which is transient and never parceled. writeToParcel and the private Parcel
 * constructor must handle fields in the same order, and an unparceled copy keeps its lists and
 * cached relations instead of querying.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.util.ParcelableUtils;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Diarydb implements Parcelable
{
    /**
     * Nullable like the other boxed numbers here, but writeToParcel stores null as 0, so an
     * unparceled copy holds 0 where this was null.
     */
    private Integer editstatus;
    private Integer asynStatus;
    /**
     * Android rebuilds entries through this creator; createFromParcel delegates to the private
     * constructor and newArray only allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<Diarydb> CREATOR = new Parcelable.Creator<Diarydb>()
    {
        public Diarydb createFromParcel(Parcel parcel)
        {
            return new Diarydb(parcel);
        }

        public Diarydb[] newArray(int size)
        {
            return new Diarydb[size];
        }
    };
    /**
     * code is the key passed to each to-many query, so photos, food and sportArr belong to this
     * entry through it.
     */
    private String code;
    private String _id;
    private String user;
    private String nickname;
    private String icon;
    private String say;
    private Integer comments;
    private String eat;
    private String sport;
    private String weight;
    private List<MqImage> photos;
    private Integer isOpen;
    private Float chestLine;
    private Float waistLine;
    private Float hipLine;
    private Float armLine;
    private Float thighLine;
    private Float shankLine;


    private Date recordDate;
    private Date created_at;
    private String content;
    private Boolean isRecommend;
    private String reference;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DiarydbDao myDao;

    private List<PendingFood> food;
    private List<PendingSport> sportArr;

    /**
     * Foreign key for subtask; getSubtask reloads whenever this differs from subtask__resolvedKey,
     * so setting it directly makes the next get fetch the new task.
     */
    private Long task_id;

    private MissionTask subtask;

    /**
     * Key that the cached subtask was loaded for; null means nothing has been resolved yet.
     */
    private Long subtask__resolvedKey;

    private Mission mission;

    private String mission_id;

    /**
     * Plays the same role for mission as subtask__resolvedKey does for subtask, compared with
     * equals against mission_id.
     */
    private String mission__resolvedKey;

    private String userId;

    public Diarydb()
    {
    }

    public Diarydb(String code)
    {
        this.code = code;
    }

    /**
     * Fills the scalar columns only, in the parameter order shown, which differs from the field
     * order; the lists and relation objects stay null and load on first get once a session is
     * attached.
     */
    public Diarydb(String code, String _id, String user, String nickname, String icon, String say, String eat, String sport, String weight, Integer comments, Integer isOpen,
            Boolean isRecommend, String reference, String content, Date created_at, Date recordDate,Integer editstatus,Integer asynStatus,Float chestLine,Float waistLine,Float hipLine,Float armLine,Float thighLine,Float shankLine,Long task_id,String mission_id,String userId)
    {
        this.code = code;
        this._id = _id;
        this.user = user;
        this.nickname = nickname;
        this.icon = icon;
        this.say = say;
        this.eat = eat;
        this.sport = sport;
        this.weight = weight;
        this.comments = comments;
        this.isOpen = isOpen;
        this.isRecommend = isRecommend;
        this.reference = reference;
        this.content = content;
        this.created_at = created_at;
        this.recordDate = recordDate;
        this.editstatus = editstatus;
        this.asynStatus = asynStatus;
        this.chestLine = chestLine;
        this.waistLine = waistLine;
        this.hipLine = hipLine;
        this.armLine = armLine;
        this.thighLine = thighLine;
        this.shankLine = shankLine;
        this.task_id =task_id;
        this.mission_id = mission_id;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession)
    {
        // myDao follows daoSession, so passing null detaches the entity and the active methods
        // below then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDiarydbDao() : null;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        // Changing code does not clear lists already loaded for the old code; call the reset
        // methods so the next get queries with the new key.
        this.code = code;
    }

    public String get_id()
    {
        return _id;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getSay()
    {
        return say;
    }

    public void setSay(String say)
    {
        this.say = say;
    }

    public String getEat()
    {
        return eat;
    }

    public void setEat(String eat)
    {
        this.eat = eat;
    }

    public String getSport()
    {
        return sport;
    }

    public void setSport(String sport)
    {
        this.sport = sport;
    }

    public String getWeight()
    {
        return weight;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }

    public Integer getComments()
    {
        return comments;
    }

    public void setComments(Integer comments)
    {
        this.comments = comments;
    }

    public Integer getIsOpen()
    {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen)
    {
        this.isOpen = isOpen;
    }

    public Boolean getIsRecommend()
    {
        return isRecommend;
    }

    public void setIsRecommend(Boolean isRecommend)
    {
        this.isRecommend = isRecommend;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public Date getCreated_at()
    {
        return created_at;
    }

    public void setCreated_at(Date created_at)
    {
        this.created_at = created_at;
    }

    public Date getRecordDate()
    {
        return recordDate;
    }

    public void setRecordDate(Date recordDate)
    {
        this.recordDate = recordDate;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PendingFood> getFood()
    {
        // Only null triggers a query, so a list set by the Parcel constructor is returned as it
        // is, even without a session.
        if (food == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the check inside
            // keeps whichever list was stored first, and both callers return that one.
            List<PendingFood> foodNew = daoSession.getPendingFoodDao()._queryDiarydb_Food(code);
            synchronized (this)
            {
                if (food == null)
                {
                    food = foodNew;
                }
            }
        }
        return food;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFood()
    {
        // Takes the same lock as the store in getFood; the next getFood sees null and queries
        // again with the current code.
        food = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PendingSport> getSportArr()
    {
        if (sportArr == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getFood, keyed by code through the PendingSport DAO.
            List<PendingSport> sportArrNew = daoSession.getPendingSportDao()._queryDiarydb_SportArr(code);
            synchronized (this)
            {
                if (sportArr == null)
                {
                    sportArr = sportArrNew;
                }
            }
        }
        return sportArr;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSportArr()
    {
        sportArr = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MqImage> getPhotos()
    {
        if (photos == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Photos are looked up in the MqImage DAO by code, the same key the food and sport
            // lists use.
            List<MqImage> photosNew = daoSession.getMqImageDao()._queryDiarydb_Photos(code);
            synchronized (this)
            {
                if (photos == null)
                {
                    photos = photosNew;
                }
            }
        }
        return photos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPhotos()
    {
        photos = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete()
    {
        // myDao is set only by __setDaoSession, so entries built by a constructor or from a parcel
        // fail here until they are attached.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        // refresh reloads this object's columns from the database; this method does not reset the
        // cached lists or relations.
        myDao.refresh(this);
    }

    @Override
    public int describeContents()
    {
        // Returns 0, reporting no special content such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each write has a matching read at the same position in the Parcel constructor; adding or
        // reordering a field on one side only shifts every later read.
        ParcelableUtils.write(dest, code);
        ParcelableUtils.write(dest, _id);
        ParcelableUtils.write(dest, user);
        ParcelableUtils.write(dest, nickname);
        ParcelableUtils.write(dest, icon);
        ParcelableUtils.write(dest, say);
        // writeInt takes a primitive, so a null count is written as 0 and comes back as 0, not
        // null.
        if (null == comments)
        {
            dest.writeInt(0);
        }
        else
        {
            dest.writeInt(comments);
        }

        ParcelableUtils.write(dest, created_at);
        ParcelableUtils.write(dest, eat);
        ParcelableUtils.write(dest, sport);
        ParcelableUtils.write(dest, weight);
        // The three lists go in as typed lists, and the constructor reads them into new ArrayLists
        // with each element type's CREATOR, so those types must be Parcelable.
        dest.writeTypedList(photos);
        dest.writeTypedList(food);
        dest.writeTypedList(sportArr);
        // The cached relation objects travel with the entry, so an unparceled copy can return them
        // without a session while its resolved keys still match the ids.
        dest.writeValue(mission);
        dest.writeValue(subtask);
        ParcelableUtils.write(dest, content);
        ParcelableUtils.write(dest, reference);
        if (null == isOpen)
        {
            dest.writeInt(0);
        }
        else
        {
            dest.writeInt(isOpen);
        }
        // Each measurement follows the same null-to-0 rule, so a missing chest line and a value of
        // 0 read back identically.
        if (null == chestLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(chestLine);
        }
        if (null == waistLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(waistLine);
        }
        if (null == hipLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(hipLine);
        }
        if (null == armLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(armLine);
        }
        if (null == thighLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(thighLine);
        }
        if (null == shankLine)
        {
            dest.writeFloat(0);
        }
        else
        {
            dest.writeFloat(shankLine);
        }
        // editstatus and asynStatus follow the measurements, and the constructor reads them in
        // the same place.
        if (null == editstatus)
        {
            dest.writeInt(0);
        }
        else
        {
            dest.writeInt(editstatus);
        }
        if (null == asynStatus)
        {
            dest.writeInt(0);
        }
        else
        {
            dest.writeInt(asynStatus);
        }
        ParcelableUtils.write(dest, recordDate);
        dest.writeValue(isRecommend);
        dest.writeValue(task_id);
        // Writing the resolved keys keeps the relation cache: if subtask__resolvedKey equals
        // task_id, getSubtask returns the parceled subtask instead of loading it.
        dest.writeValue(subtask__resolvedKey);
        ParcelableUtils.write(dest, mission_id);
        ParcelableUtils.write(dest, mission__resolvedKey);
        ParcelableUtils.write(dest, userId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; daoSession and myDao are not
     * restored, so the copy is detached.
     */
    private Diarydb(Parcel parcel)
    {
        code = ParcelableUtils.readString(parcel);
        _id = ParcelableUtils.readString(parcel);
        user = ParcelableUtils.readString(parcel);
        nickname = ParcelableUtils.readString(parcel);
        icon = ParcelableUtils.readString(parcel);
        say = ParcelableUtils.readString(parcel);
        comments = parcel.readInt();
        created_at = ParcelableUtils.readDate(parcel);
        eat = ParcelableUtils.readString(parcel);
        sport = ParcelableUtils.readString(parcel);
        weight = ParcelableUtils.readString(parcel);
        // The lists are created before reading because readTypedList fills an existing list;
        // afterwards they are non-null, so the lazy getters never query for this copy until a
        // reset.
        photos = new ArrayList<MqImage>();
        food = new ArrayList<PendingFood>();
        sportArr = new ArrayList<PendingSport>();
        parcel.readTypedList(photos, MqImage.CREATOR);
        parcel.readTypedList(food, PendingFood.CREATOR);
        parcel.readTypedList(sportArr, PendingSport.CREATOR);
        // Class loaders from the target classes let readValue rebuild the nested Mission and
        // MissionTask.
        mission = (Mission)parcel.readValue(Mission.class.getClassLoader());
        subtask = (MissionTask)parcel.readValue(MissionTask.class.getClassLoader());
        content = ParcelableUtils.readString(parcel);
        reference = ParcelableUtils.readString(parcel);
        isOpen = parcel.readInt();
        chestLine = parcel.readFloat();
        waistLine = parcel.readFloat();
        hipLine = parcel.readFloat();
        armLine = parcel.readFloat();
        thighLine = parcel.readFloat();
        shankLine = parcel.readFloat();
        editstatus = parcel.readInt();
        asynStatus = parcel.readInt();
        recordDate = ParcelableUtils.readDate(parcel);
        // readValue returns null where null was written, so isRecommend and the two Long keys
        // survive a round trip as null.
        isRecommend = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        task_id = (Long)parcel.readValue(Long.class.getClassLoader());
        subtask__resolvedKey = (Long)parcel.readValue(Long.class.getClassLoader());
        mission_id = ParcelableUtils.readString(parcel);
        mission__resolvedKey = ParcelableUtils.readString(parcel);
        userId = ParcelableUtils.readString(parcel);
    }

    public Long getTask_id()
    {
        return task_id;
    }

    public void setTask_id(Long task_id)
    {
        this.task_id = task_id;
    }

    /** To-one relationship, resolved on first access. */
    public MissionTask getSubtask()
    {
        // Example: with task_id 7 and subtask__resolvedKey 7 the cache is returned; after
        // setTask_id(8) the keys differ and task 8 is loaded. When task_id is null the resolved
        // key stays null, so every call takes the load path and needs a session.
        Long __key = this.task_id;
        if (subtask__resolvedKey == null || !subtask__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            MissionTaskDao targetDao = daoSession.getMissionTaskDao();
            MissionTask subtaskNew = targetDao.load(__key);
            synchronized (this)
            {
                subtask = subtaskNew;
                subtask__resolvedKey = __key;
            }
        }
        return subtask;
    }

    public void setSubtask(MissionTask subtask)
    {
        synchronized (this)
        {
            this.subtask = subtask;
            // Keeping task_id and the resolved key in step marks the new object as already loaded,
            // so the next getSubtask returns it without a query; passing null clears both.
            task_id = subtask == null ? null : subtask.getId();
            subtask__resolvedKey = task_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Mission getMission()
    {
        String __key = this.mission_id;
        // Same check as getSubtask but on String ids, so a null mission_id also reloads on every
        // call.
        if (mission__resolvedKey == null || !mission__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            MissionDao targetDao = daoSession.getMissionDao();
            Mission missionNew = targetDao.load(__key);
            synchronized (this)
            {
                mission = missionNew;
                mission__resolvedKey = __key;
            }
        }
        return mission;
    }

    public void setMission(Mission mission)
    {
        synchronized (this)
        {
            this.mission = mission;
            // mission_id is taken from the mission's _id, the key that getMission passes to
            // MissionDao.load.
            mission_id = mission == null ? null : mission.get_id();
            mission__resolvedKey = mission_id;
        }
    }

    public String getMission_id()
    {
        return mission_id;
    }

    public void setMission_id(String mission_id)
    {
        // Setting the id alone leaves mission cached under the old key, so getMission reloads it
        // on the next call.
        this.mission_id = mission_id;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public Integer getEditstatus()
    {
        return editstatus;
    }

    public void setEditstatus(Integer editstatus)
    {
        this.editstatus = editstatus;
    }

    public Integer getAsynStatus()
    {
        return asynStatus;
    }

    public void setAsynStatus(Integer asynStatus)
    {
        this.asynStatus = asynStatus;
    }

    public Float getChestLine()
    {
        return chestLine;
    }

    public void setChestLine(Float chestLine)
    {
        this.chestLine = chestLine;
    }

    public Float getWaistLine()
    {
        return waistLine;
    }

    public void setWaistLine(Float waistLine)
    {
        this.waistLine = waistLine;
    }

    public Float getHipLine()
    {
        return hipLine;
    }

    public void setHipLine(Float hipLine)
    {
        this.hipLine = hipLine;
    }

    public Float getArmLine()
    {
        return armLine;
    }

    public void setArmLine(Float armLine)
    {
        this.armLine = armLine;
    }

    public Float getThighLine()
    {
        return thighLine;
    }

    public void setThighLine(Float thighLine)
    {
        this.thighLine = thighLine;
    }

    public Float getShankLine()
    {
        return shankLine;
    }

    public void setShankLine(Float shankLine)
    {
        this.shankLine = shankLine;
    }
}
