package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PendingFood.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class PendingFoodDao$Properties {
	/**
	 * Ordinals equal the PENDING_FOOD column positions in createTable and the readEntity offsets,
	 * so changing one means changing them together.
	 */
	public final static Property Count = new Property(0, Integer.class, "count", false, "COUNT");
	/**
	 * Code is the only property flagged as primary key, matching CODE INTEGER PRIMARY KEY
	 * AUTOINCREMENT.
	 */
	public final static Property Code = new Property(1, Long.class, "code", true, "CODE");
	/**
	 * _id is an ordinary text column here, not the key.
	 */
	public final static Property _id = new Property(2, String.class, "_id", false, "_ID");
	public final static Property Resource = new Property(3, Integer.class, "resource", false, "RESOURCE");
	public final static Property Name = new Property(4, String.class, "name", false, "NAME");
	public final static Property Calory = new Property(5, Float.class, "calory", false, "CALORY");
	public final static Property TakeInCalory = new Property(
			6,
			Integer.class,
			"takeInCalory",
			false,
			"TAKE_IN_CALORY");
	public final static Property Gram = new Property(7, Integer.class, "gram", false, "GRAM");
	public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
	public final static Property FoodNum = new Property(9, Float.class, "foodNum", false, "FOOD_NUM");
	public final static Property FoodUnit = new Property(10, String.class, "foodUnit", false, "FOOD_UNIT");
	/**
	 * UserId and Diary_uuid are the columns used by the two relationship queries in
	 * PendingFoodDao.
	 */
	public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
	public final static Property Diary_uuid = new Property(12, String.class, "diary_uuid", false, "DIARY_UUID");
	public final static Property FoodType = new Property(13, Integer.class, "foodType", false, "FOOD_TYPE");
	public final static Property Date = new Property(14, String.class, "date", false, "DATE");
	public final static Property AsynStatus = new Property(
			15,
			Integer.class,
			"asynStatus",
			false,
			"ASYN_STATUS");
	public final static Property Uuid = new Property(16, String.class, "uuid", false, "UUID");
	public final static Property FailCount = new Property(17, Integer.class, "failCount", false, "FAIL_COUNT");
}
