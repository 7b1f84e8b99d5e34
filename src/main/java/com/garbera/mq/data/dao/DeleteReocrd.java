/*
 * Holds one row of the DELETE_REOCRD table that DeleteReocrdDao maps: a nullable Long key plus a
 * date key, a food type and a record type, each of which may also be null.
 */
package com.garbera.mq.data.dao;

public class DeleteReocrd
{
    private Long id;
    private String dateKey;
    private Integer foodType;
    private String recordType;

    public DeleteReocrd()
    {
    }

    /**
     * Sets only the key, so the other three fields stay null and are bound as SQL NULL when the
     * entity is written.
     */
    public DeleteReocrd(Long id)
    {
        this.id = id;
    }

    public DeleteReocrd(Long id, String dateKey, Integer foodType, String recordType)
    {
        this.id = id;
        this.dateKey = dateKey;
        this.foodType = foodType;
        this.recordType = recordType;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getDateKey()
    {
        return dateKey;
    }

    public void setDateKey(String dateKey)
    {
        this.dateKey = dateKey;
    }

    public Integer getFoodType()
    {
        return foodType;
    }

    public void setFoodType(Integer foodType)
    {
        this.foodType = foodType;
    }

    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }
}
