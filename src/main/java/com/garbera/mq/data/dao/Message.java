/*
 * Holds the fields of one message and can be passed between Android components as a Parcelable.
 * The 23 plain fields are filled by the full constructor or the setters. __setDaoSession attaches
 * a session; after that, getCustomStyle lazily loads the HighLightModel rows for this _id, and
 * delete, update and refresh forward to MessageDao. writeToParcel and the private Parcel
 * constructor use one fixed field order and carry only those 23 fields, so a copy rebuilt from a
 * Parcel has no session until one is attached again.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.TopicReply;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table MESSAGE.
 */
public class Message implements Parcelable {

    private String _id;
    private Integer type;
    private String content;
    private Date created_at;
    private Integer read;
    private String icon;
    private String nickname;
    private String reply;
    private String reference;
    private String toUserName;
    private String diaryId;
    private String fromId;
    private String topicId;
    private String score;
    /**
     * isEditor and isSelected are boxed, so null is a third state distinct from false, and the
     * Parcel round trip keeps it.
     */
    private Boolean isEditor;
    private Boolean isSelected;
    private Integer expert;
    private String award;
    private String topicTitle;
    private String topicReplyContent;
    private Integer highlightStart;
    private Integer highlightend;
    private String userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDao myDao;

    /**
     * diary, topic, topicReply and customStylee come with the message from the server and are not
     * columns. customStylee is saved row by row into HIGH_LIGHT_MODEL, from where customStyle is
     * loaded.
     */
    private Diary diary;
    private Topic topic;
    private TopicReply topicReply;
    private List<HighLightModel> customStylee;
    /**
     * Cached result of getCustomStyle; null means the list is not loaded yet.
     */
    private List<HighLightModel> customStyle;

    public Message() {
    }

    public Message(String _id) {
        this._id = _id;
    }

    /**
     * Sets only the 23 plain fields; the session, the DAO and the five object and list fields stay
     * null until set separately.
     */
    public Message(String _id, Integer type, String content, Date created_at, Integer read, String icon, String nickname, String reply, String reference, String toUserName, String diaryId, String fromId, String topicId, String score, Boolean isEditor, Boolean isSelected, Integer expert, String award, String topicTitle, String topicReplyContent, Integer highlightStart, Integer highlightend, String userId) {
        this._id = _id;
        this.type = type;
        this.content = content;
        this.created_at = created_at;
        this.read = read;
        this.icon = icon;
        this.nickname = nickname;
        this.reply = reply;
        this.reference = reference;
        this.toUserName = toUserName;
        this.diaryId = diaryId;
        this.fromId = fromId;
        this.topicId = topicId;
        this.score = score;
        this.isEditor = isEditor;
        this.isSelected = isSelected;
        this.expert = expert;
        this.award = award;
        this.topicTitle = topicTitle;
        this.topicReplyContent = topicReplyContent;
        this.highlightStart = highlightStart;
        this.highlightend = highlightend;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao follows the session, so passing null clears both, and delete, update, refresh and
        // an unloaded getCustomStyle then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Boolean getIsEditor() {
        return isEditor;
    }

    public void setIsEditor(Boolean isEditor) {
        this.isEditor = isEditor;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getExpert() {
        return expert;
    }

    public void setExpert(Integer expert) {
        this.expert = expert;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicReplyContent() {
        return topicReplyContent;
    }

    public void setTopicReplyContent(String topicReplyContent) {
        this.topicReplyContent = topicReplyContent;
    }

    public Integer getHighlightStart() {
        return highlightStart;
    }

    public void setHighlightStart(Integer highlightStart) {
        this.highlightStart = highlightStart;
    }

    public Integer getHighlightend() {
        return highlightend;
    }

    public void setHighlightend(Integer highlightend) {
        this.highlightend = highlightend;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public TopicReply getTopicReply() {
        return topicReply;
    }

    public void setTopicReply(TopicReply topicReply) {
        this.topicReply = topicReply;
    }

    public List<HighLightModel> getCustomStylee() {
        return customStylee;
    }

    public void setCustomStylee(List<HighLightModel> customStylee) {
        this.customStylee = customStylee;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<HighLightModel> getCustomStyle() {
        if (customStyle == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The re-check under
            // the lock keeps the first result and drops later ones, so every caller then sees the
            // same list.
            HighLightModelDao targetDao = daoSession.getHighLightModelDao();
            List<HighLightModel> customStyleNew = targetDao._queryMessage_CustomStyle(_id);
            synchronized (this) {
                if(customStyle == null) {
                    customStyle = customStyleNew;
                }
            }
        }
        // Later calls return this cached list even if HIGH_LIGHT_MODEL has changed since it was
        // loaded.
        return customStyle;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCustomStyle() {
        // Synchronized like the assignment in getCustomStyle, so a reset cannot interleave with a
        // concurrent load inside the lock.
        customStyle = null;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Every column travels; the write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, while boxed Integer, Boolean and Date go through
        // writeValue, which tags each value with its type so a null comes back as null.
        // daoSession, myDao, diary, topic, topicReply, customStylee and customStyle are not
        // written.
        dest.writeString(_id);
        dest.writeValue(type);
        dest.writeString(content);
        dest.writeValue(created_at);
        dest.writeValue(read);
        dest.writeString(icon);
        dest.writeString(nickname);
        dest.writeString(reply);
        dest.writeString(reference);
        dest.writeString(toUserName);
        dest.writeString(diaryId);
        dest.writeString(fromId);
        dest.writeString(topicId);
        dest.writeString(score);
        dest.writeValue(isEditor);
        dest.writeValue(isSelected);
        dest.writeValue(expert);
        dest.writeString(award);
        dest.writeString(topicTitle);
        dest.writeString(topicReplyContent);
        dest.writeValue(highlightStart);
        dest.writeValue(highlightend);
        dest.writeString(userId);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Message from a Parcel.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        public Message[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Message[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a shifted read would load one
     * field's data into another. readValue returns Object, which is why each read is cast, and
     * each class's loader lets it resolve the value type.
     */
    private Message(Parcel in) {
        _id = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        // Date is Serializable, so writeValue and readValue carry it through that path.
        created_at = (Date) in.readValue(Date.class.getClassLoader());
        read = (Integer) in.readValue(Integer.class.getClassLoader());
        icon = in.readString();
        nickname = in.readString();
        reply = in.readString();
        reference = in.readString();
        toUserName = in.readString();
        diaryId = in.readString();
        fromId = in.readString();
        topicId = in.readString();
        score = in.readString();
        isEditor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        expert = (Integer) in.readValue(Integer.class.getClassLoader());
        award = in.readString();
        topicTitle = in.readString();
        topicReplyContent = in.readString();
        highlightStart = (Integer) in.readValue(Integer.class.getClassLoader());
        highlightend = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = in.readString();
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a Message built by a constructor or from a
        // Parcel throws here until it is attached.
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
        // Writes this entity's fields over the stored row that has the same key.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads the fields from the stored row, replacing any unsaved changes held in memory.
        myDao.refresh(this);
    }

}
