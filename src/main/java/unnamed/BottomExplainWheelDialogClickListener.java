/*
 * Handles the right and left buttons of the explain dialog. The right button turns the three
 * stored wheel indexes into items for the dialog callback, and either button then dismisses the
 * dialog.
 */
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

    /**
     * The tag argument only selects this constructor and is never read.
     */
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
                // Three fresh placeholders are built on each right click, even when not all are
                // used. They have the same (-1, "", -1) form that getItem returns for an
                // out-of-range index.
                BottomExplainWheelDialog.WheelItem emptyFloor = dialog.new WheelItem(-1, "", -1);
                BottomExplainWheelDialog.WheelItem emptyWall = dialog.new WheelItem(-1, "", -1);
                BottomExplainWheelDialog.WheelItem emptyCeil = dialog.new WheelItem(-1, "", -1);
                // an unselected wheel (negative index) reports an empty item
                BottomExplainWheelDialog.WheelItem floorItem = BottomExplainWheelDialog.getFirstIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getFirstAdapter(dialog).getItem(BottomExplainWheelDialog.getFirstIndex(dialog)) : emptyFloor;
                // A non-negative index at or past the adapter's item count also yields a
                // placeholder, through getItem. For example, index 5 on a three-item wheel gives
                // (-1, "", -1).
                BottomExplainWheelDialog.WheelItem wallItem = BottomExplainWheelDialog.getSecondIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getSecondAdapter(dialog).getItem(BottomExplainWheelDialog.getSecondIndex(dialog)) : emptyWall;
                BottomExplainWheelDialog.WheelItem ceilItem = BottomExplainWheelDialog.getThirdIndex(dialog) >= 0
                        ? BottomExplainWheelDialog.getThirdAdapter(dialog).getItem(BottomExplainWheelDialog.getThirdIndex(dialog)) : emptyCeil;
                // The title is read from the title view at click time, so any change made to the
                // title while the dialog is open is what the callback receives.
                BottomExplainWheelDialog.getDialogCallBack(dialog).rightRefresh(
                        BottomExplainWheelDialog.getTitleView(dialog).getText().toString(),
                        floorItem, wallItem, ceilItem);
            }
            // The callback runs before dismiss, while the dialog is still showing.
            dialog.dismiss();
            break;
        case com.garbera.mq.R.id.tv_dialog_left:
            if (BottomExplainWheelDialog.getDialogCallBack(dialog) != null)
            {
                // The left button never reads the wheel indexes or the adapters.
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
