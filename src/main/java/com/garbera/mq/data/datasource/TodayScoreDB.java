/*
 * Stores daily point tasks, one row per type, counting how often each was done (done) against a
 * daily limit (numPerDay). Lookups by type use unique() and rely on a single row per type.
 * checkIsDone and done read and bump the count, and isTodayScore compares recordtime with the
 * current date. loginoutAsVisitor hands every row to the "visitor" user.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.dao.TodayScoreDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TodayScoreDB {

  public static TodayScoreDao getDao() {
    return MqApplication.getInstance().getDaoSession().getTodayScoreDao();
  }

  public static void insertOrReplace(TodayScore todayScore) {
    getDao().insertOrReplace(todayScore);
  }

  public static void insertOrReplaceInTx(List<TodayScore> todayScores) {
    for (int i = 0; i < todayScores.size(); i++) {
      // Stamps every row with the current time and the signed-in user before one transactional
      // write.
      todayScores.get(i).setRecordtime(new Date().getTime());
      todayScores.get(i).setUserid(MqHelper.getUserId());
    }
    getDao().insertOrReplaceInTx(todayScores);
  }

  public static void clear() {
    getDao().deleteAll();
  }

  public static List<TodayScore> getAll() {
    return getDao().loadAll();
  }

  /**
   * 每日签到是否完成
   */
  public static boolean isSigninToday() {
    TodayScore todayScore = getDao().queryBuilder().where(TodayScoreDao.Properties.Type.eq(0))
        .unique();
    // Only a done of exactly 1 counts as signed in.
    if (todayScore != null && todayScore.getDone() != null && todayScore.getDone() == 1) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isExsit(int type) {
    TodayScore todayScore = getDao().queryBuilder().where(TodayScoreDao.Properties.Type.eq(type))
        .unique();
    if (todayScore != null)
      return true;
    return false;
  }

  public static boolean isTodayScore(int type) {
    TodayScore todayScore = getDao().queryBuilder().where(TodayScoreDao.Properties.Type.eq(type))
        .unique();
    if (todayScore != null && todayScore.getRecordtime() != null && isToday(todayScore.getRecordtime())) {
      return true;
    }

    return false;
  }

  /**
   * 检查当天是否做到次数,true为已到,false为未达到,交易类型没有加载到直接返回true
   * 
   * @param type 类型
   */
  public static boolean checkIsDone(int type) {
    TodayScore todayScore = getDao().queryBuilder().where(TodayScoreDao.Properties.Type.eq(type))
        .unique();
    // A null done or numPerDay also reports true, so that type is treated as used up. Example:
    // done 3 with numPerDay 3 gives true, and done 2 gives false.
    if (todayScore != null && todayScore.getDone() != null && todayScore.getNumPerDay() != null) {
      if (todayScore.getNumPerDay() == -1) {// 无次数限制
        return false;
      }
      // A numPerDay of 0, or below 0 other than -1, never counts as reached.
      if (todayScore.getNumPerDay() > 0
          && todayScore.getDone() >= todayScore.getNumPerDay()) {
        return true;
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * 做完了
   */
  public static void done(int type) {
    TodayScore todayScore = getDao().queryBuilder().where(TodayScoreDao.Properties.Type.eq(type))
        .unique();
    if (todayScore == null) {
      return;
    } else if (todayScore.getDone() == null || todayScore.getNumPerDay() == null) {
      return;
    } else if (todayScore.getNumPerDay() == -1) {// 无限制
      return;
    }
    // Only limited types count up; for example, done 2 becomes 3 and is saved.
    todayScore.setDone(todayScore.getDone() + 1);
    insertOrReplace(todayScore);
  }

  private static boolean isToday(long time) {
    // A recordtime of -1 is never today.
    if (time == -1)
      return false;
    // Compares the yyyy-MM-dd text of both times in the device's default time zone, so any two
    // moments on the same calendar day match.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    Date d1 = new Date(time);
    Date d2 = new Date();
    if (df.format(d1).equals(df.format(d2))) {
      return true;
    }
    return false;
  }

  public static boolean isCurrentAccount() {
    // True when any row belongs to the signed-in user.
    return getDao().queryBuilder().where(TodayScoreDao.Properties.Userid.eq(MqHelper.getUserId()))
        .list().size() > 0;
  }

  /**
   * Also resets every recordtime to now.
   */
  public static void loginoutAsVisitor() {
    List<TodayScore> list = getAll();
    for (TodayScore todayScore : list) {
      todayScore.setRecordtime(new Date().getTime());
      todayScore.setUserid("visitor");
    }
    getDao().insertOrReplaceInTx(list);
  }
}
