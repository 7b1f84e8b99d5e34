package com.garbera.mq.view.adapter.food;

import com.garbera.mq.data.dao.PendingFood;

public interface FoodItemAdapter$addFoodListener{
	/**
	 * Receives the pending food together with a whole-number calorie value.
	 */
	public void inputCalorie(PendingFood pendingFood, int calory);
}
