package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Column metadata for MY_LINES, used to build queries such as the USER_ID lookup.
 */
public class MyLinesDao$Properties {
    /**
     * The first argument is the column index and must match the CREATE TABLE order. The true flag
     * marks the primary key.
     */
    public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
    public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
    /**
     * Float here pairs with the REAL column and the bindDouble and getFloat calls in the DAO.
     */
    public final static Property ChestLine = new Property(2, Float.class, "chestLine", false, "CHEST_LINE");
    public final static Property WaistLine = new Property(3, Float.class, "waistLine", false, "WAIST_LINE");
    public final static Property HipLine = new Property(4, Float.class, "hipLine", false, "HIP_LINE");
    public final static Property ArmLine = new Property(5, Float.class, "armLine", false, "ARM_LINE");
    public final static Property ThighLine = new Property(6, Float.class, "thighLine", false, "THIGH_LINE");
    public final static Property ShankLine = new Property(7, Float.class, "shankLine", false, "SHANK_LINE");
    public final static Property Date_key = new Property(8, String.class, "date_key", false, "DATE_KEY");
    public final static Property Created_at = new Property(9, java.util.Date.class, "created_at", false, "CREATED_AT");
    public final static Property Updated_at = new Property(10, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    public final static Property AsynStatus = new Property(11, Integer.class, "asynStatus", false, "ASYN_STATUS");
    public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
    public final static Property FailCount = new Property(13, Integer.class, "failCount", false, "FAIL_COUNT");
}
