/*
 * Maps User objects to the 32-column USER table through AbstractDao, keyed by a String _id that
 * the caller supplies rather than SQLite. bindValues writes each non-null field into parameters 1
 * to 32, turning Booleans into 1 or 0 and Dates into epoch milliseconds. readKey and the two
 * readEntity methods undo these conversions, reading cursor columns offset to offset+31. Every
 * Properties ordinal, CREATE TABLE column, bind index and cursor offset must stay in step. The
 * DaoSession given to the second constructor is kept and handed to each entity in attachEntity.
 */
package com.garbera.mq.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table USER.
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is a String, matching AbstractDao's second type argument; getKey,
         * readKey and updateKeyAfterInsert all return this value.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Age = new Property(3, Integer.class, "age", false, "AGE");
        public final static Property Sex = new Property(4, Integer.class, "sex", false, "SEX");
        /**
         * Idols and Fans are Long and are read back with getLong, while the Integer properties are
         * read with getInt.
         */
        public final static Property Idols = new Property(5, Long.class, "idols", false, "IDOLS");
        public final static Property Fans = new Property(6, Long.class, "fans", false, "FANS");
        public final static Property Contact = new Property(7, String.class, "contact", false, "CONTACT");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property Height = new Property(9, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, String.class, "weight", false, "WEIGHT");
        public final static Property Birthday = new Property(11, String.class, "birthday", false, "BIRTHDAY");
        public final static Property ActivyIntensity = new Property(12, Integer.class, "activyIntensity", false, "ACTIVY_INTENSITY");
        public final static Property Token = new Property(13, String.class, "token", false, "TOKEN");
        /**
         * Boolean properties such as this one are stored as INTEGER 0 or 1, not as text.
         */
        public final static Property LoginStatus = new Property(14, Boolean.class, "loginStatus", false, "LOGIN_STATUS");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch, so comparisons and
         * ordering on this column work on numbers.
         */
        public final static Property LastLogin_at = new Property(15, Date.class, "lastLogin_at", false, "LAST_LOGIN_AT");
        public final static Property AsynStatus = new Property(16, Boolean.class, "asynStatus", false, "ASYN_STATUS");
        public final static Property LastGetMsg_at = new Property(17, Date.class, "lastGetMsg_at", false, "LAST_GET_MSG_AT");
        public final static Property Bmi = new Property(18, Float.class, "bmi", false, "BMI");
        public final static Property IsFollow = new Property(19, Integer.class, "isFollow", false, "IS_FOLLOW");
        public final static Property Diaries = new Property(20, Integer.class, "diaries", false, "DIARIES");
        public final static Property Topics = new Property(21, Integer.class, "topics", false, "TOPICS");
        public final static Property FirstLogin = new Property(22, Integer.class, "firstLogin", false, "FIRST_LOGIN");
        public final static Property Expert = new Property(23, Integer.class, "expert", false, "EXPERT");
        public final static Property IsEditor = new Property(24, Boolean.class, "isEditor", false, "IS_EDITOR");
        public final static Property IsSyncFail = new Property(25, Integer.class, "isSyncFail", false, "IS_SYNC_FAIL");
        public final static Property Status = new Property(26, Integer.class, "status", false, "STATUS");
        public final static Property Mail = new Property(27, String.class, "mail", false, "MAIL");
        public final static Property Qq = new Property(28, String.class, "qq", false, "QQ");
        public final static Property Weibo = new Property(29, String.class, "weibo", false, "WEIBO");
        public final static Property Wechat = new Property(30, String.class, "wechat", false, "WECHAT");
        public final static Property Provider = new Property(31, String.class, "provider", false, "PROVIDER");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if USER already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is TEXT PRIMARY KEY NOT NULL, so a User whose _id is null cannot be inserted. Two
        // new rows with the same _id also cannot both be inserted.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "'NICKNAME' TEXT," + // 1: nickname
                "'ICON' TEXT," + // 2: icon
                "'AGE' INTEGER," + // 3: age
                "'SEX' INTEGER," + // 4: sex
                "'IDOLS' INTEGER," + // 5: idols
                "'FANS' INTEGER," + // 6: fans
                "'CONTACT' TEXT," + // 7: contact
                "'PHONE' TEXT," + // 8: phone
                "'HEIGHT' TEXT," + // 9: height
                "'WEIGHT' TEXT," + // 10: weight
                "'BIRTHDAY' TEXT," + // 11: birthday
                "'ACTIVY_INTENSITY' INTEGER," + // 12: activyIntensity
                "'TOKEN' TEXT," + // 13: token
                "'LOGIN_STATUS' INTEGER," + // 14: loginStatus
                "'LAST_LOGIN_AT' INTEGER," + // 15: lastLogin_at
                "'ASYN_STATUS' INTEGER," + // 16: asynStatus
                "'LAST_GET_MSG_AT' INTEGER," + // 17: lastGetMsg_at
                "'BMI' REAL," + // 18: bmi
                "'IS_FOLLOW' INTEGER," + // 19: isFollow
                "'DIARIES' INTEGER," + // 20: diaries
                "'TOPICS' INTEGER," + // 21: topics
                "'FIRST_LOGIN' INTEGER," + // 22: firstLogin
                "'EXPERT' INTEGER," + // 23: expert
                "'IS_EDITOR' INTEGER," + // 24: isEditor
                "'IS_SYNC_FAIL' INTEGER," + // 25: isSyncFail
                "'STATUS' INTEGER," + // 26: status
                "'MAIL' TEXT," + // 27: mail
                "'QQ' TEXT," + // 28: qq
                "'WEIBO' TEXT," + // 29: weibo
                "'WECHAT' TEXT," + // 30: wechat
                "'PROVIDER' TEXT);"); // 31: provider
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing all parameters first makes each null field below go in as SQL NULL instead of a
        // value left from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        // The key is bound first, as parameter 1, to match table column 0; bind indices here are
        // always the Properties ordinal plus one.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            // bindLong widens the Integer, so an age of 30 is stored as INTEGER 30 and read back
            // with getInt.
            stmt.bindLong(4, age);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(5, sex);
        }
 
        Long idols = entity.getIdols();
        if (idols != null) {
            stmt.bindLong(6, idols);
        }
 
        Long fans = entity.getFans();
        if (fans != null) {
            stmt.bindLong(7, fans);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(8, contact);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(10, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
 
        Integer activyIntensity = entity.getActivyIntensity();
        if (activyIntensity != null) {
            stmt.bindLong(13, activyIntensity);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(14, token);
        }
 
        Boolean loginStatus = entity.getLoginStatus();
        if (loginStatus != null) {
            // true becomes 1 and false becomes 0; on the way back, readEntity treats any non-zero
            // value as true.
            stmt.bindLong(15, loginStatus ? 1l: 0l);
        }
 
        Date lastLogin_at = entity.getLastLogin_at();
        if (lastLogin_at != null) {
            // getTime gives milliseconds since the epoch, and readEntity rebuilds the Date from
            // that number, so the value round-trips to the millisecond.
            stmt.bindLong(16, lastLogin_at.getTime());
        }
 
        Boolean asynStatus = entity.getAsynStatus();
        if (asynStatus != null) {
            stmt.bindLong(17, asynStatus ? 1l: 0l);
        }
 
        Date lastGetMsg_at = entity.getLastGetMsg_at();
        if (lastGetMsg_at != null) {
            stmt.bindLong(18, lastGetMsg_at.getTime());
        }
 
        Float bmi = entity.getBmi();
        if (bmi != null) {
            // The Float is widened to double for the REAL column and narrowed again by getFloat on
            // read.
            stmt.bindDouble(19, bmi);
        }
 
        Integer isFollow = entity.getIsFollow();
        if (isFollow != null) {
            stmt.bindLong(20, isFollow);
        }
 
        Integer diaries = entity.getDiaries();
        if (diaries != null) {
            stmt.bindLong(21, diaries);
        }
 
        Integer topics = entity.getTopics();
        if (topics != null) {
            stmt.bindLong(22, topics);
        }
 
        Integer firstLogin = entity.getFirstLogin();
        if (firstLogin != null) {
            stmt.bindLong(23, firstLogin);
        }
 
        Integer expert = entity.getExpert();
        if (expert != null) {
            stmt.bindLong(24, expert);
        }
 
        Boolean isEditor = entity.getIsEditor();
        if (isEditor != null) {
            stmt.bindLong(25, isEditor ? 1l: 0l);
        }
 
        Integer isSyncFail = entity.getIsSyncFail();
        if (isSyncFail != null) {
            stmt.bindLong(26, isSyncFail);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(27, status);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(28, mail);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(29, qq);
        }
 
        String weibo = entity.getWeibo();
        if (weibo != null) {
            stmt.bindString(30, weibo);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(31, wechat);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            // Parameter 32 is the last column, PROVIDER, so an added column would take parameter
            // 33 and cursor offset+32.
            stmt.bindString(32, provider);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        // The base attach step runs first. Then the entity receives this DAO's stored session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the String key from the entity's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset shifts all 32 columns together: with offset 5, nickname comes from column 6 and
        // provider from column 36. Boolean columns decode as getShort != 0, and Date columns are
        // rebuilt from their stored milliseconds.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // age
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // idols
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fans
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contact
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // height
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // birthday
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // activyIntensity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // token
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // loginStatus
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // lastLogin_at
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // asynStatus
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // lastGetMsg_at
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // bmi
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isFollow
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // diaries
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // topics
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // firstLogin
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // expert
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isEditor
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // isSyncFail
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // status
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // mail
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // qq
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // weibo
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // wechat
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // provider
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User, including _id, from the same columns. A NULL
        // column sets the field to null rather than leaving its old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIdols(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFans(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setContact(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirthday(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActivyIntensity(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setToken(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Same decode as the constructor path: any non-zero short becomes true, and 0 becomes
        // false.
        entity.setLoginStatus(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        // A new Date is built on each read from the stored milliseconds.
        entity.setLastLogin_at(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setAsynStatus(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setLastGetMsg_at(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setBmi(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setIsFollow(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setDiaries(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTopics(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setFirstLogin(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setExpert(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setIsEditor(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsSyncFail(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setStatus(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setMail(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQq(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setWeibo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWechat(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setProvider(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // rowId is ignored because the key is the caller-given _id string, not the SQLite row id;
        // the entity is left unchanged and its _id is returned as the key.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
