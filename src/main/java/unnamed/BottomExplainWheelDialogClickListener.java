package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

public class BottomExplainWheelDialogClickListener implements View.OnClickListener
{
    final BottomExplainWheelDialog dialog;

    private BottomExplainWheelDialogClickListener(BottomExplainWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    public BottomExplainWheelDialogClickListener(BottomExplainWheelDialog dialog, UnusedConstructorTag tag)
    {
        this(dialog);
    }

    /**
     * The right button passes the title and the three selected items to rightRefresh. The left button
     * passes only the title to leftRefresh. Both dismiss whether or not a callback is set.
     */
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
        case com.garbera.mq.R.id.tv_dialog_right:
            if (BottomExplainWheelDialog.getDialogCallBack(dialog) != null)
            {
                // Placeholders are built first and used only for a wheel whose index is negative.
                // For an index that is too large, getItem returns its own placeholder.
                BottomExplainWheelDialog.WheelItem localObject = dialog.new WheelItem(-1, "", -1);
                BottomExplainWheelDialog.WheelItem localWheelItem1 = dialog.new WheelItem(-1, "", -1);
                BottomExplainWheelDialog.WheelItem localWheelItem2 = dialog.new WheelItem(-1, "", -1);
                // an unselected wheel (negative index) reports an empty item
                BottomExplainWheelDialog.WheelItem localWheelItem3 = BottomExplainWheelDialog.getFirstIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getFirstAdapter(dialog).getItem(BottomExplainWheelDialog.getFirstIndex(dialog)) : localObject;
                BottomExplainWheelDialog.WheelItem localWheelItem4 = BottomExplainWheelDialog.getSecondIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getSecondAdapter(dialog).getItem(BottomExplainWheelDialog.getSecondIndex(dialog)) : localWheelItem1;
                BottomExplainWheelDialog.WheelItem localWheelItem5 = BottomExplainWheelDialog.getThirdIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getThirdAdapter(dialog).getItem(BottomExplainWheelDialog.getThirdIndex(dialog)) : localWheelItem2;
                BottomExplainWheelDialog.getDialogCallBack(dialog).rightRefresh(
                        BottomExplainWheelDialog.getTitleView(dialog).getText().toString(),
                        localWheelItem3, localWheelItem4, localWheelItem5);
            }
            dialog.dismiss();
            break;
        case com.garbera.mq.R.id.tv_dialog_left:
            if (BottomExplainWheelDialog.getDialogCallBack(dialog) != null)
            {
                BottomExplainWheelDialog.getDialogCallBack(dialog).leftRefresh(
                        BottomExplainWheelDialog.getTitleView(dialog).getText().toString());
            }
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
