package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity TopicMemoryLocation.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TopicMemoryLocationDao$Properties {
    /**
     * Ordinals 0 to 3 must match the column order in createTable. Only _id is flagged as the
     * primary key.
     */
    public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
    public final static Property FirstPosition = new Property(1, int.class, "firstPosition", false, "FIRST_POSITION");
    public final static Property Size = new Property(2, int.class, "size", false, "SIZE");
    public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
}
