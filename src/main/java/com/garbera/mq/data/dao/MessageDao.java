/*
 * Maps Message objects to rows of the SQLite MESSAGE table and back, on top of greenDAO's
 * AbstractDao keyed by the String _id. Four places describe the same 23 columns: the Properties
 * ordinals, the column order in createTable, the 1-based bind indexes in bindValues, and the
 * 0-based cursor offsets in both readEntity overloads. A column that is added or moved must
 * therefore change in all of them together. Dates travel as epoch milliseconds and Booleans as 0
 * or 1 integers. Attached entities receive the DAO's session, and a cached query returns the
 * messages whose USER_ID matches a given value.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table MESSAGE.
*/
public class MessageDao extends AbstractDao<Message, String> {

    /**
     * createTable and dropTable spell the table name out as a literal rather than reading this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the cursor offset used in readEntity and one less than the bind
         * index in bindValues, e.g. Content is ordinal 2, read at offset + 2 and bound at index 3.
         * Only _id is flagged as the key.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Declared as Date but kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Read = new Property(4, Integer.class, "read", false, "READ");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Nickname = new Property(6, String.class, "nickname", false, "NICKNAME");
        public final static Property Reply = new Property(7, String.class, "reply", false, "REPLY");
        public final static Property Reference = new Property(8, String.class, "reference", false, "REFERENCE");
        public final static Property ToUserName = new Property(9, String.class, "toUserName", false, "TO_USER_NAME");
        public final static Property DiaryId = new Property(10, String.class, "diaryId", false, "DIARY_ID");
        public final static Property FromId = new Property(11, String.class, "fromId", false, "FROM_ID");
        public final static Property TopicId = new Property(12, String.class, "topicId", false, "TOPIC_ID");
        public final static Property Score = new Property(13, String.class, "score", false, "SCORE");
        /**
         * IsEditor and IsSelected are Boolean fields held in INTEGER columns as 1 or 0.
         */
        public final static Property IsEditor = new Property(14, Boolean.class, "isEditor", false, "IS_EDITOR");
        public final static Property IsSelected = new Property(15, Boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property Expert = new Property(16, Integer.class, "expert", false, "EXPERT");
        public final static Property Award = new Property(17, String.class, "award", false, "AWARD");
        public final static Property TopicTitle = new Property(18, String.class, "topicTitle", false, "TOPIC_TITLE");
        public final static Property TopicReplyContent = new Property(19, String.class, "topicReplyContent", false, "TOPIC_REPLY_CONTENT");
        public final static Property HighlightStart = new Property(20, Integer.class, "highlightStart", false, "HIGHLIGHT_START");
        public final static Property Highlightend = new Property(21, Integer.class, "highlightend", false, "HIGHLIGHTEND");
        /**
         * USER_ID is the column behind IDX_MESSAGE_USER_ID and the filter used by
         * _queryUser_MessageList.
         */
        public final static Property UserId = new Property(22, String.class, "userId", false, "USER_ID");
    };

    /**
     * Set only by the two-argument constructor and handed to entities in attachEntity; it stays
     * null when the one-argument constructor built this DAO.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryUser_MessageList and reused on every later call; creation
     * is guarded by the DAO's own monitor.
     */
    private Query<Message> user_MessageListQuery;

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session in a field as well as passing it up, because attachEntity needs it later.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on the index statement, so with ifNotExists true a repeat call
        // leaves both the table and the index alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals; _ID is the text primary key and must be
        // non-null, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'TYPE' INTEGER," + // 1: type
                "'CONTENT' TEXT," + // 2: content
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'READ' INTEGER," + // 4: read
                "'ICON' TEXT," + // 5: icon
                "'NICKNAME' TEXT," + // 6: nickname
                "'REPLY' TEXT," + // 7: reply
                "'REFERENCE' TEXT," + // 8: reference
                "'TO_USER_NAME' TEXT," + // 9: toUserName
                "'DIARY_ID' TEXT," + // 10: diaryId
                "'FROM_ID' TEXT," + // 11: fromId
                "'TOPIC_ID' TEXT," + // 12: topicId
                "'SCORE' TEXT," + // 13: score
                "'IS_EDITOR' INTEGER," + // 14: isEditor
                "'IS_SELECTED' INTEGER," + // 15: isSelected
                "'EXPERT' INTEGER," + // 16: expert
                "'AWARD' TEXT," + // 17: award
                "'TOPIC_TITLE' TEXT," + // 18: topicTitle
                "'TOPIC_REPLY_CONTENT' TEXT," + // 19: topicReplyContent
                "'HIGHLIGHT_START' INTEGER," + // 20: highlightStart
                "'HIGHLIGHTEND' INTEGER," + // 21: highlightend
                "'USER_ID' TEXT);"); // 22: userId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_USER_ID ON MESSAGE" +
                " (USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only the table is named; SQLite drops a table's indexes along with it, so
        // IDX_MESSAGE_USER_ID goes too.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Bindings persist on a reused SQLiteStatement, so they are cleared first; a null field is
        // then left unbound and written as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based and equal the Property ordinal plus one.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date is stored as its epoch milliseconds, e.g. a Date 1000 ms after the epoch is
            // written as 1000.
            stmt.bindLong(4, created_at.getTime());
        }
 
        Integer read = entity.getRead();
        if (read != null) {
            stmt.bindLong(5, read);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(8, reply);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(9, reference);
        }
 
        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(10, toUserName);
        }
 
        String diaryId = entity.getDiaryId();
        if (diaryId != null) {
            stmt.bindString(11, diaryId);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(12, fromId);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(13, topicId);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(14, score);
        }
 
        Boolean isEditor = entity.getIsEditor();
        if (isEditor != null) {
            // true is written as 1 and false as 0.
            stmt.bindLong(15, isEditor ? 1l: 0l);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(16, isSelected ? 1l: 0l);
        }
 
        Integer expert = entity.getExpert();
        if (expert != null) {
            stmt.bindLong(17, expert);
        }
 
        String award = entity.getAward();
        if (award != null) {
            stmt.bindString(18, award);
        }
 
        String topicTitle = entity.getTopicTitle();
        if (topicTitle != null) {
            stmt.bindString(19, topicTitle);
        }
 
        String topicReplyContent = entity.getTopicReplyContent();
        if (topicReplyContent != null) {
            stmt.bindString(20, topicReplyContent);
        }
 
        Integer highlightStart = entity.getHighlightStart();
        if (highlightStart != null) {
            stmt.bindLong(21, highlightStart);
        }
 
        Integer highlightend = entity.getHighlightend();
        if (highlightend != null) {
            stmt.bindLong(22, highlightend);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(23, userId);
        }
    }

    @Override
    protected void attachEntity(Message entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the Message carries this DAO's session, which is null if
        // the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset 0; a NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Builds a new Message from 23 columns starting at offset, so it can read a row whose
        // Message columns do not begin at column 0. Each NULL cell becomes a null field.
        // CREATED_AT is read back as epoch milliseconds, and any nonzero boolean cell reads as
        // true.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // read
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reply
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reference
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toUserName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // diaryId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fromId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // topicId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // score
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isEditor
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isSelected
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // expert
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // award
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // topicTitle
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // topicReplyContent
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // highlightStart
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // highlightend
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing Message in place, using the same column layout as
        // the constructing overload; a NULL cell clears the field to null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setRead(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReply(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReference(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDiaryId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFromId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTopicId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScore(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero stored value reads back as true, not only 1.
        entity.setIsEditor(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSelected(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setExpert(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAward(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTopicTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTopicReplyContent(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHighlightStart(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setHighlightend(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setUserId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Message entity, long rowId) {
        // The key is the entity's own _id string, not the SQLite rowId, so rowId is ignored and
        // _id must be set before insert because the column is NOT NULL.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Message entity) {
        // A null entity yields a null key instead of failing on the getter.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that Message objects can be changed after they are created.
        return true;
    }
    
    /** Internal query to resolve the "messageList" to-many relationship of User. */
    public List<Message> _queryUser_MessageList(String userId) {
        // Locking on the DAO keeps two threads from building the cached query at once; the
        // eq(null) condition only creates parameter slot 0, which each call fills.
        synchronized (this) {
            if (user_MessageListQuery == null) {
                QueryBuilder<Message> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_MessageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting parameter 0
        // here does not disturb a caller on another thread; the result holds every Message whose
        // USER_ID equals userId.
        Query<Message> query = user_MessageListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
