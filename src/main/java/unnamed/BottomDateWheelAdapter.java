/*
 * Supplies the row text of a date wheel from a list of WheelItem objects, showing each item's
 * value field.
 */
package unnamed;

import android.content.Context;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.garbera.mq.widget.dialog.BottomDateWheelDialog;
import com.garbera.mq.widget.dialog.BottomDateWheelDialog.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class BottomDateWheelAdapter extends AbstractWheelTextAdapter
{
    final BottomDateWheelDialog dialog;
    private List<WheelItem> dataList = new ArrayList<WheelItem>();

    /**
     * items is a raw List that must hold WheelItem objects, or getItemText fails with a
     * ClassCastException.
     */
    public BottomDateWheelAdapter(BottomDateWheelDialog dialog, Context context, List items)
    {
        super(context);
        this.dialog = dialog;
        // Clearing the initial empty list has no lasting effect, because the next line replaces
        // it. The caller's list is then kept by reference, so later changes to it show in the
        // wheel.
        this.dataList.clear();
        this.dataList = items;
    }

    public CharSequence getItemText(int index)
    {
        // An index outside 0..size-1 gives null instead of throwing.
        return ((index >= 0) && (index < getItemsCount())) ? this.dataList.get(index).value : null;
    }

    public int getItemsCount()
    {
        return this.dataList.size();
    }
}
