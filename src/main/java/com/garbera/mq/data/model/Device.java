/*
 * Plain holder for display metrics and a device identifier. The imei can be set but has no getter
 * here. The height accessors are spelled getdisplayHeight and setdisplayHeight with a lower-case
 * d, so callers must use those exact names.
 */
package com.garbera.mq.data.model;

/**
 * The screen and identity of this device, kept by the application.
 */
public class Device {
	private float density;
	private int displayWidth;
	private int displayHeight;
	private int widthPixels;
	private int heightPixels;
	private String imei;

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getdisplayHeight() {
		return displayHeight;
	}

	public void setdisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public int getWidthPixels() {
		return widthPixels;
	}

	public void setWidthPixels(int widthPixels) {
		this.widthPixels = widthPixels;
	}

	public int getHeightPixels() {
		return heightPixels;
	}

	public void setHeightPixels(int heightPixels) {
		this.heightPixels = heightPixels;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
