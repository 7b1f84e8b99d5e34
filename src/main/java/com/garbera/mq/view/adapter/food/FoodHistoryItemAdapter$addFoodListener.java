package com.garbera.mq.view.adapter.food;

import com.garbera.mq.data.dao.FoodHistory;

public interface FoodHistoryItemAdapter$addFoodListener{
	/**
	 * Receives the history entry together with a whole-number calorie value.
	 */
	public void inputHistoryCalorie(FoodHistory history, int calory);
}
