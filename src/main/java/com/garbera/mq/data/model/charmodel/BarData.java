/*
 * Bundles the data for one bar chart: the x-axis labels, the bar entry sets drawn against them, an
 * optional ordered map of y-axis labels to values, the spacing between bars, and the largest y
 * value across all sets. Each constructor takes that maximum from the sets' own cached maxima, so
 * it is only as current as those sets were at construction.
 */
package com.garbera.mq.data.model.charmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BarData {

	/** the values represented by the x-axis */
	private ArrayList<String> mXVals;

	/** the bar entry sets of the chart */
	private ArrayList<BarEntrySet> barEntrySets;

	/**
	 * Stays at 40 unless setHorizontalSpacing changes it.
	 */
	private float horizontalSpacing = 40F;

	/**
	 * Computed only in the constructors. setBarEntrySets does not recompute it, so after replacing
	 * the sets call setMaxYValue(getMaxYvalue(this)).
	 */
	private float maxYValue;
	private LinkedHashMap<String, Float> mYvals;

	public BarData(ArrayList<String> xVals, ArrayList<BarEntrySet> barEntrySets) {
		this.mXVals = xVals;
		this.barEntrySets = barEntrySets;
		maxYValue = getMaxYvalue(this);
	}

	public BarData(LinkedHashMap<String, Float> yVals,
			ArrayList<String> xVals, ArrayList<BarEntrySet> barEntrySets) {
		this.mYvals = yVals;
		this.mXVals = xVals;
		this.barEntrySets = barEntrySets;
		maxYValue = getMaxYvalue(this);
	}

	public HashMap<String, Float> getmYvals() {
		return mYvals;
	}

	public void setmYvals(LinkedHashMap<String, Float> mYvals) {
		this.mYvals = mYvals;
	}

	public ArrayList<String> getmXVals() {
		return mXVals;
	}

	public void setmXVals(ArrayList<String> mXVals) {
		this.mXVals = mXVals;
	}

	public ArrayList<BarEntrySet> getBarEntrySets() {
		return barEntrySets;
	}

	public void setBarEntrySets(ArrayList<BarEntrySet> barEntrySets) {
		this.barEntrySets = barEntrySets;
	}

	public float getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing(float horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	/**
	 * 得到所有数据集中的最大值
	 * 
	 * @param barData
	 */
	public float getMaxYvalue(BarData barData) {
		// Because it starts at 0, a null argument, no sets, or only negative maxima all give 0.
		// For example, sets with maxima 3 and 7.5 give 7.5.
		float max = 0;
		if (barData != null && barData.getBarEntrySets() != null) {
			for (BarEntrySet barEntrySet : barData.getBarEntrySets()) {
				max = Math.max(barEntrySet.getMaxYValue(), max);
			}
		}
		return max;
	}

	public float getMaxYValue() {
		return maxYValue;
	}

	public void setMaxYValue(float maxYValue) {
		this.maxYValue = maxYValue;
	}
}
