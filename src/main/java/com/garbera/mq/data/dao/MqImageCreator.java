/*
 * Rebuilds MqImage objects through the protected Parcel constructor, which code in the same
 * package can reach, and gives Android typed arrays.
 */
package com.garbera.mq.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

final class MqImageCreator implements Parcelable.Creator<MqImage> {
    @Override
    public MqImage createFromParcel(Parcel source) {return new MqImage(source);}

    @Override
    public MqImage[] newArray(int size) {return new MqImage[size];}
}
