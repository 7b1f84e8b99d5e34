package com.garbera.mq.data.dao;

import com.garbera.mq.data.model.Topic;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * User entity. The to-many lists are loaded lazily through the attached DaoSession, keyed by _id.
 * delete, update and refresh go through myDao.
 */
public class User {

    private String _id;
    private String nickname;
    private String icon;
    private Integer age;
    private Integer sex;
    private Long idols;
    private Long fans;
    private String contact;
    private String phone;
    private String height;
    private String weight;
    private String birthday;
    private Integer activyIntensity;
    private String token;
    private Boolean loginStatus;
    private java.util.Date lastLogin_at;
    private Boolean asynStatus;
    private java.util.Date lastGetMsg_at;
    private Float bmi;
    private Integer isFollow;
    private Integer diaries;
    private Integer topics;
    private Integer firstLogin;
    private Integer expert;
    private Boolean isEditor;
    private Integer isSyncFail;
    private Integer status;
    private String mail;
    private String qq;
    private String weibo;
    private String wechat;
    private String provider;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * Each relation list stays null until its getter first runs, and again after its reset method.
     */
    private List<UserMission> missions;
    private List<MissionTask> mytasks;
    private List<Message> messageList;
    private List<KeyWordHistory> keyWordHistoryList;
    /**
     * topic is not set by either constructor and is not loaded through the session. It holds
     * whatever setTopic last stored.
     */
    private Topic topic ;
    private List<FoodHistory> foodHistoryList;
    private List<CustomFood> customFoodList;
    private List<PendingFood> pendingFoodList;
    private List<CustomSport> customSportList;
    private List<SportHistory> sportHistoryList;
    private List<PendingSport> pendingSportList;
    private List<MyWeight> myWeightList;
    private List<MyGoal> myGoalList;
    private List<Pedometer> pedometerList;
    private List<Diarydb> diarydbList;
    private List<MyLines> myLinesList;
    private List<MyRecords> myRecordsList;

    public User() {
    }

    public User(String _id) {
        this._id = _id;
    }

    public User(String _id, String nickname, String icon, Integer age, Integer sex, Long idols, Long fans, String contact, String phone, String height, String weight, String birthday, Integer activyIntensity, String token, Boolean loginStatus, java.util.Date lastLogin_at, Boolean asynStatus, java.util.Date lastGetMsg_at, Float bmi, Integer isFollow, Integer diaries, Integer topics, Integer firstLogin, Integer expert, Boolean isEditor, Integer isSyncFail, Integer status, String mail, String qq, String weibo, String wechat, String provider) {
        this._id = _id;
        this.nickname = nickname;
        this.icon = icon;
        this.age = age;
        this.sex = sex;
        this.idols = idols;
        this.fans = fans;
        this.contact = contact;
        this.phone = phone;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
        this.activyIntensity = activyIntensity;
        this.token = token;
        this.loginStatus = loginStatus;
        this.lastLogin_at = lastLogin_at;
        this.asynStatus = asynStatus;
        this.lastGetMsg_at = lastGetMsg_at;
        this.bmi = bmi;
        this.isFollow = isFollow;
        this.diaries = diaries;
        this.topics = topics;
        this.firstLogin = firstLogin;
        this.expert = expert;
        this.isEditor = isEditor;
        this.isSyncFail = isSyncFail;
        this.status = status;
        this.mail = mail;
        this.qq = qq;
        this.weibo = weibo;
        this.wechat = wechat;
        this.provider = provider;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao follows daoSession, so delete, update and
        // refresh then throw. Lists already loaded stay cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getIdols() {
        return idols;
    }

    public void setIdols(Long idols) {
        this.idols = idols;
    }

    public Long getFans() {
        return fans;
    }

    public void setFans(Long fans) {
        this.fans = fans;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getActivyIntensity() {
        return activyIntensity;
    }

    public void setActivyIntensity(Integer activyIntensity) {
        this.activyIntensity = activyIntensity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(Boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public java.util.Date getLastLogin_at() {
        return lastLogin_at;
    }

    public void setLastLogin_at(java.util.Date lastLogin_at) {
        this.lastLogin_at = lastLogin_at;
    }

    public Boolean getAsynStatus() {
        return asynStatus;
    }

    public void setAsynStatus(Boolean asynStatus) {
        this.asynStatus = asynStatus;
    }

    public java.util.Date getLastGetMsg_at() {
        return lastGetMsg_at;
    }

    public void setLastGetMsg_at(java.util.Date lastGetMsg_at) {
        this.lastGetMsg_at = lastGetMsg_at;
    }

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }

    public Integer getDiaries() {
        return diaries;
    }

    public void setDiaries(Integer diaries) {
        this.diaries = diaries;
    }

    public Integer getTopics() {
        return topics;
    }

    public void setTopics(Integer topics) {
        this.topics = topics;
    }

    public Integer getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(Integer firstLogin) {
        this.firstLogin = firstLogin;
    }

    public Integer getExpert() {
        return expert;
    }

    public void setExpert(Integer expert) {
        this.expert = expert;
    }

    public Boolean getIsEditor() {
        return isEditor;
    }

    public void setIsEditor(Boolean isEditor) {
        this.isEditor = isEditor;
    }

    public Integer getIsSyncFail() {
        return isSyncFail;
    }

    public void setIsSyncFail(Integer isSyncFail) {
        this.isSyncFail = isSyncFail;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserMission> getMissions() {
        if (missions == null) {
            // This check is reached only while the list is not cached. A detached entity can still
            // return a list loaded earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query at the same time.
            List<UserMission> missionsNew = daoSession.getUserMissionDao()._queryUser_Missions(_id);
            synchronized (this) {
                // Re-checking under the lock keeps the first stored result. A second thread's
                // result is dropped, and every caller returns the same list instance.
                if(missions == null) {
                    missions = missionsNew;
                }
            }
        }
        // This instance is returned on every call until resetMissions clears it.
        return missions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMissions() {
        // Synchronized on this, like the store in the getter, so a reset and a first load do not
        // interleave.
        missions = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MissionTask> getMytasks() {
        if (mytasks == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as getMissions: query outside the lock, keep only the first result
            // stored.
            List<MissionTask> mytasksNew = daoSession.getMissionTaskDao()._queryUser_Mytasks(_id);
            synchronized (this) {
                // Re-check under the lock so a list stored by another thread is not replaced.
                if(mytasks == null) {
                    mytasks = mytasksNew;
                }
            }
        }
        return mytasks;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMytasks() {
        mytasks = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Message> getMessageList() {
        if (messageList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load. The query is keyed by this user's _id at the time of the call.
            List<Message> messageListNew = daoSession.getMessageDao()._queryUser_MessageList(_id);
            synchronized (this) {
                // The first stored result wins; later results are discarded.
                if(messageList == null) {
                    messageList = messageListNew;
                }
            }
        }
        return messageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMessageList() {
        messageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<KeyWordHistory> getKeyWordHistoryList() {
        if (keyWordHistoryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern. The throw above happens only when nothing is cached yet.
            List<KeyWordHistory> keyWordHistoryListNew = daoSession.getKeyWordHistoryDao()._queryUser_KeyWordHistoryList(_id);
            synchronized (this) {
                // Re-check under the lock keeps the first stored list.
                if(keyWordHistoryList == null) {
                    keyWordHistoryList = keyWordHistoryListNew;
                }
            }
        }
        return keyWordHistoryList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetKeyWordHistoryList() {
        keyWordHistoryList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FoodHistory> getFoodHistoryList() {
        if (foodHistoryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load. Concurrent first calls may each query, but only one result is kept.
            List<FoodHistory> foodHistoryListNew = daoSession.getFoodHistoryDao()._queryUser_FoodHistoryList(_id);
            synchronized (this) {
                // The first stored result wins, so all callers see one list instance.
                if(foodHistoryList == null) {
                    foodHistoryList = foodHistoryListNew;
                }
            }
        }
        return foodHistoryList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFoodHistoryList() {
        foodHistoryList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CustomFood> getCustomFoodList() {
        if (customFoodList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as the other relation getters.
            List<CustomFood> customFoodListNew = daoSession.getCustomFoodDao()._queryUser_CustomFoodList(_id);
            synchronized (this) {
                // Re-check under the lock so a list another thread stored is not overwritten.
                if(customFoodList == null) {
                    customFoodList = customFoodListNew;
                }
            }
        }
        return customFoodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCustomFoodList() {
        customFoodList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PendingFood> getPendingFoodList() {
        if (pendingFoodList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load. The cached list is returned until resetPendingFoodList.
            List<PendingFood> pendingFoodListNew = daoSession.getPendingFoodDao()._queryUser_PendingFoodList(_id);
            synchronized (this) {
                // The first stored result wins.
                if(pendingFoodList == null) {
                    pendingFoodList = pendingFoodListNew;
                }
            }
        }
        return pendingFoodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPendingFoodList() {
        pendingFoodList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CustomSport> getCustomSportList() {
        if (customSportList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern. The query runs outside the lock.
            List<CustomSport> customSportListNew = daoSession.getCustomSportDao()._queryUser_CustomSportList(_id);
            synchronized (this) {
                // Re-check under the lock keeps the first stored list.
                if(customSportList == null) {
                    customSportList = customSportListNew;
                }
            }
        }
        return customSportList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCustomSportList() {
        customSportList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SportHistory> getSportHistoryList() {
        if (sportHistoryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load, keyed by _id.
            List<SportHistory> sportHistoryListNew = daoSession.getSportHistoryDao()._queryUser_SportHistoryList(_id);
            synchronized (this) {
                // The first stored result wins; a concurrent duplicate query result is dropped.
                if(sportHistoryList == null) {
                    sportHistoryList = sportHistoryListNew;
                }
            }
        }
        return sportHistoryList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSportHistoryList() {
        sportHistoryList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PendingSport> getPendingSportList() {
        if (pendingSportList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as the other relation getters.
            List<PendingSport> pendingSportListNew = daoSession.getPendingSportDao()._queryUser_PendingSportList(_id);
            synchronized (this) {
                // Re-check under the lock so a list already stored is kept.
                if(pendingSportList == null) {
                    pendingSportList = pendingSportListNew;
                }
            }
        }
        return pendingSportList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPendingSportList() {
        pendingSportList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MyWeight> getMyWeightList() {
        if (myWeightList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load. After the first successful call, detaching does not stop this
            // getter.
            List<MyWeight> myWeightListNew = daoSession.getMyWeightDao()._queryUser_MyWeightList(_id);
            synchronized (this) {
                // The first stored result wins.
                if(myWeightList == null) {
                    myWeightList = myWeightListNew;
                }
            }
        }
        return myWeightList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMyWeightList() {
        myWeightList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MyGoal> getMyGoalList() {
        if (myGoalList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern. The query runs outside the lock.
            List<MyGoal> myGoalListNew = daoSession.getMyGoalDao()._queryUser_MyGoalList(_id);
            synchronized (this) {
                // Re-check under the lock keeps the first stored list.
                if(myGoalList == null) {
                    myGoalList = myGoalListNew;
                }
            }
        }
        return myGoalList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMyGoalList() {
        myGoalList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Pedometer> getPedometerList() {
        if (pedometerList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load, keyed by _id.
            List<Pedometer> pedometerListNew = daoSession.getPedometerDao()._queryUser_PedometerList(_id);
            synchronized (this) {
                // The first stored result wins.
                if(pedometerList == null) {
                    pedometerList = pedometerListNew;
                }
            }
        }
        return pedometerList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPedometerList() {
        pedometerList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Diarydb> getDiarydbList() {
        if (diarydbList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as the other relation getters.
            List<Diarydb> diarydbListNew = daoSession.getDiarydbDao()._queryUser_DiarydbList(_id);
            synchronized (this) {
                // Re-check under the lock so a list stored by another thread is not replaced.
                if(diarydbList == null) {
                    diarydbList = diarydbListNew;
                }
            }
        }
        return diarydbList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDiarydbList() {
        diarydbList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MyLines> getMyLinesList() {
        if (myLinesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy load. The cached list is returned until resetMyLinesList.
            List<MyLines> myLinesListNew = daoSession.getMyLinesDao()._queryUser_MyLinesList(_id);
            synchronized (this) {
                // The first stored result wins.
                if(myLinesList == null) {
                    myLinesList = myLinesListNew;
                }
            }
        }
        return myLinesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMyLinesList() {
        myLinesList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MyRecords> getMyRecordsList() {
        if (myRecordsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern. The query runs outside the lock.
            List<MyRecords> myRecordsListNew = daoSession.getMyRecordsDao()._queryUser_MyRecordsList(_id);
            synchronized (this) {
                // Re-check under the lock keeps the first stored list.
                if(myRecordsList == null) {
                    myRecordsList = myRecordsListNew;
                }
            }
        }
        return myRecordsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMyRecordsList() {
        myRecordsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null if __setDaoSession was never called, or was called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Cached relation lists on this object are not cleared by the delete.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment rule as delete. Cached relation lists are not reset by a refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

	/**
	 * Plain field access. Unlike the relation lists, topic has no session lookup and no reset.
	 */
	public Topic getTopic() {
		return topic;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

}
