/*
 * Holds one unit record (id, name, calory, weight, eatingWeight, food_id) and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two must change together. Null numbers don't survive the round trip: a null id comes back as -1
 * and a null float as 0.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.util.ParcelableUtils;

public class Unit implements Parcelable {
	/**
	 * The platform rebuilds a Unit from a Parcel through CREATOR, which delegates to the private
	 * constructor.
	 */
	public static final Creator<Unit> CREATOR = new Creator<Unit>() {
		@Override
		public Unit createFromParcel(Parcel source) {
			return new Unit(source);
		}

		@Override
		public Unit[] newArray(int size) {
			return new Unit[size];
		}
	};
	private Long id;
    private String name;
    private Float calory;
    private Float weight;
    private Float eatingWeight;
    private String food_id;
    public Unit() {
	}

    public Unit(Long id) {
        this.id = id;
    }

    public Unit(Long id, String name, Float calory, Float weight, Float eatingWeight, String food_id) {
        this.id = id;
        this.name = name;
        this.calory = calory;
        this.weight = weight;
        this.eatingWeight = eatingWeight;
        this.food_id = food_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getCalory() {
        return calory;
    }

    public void setCalory(Float calory) {
        this.calory = calory;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getEatingWeight() {
        return eatingWeight;
    }

    public void setEatingWeight(Float eatingWeight) {
        this.eatingWeight = eatingWeight;
    }

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no null long, so a null id is written as -1 and read back as -1, not null.
        if(id == null){
    		dest.writeLong(-1);
    	}else{
    		dest.writeLong(id);
    	}
    	ParcelableUtils.write(dest, name);
    	if(calory == null){
    		// A null calory is written as 0 and returns as 0f; weight and eatingWeight below do
    		// the same.
    		dest.writeFloat(0);
    	}else{
    		dest.writeFloat(calory);
    	}
    	if(weight == null){
    		dest.writeFloat(0);
    	}else{
    		dest.writeFloat(weight);
    	}
    	if(eatingWeight == null){
    		dest.writeFloat(0);
    	}else{
    		dest.writeFloat(eatingWeight);
    	}
    	ParcelableUtils.write(dest, food_id);
    }

	private Unit(Parcel source) {
	// Reads must follow the write order exactly: id, name, calory, weight, eatingWeight, food_id.
	id = source.readLong();
	name = ParcelableUtils.readString(source);
	calory =source.readFloat();
	weight = source.readFloat();
	eatingWeight = source.readFloat();
	food_id = ParcelableUtils.readString(source);
	}
}
