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

    public BottomDateWheelAdapter(BottomDateWheelDialog dialog, Context paramContext, List paramList)
    {
        super(paramContext);
        this.dialog = dialog;
        this.dataList.clear();
        // Items are read from the caller's list itself, not from a copy.
        this.dataList = paramList;
    }

    public CharSequence getItemText(int paramInt)
    {
        // Any index out of range, including negatives or any index into an empty list, returns
        // null instead of throwing.
        return ((paramInt >= 0) && (paramInt < getItemsCount())) ? this.dataList.get(paramInt).value : null;
    }

    public int getItemsCount()
    {
        return this.dataList.size();
    }
}
