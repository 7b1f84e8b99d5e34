/*
 * Backs one wheel of the wheel dialog with a list of WheelItem. It gives row text for display, and
 * getItem gives the item itself.
 */
package unnamed;

import android.content.Context;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class BottomWheelAdapter extends AbstractWheelTextAdapter
{
    final BottomWheelDialog dialog;
    private List<WheelItem> dataList = new ArrayList<WheelItem>();


    public BottomWheelAdapter(BottomWheelDialog dialog, Context context, List items)
    {
        super(context);
        this.dialog = dialog;
        // The caller's list is kept by reference, so later changes to it show in the wheel.
        this.dataList = items;
    }

    public BottomWheelDialog.WheelItem getItem(int index)
    {
        // An out-of-range index gives a new placeholder item (-1, "", -1), never null.
        return ((index >= 0) && (index < this.dataList.size()))
                ? this.dataList.get(index)
                : dialog.new WheelItem(-1, "", -1);
    }

    public CharSequence getItemText(int index)
    {
        // Unlike getItem, an out-of-range index here gives null.
        return ((index >= 0) && (index < getItemsCount())) ? this.dataList.get(index).value : null;
    }

    public int getItemsCount()
    {
        return this.dataList.size();
    }
}
