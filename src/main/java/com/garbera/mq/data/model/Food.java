/*
 * Declares the accessors every food model exposes: id, name, calory, gram, amount and unit,
 * taken-in calory, resource and user name. Because it extends Parcelable, each implementation must
 * also be able to write itself to a parcel.
 */
package com.garbera.mq.data.model;

import android.os.Parcelable;

// Interface food model objects
public interface Food extends Parcelable{

	public String get_id();

	public void set_id(String _id);

	public String getName();

	public void setName(String name);

	public Float getCalory();

	public void setCalory(Float calory);

	public Integer getGram();

	public void setGram(Integer gram);
	
	public Float getFoodNum();

	public void setFoodNum(Float foodNum);
	
	public String getFoodUnit();

	public void setFoodUnit(String foodUnit);

	public Integer getTakeInCalory();

	public void setTakeInCalory(Integer takeInCalory);
	
	public Integer getResource();

	public void setResource(Integer resource) ;
	
	
	public String getUserName() ;

	public void setUserName(String userName) ;
}
