package unnamed;

import android.content.Context;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomExplainWheelAdapter extends AbstractWheelTextAdapter
{
    final BottomExplainWheelDialog dialog;
    private List<BottomExplainWheelDialog.WheelItem> dataList = new ArrayList<BottomExplainWheelDialog.WheelItem>();

    public BottomExplainWheelAdapter(BottomExplainWheelDialog dialog, Context paramContext, List paramList)
    {
        super(paramContext);
        this.dialog = dialog;
        this.dataList = paramList;
    }

    /**
     * An index out of range yields a fresh placeholder item (-1, "", -1), never null, so callers
     * can read it without a null check.
     */
    public BottomExplainWheelDialog.WheelItem getItem(int paramInt)
    {
        return ((paramInt >= 0) && (paramInt < this.dataList.size()))
                ? this.dataList.get(paramInt)
                : dialog.new WheelItem(-1, "", -1);
    }

    /**
     * Unlike getItem, this returns null for an index out of range.
     */
    public CharSequence getItemText(int paramInt)
    {
        return ((paramInt >= 0) && (paramInt < getItemsCount())) ? this.dataList.get(paramInt).value : null;
    }

    public int getItemsCount()
    {
        return this.dataList.size();
    }
}
