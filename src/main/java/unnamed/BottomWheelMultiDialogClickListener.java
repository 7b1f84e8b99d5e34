/*
 * Drives a multi-page wheel dialog. The right button reports the current page's title and result
 * to the callback, then moves to the next page, or on the last page clears the dialog's lists and
 * closes. The left button reports the page index and title, then clears and closes from any page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.BottomWheelDialogInterface;
import com.garbera.mq.widget.dialog.BottomWheelMultiDialog;

public class BottomWheelMultiDialogClickListener implements View.OnClickListener
{
    final BottomWheelMultiDialog dialog;

    private BottomWheelMultiDialogClickListener(BottomWheelMultiDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public BottomWheelMultiDialogClickListener(BottomWheelMultiDialog dialog, BottomWheelMultiAccessTag tag)
    {
        this(dialog);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
        case com.garbera.mq.R.id.btn_right:
        {
            // The dialog list is read here without a null check, so it must hold a page at the
            // current index.
            BottomWheelDialogInterface bwdi = BottomWheelMultiDialog.getDialogList(dialog).get(BottomWheelMultiDialog.getCurrentIndex(dialog));
            if (BottomWheelMultiDialog.getCallBack(dialog) != null)
            {
                BottomWheelMultiDialog.getCallBack(dialog).rightRefresh(BottomWheelMultiDialog.getCurrentIndex(dialog), bwdi.getTitleText(), bwdi.getResult());
            }
            // move on to the next page until the last one is confirmed
            if ((BottomWheelMultiDialog.getDialogList(dialog) != null) && (BottomWheelMultiDialog.getCurrentIndex(dialog) != BottomWheelMultiDialog.getDialogList(dialog).size() - 1))
            {
                // Moving the pager does not change the stored current index in this method. For
                // example, with three pages, index 0 or 1 advances and index 2 clears and closes.
                BottomWheelMultiDialog.getViewPager(dialog).setCurrentItem(BottomWheelMultiDialog.getCurrentIndex(dialog) + 1);
                break;
            }
            // Only the last page clears the lists and closes here. The left button does the same
            // from any page.
            BottomWheelMultiDialog.clearLists(dialog);
            dialog.dismiss();
            break;
        }
        case com.garbera.mq.R.id.btn_left:
        {
            // The left button reads the page the same way, so the same precondition on the dialog
            // list holds here.
            BottomWheelDialogInterface bwdi2 = BottomWheelMultiDialog.getDialogList(dialog).get(BottomWheelMultiDialog.getCurrentIndex(dialog));
            if (BottomWheelMultiDialog.getCallBack(dialog) != null)
            {
                // A cancel reports only the index and title, never the page's result.
                BottomWheelMultiDialog.getCallBack(dialog).leftRefresh(BottomWheelMultiDialog.getCurrentIndex(dialog), bwdi2.getTitleText());
            }
            BottomWheelMultiDialog.clearLists(dialog);
            dialog.dismiss();
            break;
        }
        default:
            break;
        }
    }
}
