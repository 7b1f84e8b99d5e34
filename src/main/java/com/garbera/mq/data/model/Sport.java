/*
 * Parcelable contract for a sport entry with id, resource, name, calory text, time, amount of
 * exercise and user name. SportNet implements it, and SportNet's CREATOR produces Sport values.
 */
package com.garbera.mq.data.model;

import android.os.Parcelable;

public interface Sport extends Parcelable {
	public abstract String get_id();

	public abstract void set_id(String id);

	public abstract Integer getResource();

	public abstract void setResource(Integer resource);

	public abstract String getName();

	public abstract void setName(String name);

	public abstract String getCalory();

	public abstract void setCalory(String calory);

	public abstract Integer getTime();

	public abstract void setTime(Integer time);

	public abstract Integer getAmountOfExercise();

	public abstract void setAmountOfExercise(Integer amountOfExercise);

	public String getUserName();

	public void setUserName(String userName);
}
