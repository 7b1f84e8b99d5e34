/*
 * Rebuilds CalendarDay objects from a Parcel for Android's parcel machinery. The interface methods
 * delegate to two public helpers: one reads through the CalendarDay Parcel constructor and the
 * other allocates a null-filled array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.widget.materialcalendarview.CalendarDay;

public final class CalendarDayCreator implements Parcelable.Creator<CalendarDay> {

    @Override
    public CalendarDay createFromParcel(Parcel in) {
        return createDay(in);
    }

    @Override
    public CalendarDay[] newArray(int size) {
        return createDayArray(size);
    }

    public CalendarDay createDay(Parcel parcel) {
        return new CalendarDay(parcel);
    }

    public CalendarDay[] createDayArray(int size) {
        return new CalendarDay[size];
    }
}
