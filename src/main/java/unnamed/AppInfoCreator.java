/*
 * Rebuilds AppInfo objects from a Parcel and makes typed AppInfo arrays for Android's unparceling;
 * the untyped Parcelable.Creator methods only delegate to the two typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.appstore.updatelib.AppInfo;

public final class AppInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createAppInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createAppInfoArray(size);
    }


    public AppInfo createAppInfo(Parcel source) {
        return new AppInfo(source, null);
    }

    public AppInfo[] createAppInfoArray(int size) {
        return new AppInfo[size];
    }
}
