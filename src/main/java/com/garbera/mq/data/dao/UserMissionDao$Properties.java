package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity UserMission.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class UserMissionDao$Properties {
  /**
   * The first argument is the column ordinal and must match the column's position in createTable
   * and its cursor offset. The true flag marks _id as the primary key, the only one in this
   * entity.
   */
  public static final Property _id = new Property(0, String.class, "_id", true, "_ID");
  public static final Property Mission = new Property(1, String.class, "mission", false, "MISSION");
  public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
  public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
  public static final Property Method = new Property(4, String.class, "method", false, "METHOD");
  public static final Property Started_at = new Property(5, String.class, "started_at", false, "STARTED_AT");
  public static final Property Ended_at = new Property(6, String.class, "ended_at", false, "ENDED_AT");
  public static final Property TotalDays = new Property(7, Integer.class, "totalDays", false, "TOTAL_DAYS");
  public static final Property Degree = new Property(8, Integer.class, "degree", false, "DEGREE");
  public static final Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
  public static final Property UsermissionId = new Property(10, String.class, "usermissionId", false, "USERMISSION_ID");
  public static final Property _v = new Property(11, Integer.class, "_v", false, "_V");
  public static final Property Status = new Property(12, Integer.class, "status", false, "STATUS");
  /**
   * Declared Boolean but stored in an INTEGER column as 1 or 0.
   */
  public static final Property AsynStatus = new Property(13, Boolean.class, "asynStatus", false, "ASYN_STATUS");
  public static final Property AlarmStatus = new Property(14, Integer.class, "alarmStatus", false, "ALARM_STATUS");
  public static final Property Timestamp = new Property(15, Long.class, "timestamp", false, "TIMESTAMP");
  public static final Property Creatime = new Property(16, Long.class, "creatime", false, "CREATIME");
  /**
   * USER_ID is NOT NULL and is the column _queryUser_Missions filters on.
   */
  public static final Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
}
