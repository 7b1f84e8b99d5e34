package com.garbera.mq.data.dao;

import de.greenrobot.dao.Property;

/**
 * Ordinals must equal the column positions in createTable. Id is the only primary-key property.
 */
public class DeleteReocrdDao$Properties
{
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    public final static Property DateKey = new Property(1, String.class, "dateKey", false, "DATE_KEY");
    public final static Property FoodType = new Property(2, Integer.class, "foodType", false, "FOOD_TYPE");
    public final static Property RecordType = new Property(3, String.class, "recordType", false, "RECORD_TYPE");
}
