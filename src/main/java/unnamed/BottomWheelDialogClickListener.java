/*
 * Handles the right and left buttons of the wheel dialog. The right button resolves the three
 * stored wheel indexes through the adapters into items for the callback; the left button only
 * cancels.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

public class BottomWheelDialogClickListener implements View.OnClickListener
{
    final BottomWheelDialog dialog;

    private BottomWheelDialogClickListener(BottomWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public BottomWheelDialogClickListener(BottomWheelDialog dialog, BottomWheelAccessTag tag)
    {
        this(dialog);
    }

    /**
     * The right button sends the title and the three wheel items to rightRefresh. The left button sends
     * only the title to leftRefresh. Both dismiss even when no callback is set.
     */
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
        case com.garbera.mq.R.id.btn_right:
            if (BottomWheelDialog.getCallBack(dialog) != null)
            {
                // Placeholders are made fresh on each right click. They match the (-1, "", -1)
                // item that getItem returns for an out-of-range index, so the callback sees one
                // shape for both cases.
                WheelItem emptyFirst = dialog.new WheelItem(-1, "", -1);
                WheelItem emptySecond = dialog.new WheelItem(-1, "", -1);
                WheelItem emptyThird = dialog.new WheelItem(-1, "", -1);
                // an unselected wheel (negative index) reports an empty item
                WheelItem firstItem = BottomWheelDialog.getFirstIndex(dialog) >= 0
                        ? BottomWheelDialog.getFirstAdapter(dialog).getItem(BottomWheelDialog.getFirstIndex(dialog)) : emptyFirst;
                // A non-negative index beyond the adapter's items also ends as a placeholder,
                // through getItem. For example, index 4 on a two-item wheel gives (-1, "", -1).
                WheelItem secondItem = BottomWheelDialog.getSecondIndex(dialog) >= 0
                        ? BottomWheelDialog.getSecondAdapter(dialog).getItem(BottomWheelDialog.getSecondIndex(dialog)) : emptySecond;
                WheelItem thirdItem = BottomWheelDialog.getThirdIndex(dialog) >= 0
                        ? BottomWheelDialog.getThirdAdapter(dialog).getItem(BottomWheelDialog.getThirdIndex(dialog)) : emptyThird;
                // The title text is read at click time and is passed first, before the three
                // items.
                BottomWheelDialog.getCallBack(dialog).rightRefresh(
                        BottomWheelDialog.getTitleView(dialog).getText().toString(),
                        firstItem, secondItem, thirdItem);
            }
            // The callback finishes before the dialog is dismissed.
            dialog.dismiss();
            break;
        case com.garbera.mq.R.id.btn_left:
            if (BottomWheelDialog.getCallBack(dialog) != null)
            {
                // The left button never reads the wheel indexes or the adapters.
                BottomWheelDialog.getCallBack(dialog).leftRefresh(
                        BottomWheelDialog.getTitleView(dialog).getText().toString());
            }
            dialog.dismiss();
            break;
        default:
            break;
        }
    }

}
