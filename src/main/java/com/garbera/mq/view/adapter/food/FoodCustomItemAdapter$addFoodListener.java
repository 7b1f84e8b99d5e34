package com.garbera.mq.view.adapter.food;

import com.garbera.mq.data.dao.CustomFood;

public interface FoodCustomItemAdapter$addFoodListener{
	/**
	 * Receives the custom food together with a whole-number calorie value.
	 */
	public void inputCustomCalorie(CustomFood customFood, int calory);
}
