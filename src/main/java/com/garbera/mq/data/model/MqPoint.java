/*
 * Stores a chart point's position in x_val and y_val, next to its weight, record flag and date
 * text. weight and is_record are boxed, so they can be null, while the float coordinates default
 * to 0.
 */
package com.garbera.mq.data.model;

/**
 * A point of the weight chart.
 */
public class MqPoint {
	private float x_val;
	private float y_val;
	private Float weight;
	private Boolean is_record;
	private String date;

	public float getX_val() {
		return x_val;
	}

	public void setX_val(float x_val) {
		this.x_val = x_val;
	}

	public float getY_val() {
		return y_val;
	}

	public void setY_val(float y_val) {
		this.y_val = y_val;
	}

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	/**
	 * Returns the boxed flag as it is, so a caller that unboxes it must handle null.
	 */
	public Boolean isIs_record() {
		return is_record;
	}

	public void setIs_record(Boolean is_record) {
		this.is_record = is_record;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
