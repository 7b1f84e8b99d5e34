/*
 * Keeps the date dialog's selected year, month and day in step with its three wheels, which it
 * tells apart by view id.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.BottomDateWheelDialog;

public class BottomDateWheelChangeListener implements OnWheelChangedListener
{
    final BottomDateWheelDialog dialog;

    private BottomDateWheelChangeListener(BottomDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    public BottomDateWheelChangeListener(BottomDateWheelDialog dialog, BottomDateWheelAccessTag tag)
    {
        this(dialog);
    }

    public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
    {
        switch (wheel.getId())
        {
        case com.garbera.mq.R.id.year:
            BottomDateWheelDialog.setYearIndex(dialog, newValue);
            // The year is the wheel index plus the value getMinDate(...).get(1) returns. For
            // example, if that value is 2010, index 3 gives 2013.
            BottomDateWheelDialog.setSelectedYear(dialog, BottomDateWheelDialog.getYearIndex(dialog) + BottomDateWheelDialog.getMinDate(dialog).get(1));
            // A year change resets the indexes before the day wheel is rebuilt, so the rebuild
            // sees the new indexes.
            BottomDateWheelDialog.initIndexes(dialog);
            BottomDateWheelDialog.updateDayWheel(dialog);
            break;
        case com.garbera.mq.R.id.month:
            BottomDateWheelDialog.setMonthIndex(dialog, newValue);
            // The month is the index plus getMinMonth minus one. For example, a min month of 3 and
            // index 2 give 4.
            BottomDateWheelDialog.setSelectedMonth(dialog, BottomDateWheelDialog.getMonthIndex(dialog) + BottomDateWheelDialog.getMinMonth(dialog) - 1);
            BottomDateWheelDialog.updateDayWheel(dialog);
            break;
        case com.garbera.mq.R.id.day:
            BottomDateWheelDialog.setDayIndex(dialog, newValue);
            // Day index 0 maps to day 1, whatever the min date is.
            int selectedDay = BottomDateWheelDialog.getDayIndex(dialog) + 1;
            BottomDateWheelDialog.setSelectedDay(dialog, selectedDay);
            break;
        default:
            break;
        }
    }
}
