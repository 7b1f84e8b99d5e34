package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Column metadata for MY_GOAL, used to build queries such as the USER_ID lookup.
 */
public class MyGoalDao$Properties {
    /**
     * The first argument is the column index and must match the CREATE TABLE order and the cursor
     * offsets. The true flag marks the primary key.
     */
    public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
    public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
    public final static Property StartWeight = new Property(2, String.class, "startWeight", false, "START_WEIGHT");
    public final static Property GoalWeight = new Property(3, String.class, "goalWeight", false, "GOAL_WEIGHT");
    public final static Property Height = new Property(4, String.class, "height", false, "HEIGHT");
    public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
    public final static Property Start_at = new Property(6, Date.class, "start_at", false, "START_AT");
    public final static Property End_at = new Property(7, Date.class, "end_at", false, "END_AT");
    public final static Property ActivyIntensity = new Property(8, Integer.class, "activyIntensity", false, "ACTIVY_INTENSITY");
    public final static Property Sex = new Property(9, Integer.class, "sex", false, "SEX");
    public final static Property Degree = new Property(10, Integer.class, "degree", false, "DEGREE");
    public final static Property Days = new Property(11, Integer.class, "days", false, "DAYS");
    public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
    public final static Property ConsumePerDay = new Property(13, Integer.class, "consumePerDay", false, "CONSUME_PER_DAY");
    public final static Property IntakePerDay = new Property(14, Integer.class, "intakePerDay", false, "INTAKE_PER_DAY");
    public final static Property Base = new Property(15, Integer.class, "base", false, "BASE");
    public final static Property Updated_at = new Property(16, Date.class, "updated_at", false, "UPDATED_AT");
    public final static Property AsynStatus = new Property(17, Integer.class, "asynStatus", false, "ASYN_STATUS");
    /**
     * The column name must match the indexed USER_ID column so that lookups by user can use the
     * index.
     */
    public final static Property UserId = new Property(18, String.class, "userId", false, "USER_ID");
    public final static Property FailCount = new Property(19, Integer.class, "failCount", false, "FAIL_COUNT");
}
