package com.garbera.mq.view.adapter.food;

import com.garbera.mq.data.dao.CustomFood;

public interface FoodCustomItemAdapter$deleteRecordFood
{
    /**
     * Registered through setDeleteRecordFood and exposed through the static getDeleteRecordFood
     * accessor.
     */
    public void delete(CustomFood customFood);
}
