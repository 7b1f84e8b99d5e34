/*
 * A PendingFood with one added flag, isFromMission, which is false until set.
 */
package com.garbera.mq.data.model;

import com.garbera.mq.data.dao.PendingFood;

public class FoodNet extends PendingFood{
	
	private boolean isFromMission;

	public boolean isFromMission() {
		return isFromMission;
	}

	public void setFromMission(boolean isFromMission) {
		this.isFromMission = isFromMission;
	}
}
