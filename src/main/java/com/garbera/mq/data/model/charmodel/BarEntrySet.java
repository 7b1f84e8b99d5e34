/*
 * Groups the bar entries of one series with a color, an unshowdata flag and the largest entry
 * value. BarData reads that largest value when it computes the chart's overall maximum.
 */
package com.garbera.mq.data.model.charmodel;

import java.util.ArrayList;

/**
 * 纵向数据
 * 
 */
public class BarEntrySet {
	private ArrayList<BarEntry> mDataSets;

	private int color;
	private float maxYValue;
	private boolean unshowdata;

	public BarEntrySet(ArrayList<BarEntry> mDataSets) {
		this.mDataSets = mDataSets;
		// The maximum is cached only here. setmDataSets leaves it unchanged unless setMaxYValue is
		// also called.
		this.maxYValue = calMaxVlaue(mDataSets);
	}

	/**
	 * 计算最大值
	 */
	private float calMaxVlaue(ArrayList<BarEntry> barEntries) {
		// Because it starts at 0, a null list or all-negative entries give 0. For example, values
		// 2, 5 and 4 give 5.
		float max = 0;
		if (barEntries != null) {
			for (BarEntry barEntry : barEntries) {
				max = Math.max(barEntry.getmVal(), max);
			}
		}
		return max;
	}

	public ArrayList<BarEntry> getmDataSets() {
		return mDataSets;
	}

	public void setmDataSets(ArrayList<BarEntry> mDataSets) {
		this.mDataSets = mDataSets;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public float getMaxYValue() {
		return maxYValue;
	}

	public void setMaxYValue(float maxYValue) {
		this.maxYValue = maxYValue;
	}

	public boolean isUnshowdata() {
		return unshowdata;
	}

	public void setUnshowdata(boolean unshowdata) {
		this.unshowdata = unshowdata;
	}

}
