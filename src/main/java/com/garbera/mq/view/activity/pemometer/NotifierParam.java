/*
 * Holds the data handed to pedometer change listeners: a day list, a switch-change flag and
 * today's steps.
 */
package com.garbera.mq.view.activity.pemometer;

import com.garbera.mq.data.dao.Pedometer;

import java.util.ArrayList;

public final class NotifierParam{
		public ArrayList<Pedometer>  mAllByDay;
		public boolean mIsSwitchChange;
		public int mTodaySteps;
		
	}
