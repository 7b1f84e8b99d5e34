/*
 * Static helpers over the body-measurement table, all going through one DAO taken from the
 * application session when the class loads. insertOrUpdate works out a yyyy-MM-dd day key in
 * GMT+8. If the user already has a row for that key that was created at or before this one, it
 * takes over that row's uuid and id so the save replaces it. Sync state lives in ASYN_STATUS.
 * setAllunSync marks pending rows with 3, getUnSyncRecords reads back statuses 0 and 3, and the
 * per-day helpers set the status or raise the fail count after a post.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyLinesDao;
import com.garbera.mq.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class MyLinesDB {
  /**
   * Both fields are read once, when the class loads, so the application instance and its DAO
   * session must already exist the first time this class is used.
   */
  private static DaoSession daoSession = MqApplication.getInstance().getDaoSession();
  private static MyLinesDao myLinesDao = daoSession.getMyLinesDao();
  public static MyLines insertOrUpdate(MyLines lines)
  {
    // The day key is formatted in GMT+8 whatever the device's zone; for example, 20:00 UTC already
    // falls on the next GMT+8 day.
    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    dateFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    Date created_at = lines.getCreated_at();
    // A missing creation time becomes now, so a day key can always be worked out.
    if (null == created_at)
    {
      created_at = new Date();
    }
    lines.setCreated_at(created_at);

    if (created_at == null || "".equals(created_at)) return lines;

    String created_at_str = dateFormater.format(new Date());
    String date_key = "";
    // A day key set by the caller wins; otherwise the key comes from the creation time.
    if (!StringUtil.isNullOrEmpty(lines.getDate_key()))
      date_key = lines.getDate_key();
    else
      date_key = dateFormater.format(created_at);

    // This finds the newest row for this user and day. A null user id finds nothing, so the save
    // becomes a new row.
    MyLines line = getMyLine(lines.getUserId(), date_key);

    if (line != null)
    {
      // Only a save created at or after the stored row takes over its uuid and id. An older save
      // keeps its own uuid, or gets a fresh one, and is stored as a separate row for the same day.
      if (lines.getCreated_at().compareTo(line.getCreated_at()) >= 0)
      {
        lines.setUuid(line.getUuid());
        lines.set_id(line.get_id());
      }
    }
    if (lines.getUuid() == null) {
      lines.setUuid(UUID.randomUUID().toString());
    }
    // Missing measurements are stored as 0 rather than null.
    if (lines.getChestLine() == null) lines.setChestLine(Float.valueOf(0.0F));
    if (lines.getWaistLine() == null) lines.setWaistLine(Float.valueOf(0.0F));
    if (lines.getThighLine() == null) lines.setThighLine(Float.valueOf(0.0F));
    if (lines.getShankLine() == null) lines.setShankLine(Float.valueOf(0.0F));
    if (lines.getArmLine() == null) lines.setArmLine(Float.valueOf(0.0F));
    if (lines.getHipLine() == null) lines.setHipLine(Float.valueOf(0.0F));

    lines.setDate_key(date_key);
    if (lines.getCreated_at() == null)
    {
      lines.setCreated_at(new Date());
    }
    // updated_at is set to now on every save, while created_at keeps the caller's value.
    lines.setUpdated_at(new Date());

    // A new row starts with a fail count of 0, which increaseFailCount later raises.
    if (lines.getFailCount() == null)
    {
      lines.setFailCount(Integer.valueOf(0));
    }
    myLinesDao.insertOrReplace(lines);
    return lines;
  }

  public static MyLines getMyLine(String userId, String date) {
    MyLines result = null;
    if ((userId != null) && (date != null))
    {
      // When several rows share the day key, the one with the latest creation time is returned.
      List myLine = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId), MyLinesDao.Properties.Date_key.eq(date)).orderDesc(MyLinesDao.Properties.Created_at).limit(1).list();
      if ((myLine != null) && (!myLine.isEmpty()))
      {
        result = (MyLines)myLine.get(0);
      }
    }
    return result;
  }

  public static MyLines getMyLatestLine(String userId)
  {
    MyLines result = null;
    if (userId != null)
    {
      // This orders by the day key text. yyyy-MM-dd keys sort in date order as text, so the result
      // is the latest day, not the latest creation time.
      List myLines = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId)).orderDesc(MyLinesDao.Properties.Date_key).limit(1).list();
      if ((myLines != null) && (!myLines.isEmpty()))
      {
        result = (MyLines)myLines.get(0);
      }
    }
    return result;
  }

  public static ArrayList<MyLines> getUserLineList(String userId)
  {
    List lineList = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId)).list();
    ArrayList result = (ArrayList)lineList;
    return result;
  }

  public static ArrayList<MyLines> getUserLineListOrder(String userId)
  {
    List lineList = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId)).orderAsc(MyLinesDao.Properties.Created_at).list();
    ArrayList result = (ArrayList)lineList;
    return result;
  }

  public static ArrayList<MyLines> getUserLineList(String userId, Date startTime, Date endTime)
  {
    // Both ends of the time range are included, and rows come back oldest first.
    List lineList = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId), MyLinesDao.Properties.Created_at.between(startTime, endTime)).orderAsc(MyLinesDao.Properties.Created_at).list();
    ArrayList result = (ArrayList)lineList;
    return result;
  }

  /**
   * Rows whose status is null or 1 are set to 3; with a null user id, rows of every user are
   * changed.
   */
  public static void setAllunSync(String userId)
  {
    StringBuilder sql = new StringBuilder();
    sql.append("update MY_LINES set ASYN_STATUS=3 where");
    if (userId != null)
    {
      sql.append(" USER_ID=? and");
    }

    sql.append(" (ASYN_STATUS is null or ASYN_STATUS=1);");

    // the user id is bound as an argument instead of being concatenated into the SQL
    Object[] bindArgs = userId != null ? new Object[] { userId } : new Object[0];
    myLinesDao.getDatabase().execSQL(sql.toString(), bindArgs);
  }
  /**
   * A null user id returns null, not an empty list, so callers need to check for null.
   */
  public static List<MyLines> getUnSyncRecords(String userId) {
    List list = null;
    if (userId != null)
    {
      StringBuilder where = new StringBuilder();
      where.append("where USER_ID=? and");
      where.append("(");
      where.append("ASYN_STATUS=3 or ");
      where.append("ASYN_STATUS=0");
      where.append(")");
      // The where clause goes after the DAO's own select, and the user id is bound to the
      // placeholder.
      list = myLinesDao.queryRaw(where.toString(), userId);
    }
    return list;
  }
  public static void deleteAll() {
    myLinesDao.deleteAll();
  }
  public static void delete(MyLines id) {
    myLinesDao.delete(id);
  }
  public static void deleteSyncSucceed(String userId) {
    // Deletes the user's rows whose status is none of 0, 3 and 4. Rows with a null status are
    // kept, because SQL inequality with null is never true.
    List<MyLines> mRecords = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(userId), MyLinesDao.Properties.AsynStatus.notEq(Integer.valueOf(0)), MyLinesDao.Properties.AsynStatus.notEq(Integer.valueOf(3))).where(MyLinesDao.Properties.AsynStatus.notEq(Integer.valueOf(4))).list();
    if (mRecords != null) {
      for (MyLines myLine : mRecords) {
        delete(myLine);
      }
    }
  }

  /**
   * Sets the sync status of the current user's rows for the day key, after a post.
   */
  public static void updateSyncState(String dateKey, int state) {
    // The user comes from MqHelper's current user id, not from a parameter.
    List<MyLines> lines = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(MqHelper.getUserId()), MyLinesDao.Properties.Date_key.eq(dateKey)).list();
    for (MyLines line : lines) {
      line.setAsynStatus(state);
    }
    // All changed rows are written together in one transaction call.
    myLinesDao.updateInTx(lines);
  }

  /**
   * Counts one more failed post on the current user's rows for the day key.
   */
  public static void increaseFailCount(String dateKey) {
    List<MyLines> lines = myLinesDao.queryBuilder().where(MyLinesDao.Properties.UserId.eq(MqHelper.getUserId()), MyLinesDao.Properties.Date_key.eq(dateKey)).list();
    for (MyLines line : lines) {
      // A null count counts as 0, so the first failure sets it to 1.
      line.setFailCount(line.getFailCount() == null ? 1 : line.getFailCount() + 1);
    }
    myLinesDao.updateInTx(lines);
  }
}
