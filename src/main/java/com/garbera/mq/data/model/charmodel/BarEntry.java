/*
 * Describes one bar: its value, its x-axis slot, a color and an optional display string. Each
 * constructor sets only some of these and leaves the rest at 0 or null.
 */
package com.garbera.mq.data.model.charmodel;

/**
 * 每一个条数据包括了Y轴的值和在X轴的位置
 */
public class BarEntry {
	private int color;// 颜色
	private float mVal = 0.0F;
	private int mXIndex = 0;
	private String showData;

	public BarEntry(float val) {
		this.mVal = val;
	}

	public BarEntry(float val, int xIndex) {
		this.mVal = val;
		this.mXIndex = xIndex;
	}

	/**
	 * @param color
	 *            颜色
	 */
	public BarEntry(float val, int color, int xIndex) {
		this.mVal = val;
		this.color = color;
		this.mXIndex = xIndex;
	}

	/**
	 * Leaves both the x index and the color at 0. Use setmXIndex and setColor to change them
	 * afterwards.
	 */
	public BarEntry(float mVal, String showData) {
		super();
		this.mVal = mVal;
		this.showData = showData;
	}

	public float getmVal() {
		return mVal;
	}

	public int getmXIndex() {
		return mXIndex;
	}

	public void setmVal(float mVal) {
		this.mVal = mVal;
	}

	public void setmXIndex(int mXIndex) {
		this.mXIndex = mXIndex;
	}

	/**
	 * 统计所有Y轴的值之和
	 * 
	 * @param vals
	 */
	private static float calcSum(float[] vals) {

		if (vals == null)
			return 0f;

		float sum = 0f;
		for (float val : vals)
			sum += val;
		return sum;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getShowData() {
		return showData;
	}

	public void setShowData(String showData) {
		this.showData = showData;
	}

}
