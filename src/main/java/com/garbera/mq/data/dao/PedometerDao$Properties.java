package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Pedometer.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class PedometerDao$Properties {
	/**
	 * Ordinals follow the PEDOMETER column order in createTable, and only _id is flagged as
	 * primary key.
	 */
	public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
	public final static Property Step_num_syn = new Property(1, Integer.class, "step_num_syn", false, "STEP_NUM_SYN");
	public final static Property Step_num_unsyn = new Property(
			2,
			Integer.class,
			"step_num_unsyn",
			false,
			"STEP_NUM_UNSYN");
	public final static Property Date = new Property(3, String.class, "date", false, "DATE");
	public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
}
