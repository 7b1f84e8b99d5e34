/*
 * Rebuilds DownloadInfo objects from a Parcel and makes typed DownloadInfo arrays when Android
 * unparcels them. The untyped Parcelable.Creator methods only delegate to the typed ones, so both
 * paths give the same objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.appstore.updatelib.DownloadInfo;

public final class DownloadInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createDownloadInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createDownloadInfoArray(size);
    }


    public DownloadInfo createDownloadInfo(Parcel source) {
        return new DownloadInfo(source);
    }

    public DownloadInfo[] createDownloadInfoArray(int size) {
        return new DownloadInfo[size];
    }
}
