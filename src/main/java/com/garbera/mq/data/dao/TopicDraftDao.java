/*
 * Maps TOPIC_DRAFT rows to and from TopicDraft objects through greenDAO's AbstractDao hooks. The
 * six columns appear in the same order in Properties, in CREATE TABLE, in the 1-based bind
 * positions of bindValues and in the cursor offsets of both readEntity methods, so a change to one
 * must be made in all of them. The _ID key is generated by SQLite when a draft is inserted with a
 * null _id, and updateKeyAfterInsert then writes it back into the entity so later updates and
 * deletes can find the row.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TOPIC_DRAFT.
*/
public class TopicDraftDao extends AbstractDao<TopicDraft, Long> {

    public static final String TABLENAME = "TOPIC_DRAFT";

    /**
     * Properties of entity TopicDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is the first column, read at offset + 0 by both readKey and readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property TopicTitle = new Property(1, String.class, "topicTitle", false, "TOPIC_TITLE");
        public final static Property TopicContent = new Property(2, String.class, "topicContent", false, "TOPIC_CONTENT");
        public final static Property TopicPhotos = new Property(3, String.class, "topicPhotos", false, "TOPIC_PHOTOS");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        public final static Property TodayTopicId = new Property(5, String.class, "todayTopicId", false, "TODAY_TOPIC_ID");
    };

    public TopicDraftDao(DaoConfig config) {
        super(config);
    }
    
    public TopicDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted draft, so a new draft always
        // gets a number larger than any id used before.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_DRAFT' (" + //
                "'_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "'TOPIC_TITLE' TEXT," + // 1: topicTitle
                "'TOPIC_CONTENT' TEXT," + // 2: topicContent
                "'TOPIC_PHOTOS' TEXT," + // 3: topicPhotos
                "'GROUP_ID' TEXT," + // 4: groupId
                "'TODAY_TOPIC_ID' TEXT);"); // 5: todayTopicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC_DRAFT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TopicDraft entity) {
        // The reused statement is cleared so that a null _id stays unbound and the database
        // generates the key, instead of reusing the previous draft's id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind position is the Properties index plus one: _id (index 0) binds at 1 and
            // todayTopicId (index 5) at 6.
            stmt.bindLong(1, _id);
        }
 
        String topicTitle = entity.getTopicTitle();
        if (topicTitle != null) {
            stmt.bindString(2, topicTitle);
        }
 
        String topicContent = entity.getTopicContent();
        if (topicContent != null) {
            stmt.bindString(3, topicContent);
        }
 
        String topicPhotos = entity.getTopicPhotos();
        if (topicPhotos != null) {
            stmt.bindString(4, topicPhotos);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
 
        String todayTopicId = entity.getTodayTopicId();
        if (todayTopicId != null) {
            stmt.bindString(6, todayTopicId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key, though the generated key column is filled on every insert.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopicDraft readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL becomes null instead of 0 or an empty
        // value.
        TopicDraft entity = new TopicDraft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topicContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topicPhotos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // todayTopicId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopicDraft entity, int offset) {
        // Overwrites every field of the given instance, including setting fields back to null for
        // NULL columns.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopicTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopicContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopicPhotos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTodayTopicId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TopicDraft entity, long rowId) {
        // Copies the generated id into the draft; for example, a first draft saved into an empty
        // table receives _id 1, and 1 is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TopicDraft entity) {
        // A null entity, or a draft not yet inserted, yields a null key.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows drafts loaded from the database to be modified and saved again
        // through the update hooks.
        return true;
    }
    
}
