package com.garbera.mq.view.adapter.food;

import com.garbera.mq.data.dao.FoodHistory;

public interface FoodHistoryItemAdapter$deleteRecordFood
{
    /**
     * Registered through setDeleteRecordFood and exposed through the static getDeleteRecordFood
     * accessor.
     */
    public void delete(FoodHistory history);
}
