/*
 * Stores the selected row of each of the three explain wheels and, when a change callback is set,
 * reports the newly selected item together with the dialog title. Each wheel is matched by its
 * view id.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

public class BottomExplainWheelChangeListener implements OnWheelChangedListener
{
    final BottomExplainWheelDialog dialog;

    private BottomExplainWheelChangeListener(BottomExplainWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public BottomExplainWheelChangeListener(BottomExplainWheelDialog dialog, UnusedConstructorTag tag)
    {
        this(dialog);
    }

    public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
    {
        switch (wheel.getId())
        {
        case com.garbera.mq.R.id.switchWheelPanel_id_wheel_one:
            // The index is stored first, so getFirstIndex returns newValue when the callback
            // argument is built.
            BottomExplainWheelDialog.assignFirstIndex(dialog, newValue);
            if (BottomExplainWheelDialog.getWheelChangeCallBack(dialog) != null)
            {
                // The item comes from the first param's dataList, not from the adapter. That list
                // must have an entry at every wheel position, or get throws
                // IndexOutOfBoundsException.
                BottomExplainWheelDialog.getWheelChangeCallBack(dialog).firstWheelChange(
                        BottomExplainWheelDialog.getTitleString(dialog),
                        BottomExplainWheelDialog.getFirstParam(dialog).dataList.get(BottomExplainWheelDialog.getFirstIndex(dialog)));
            }
            break;
        case com.garbera.mq.R.id.switchWheelPanel_id_wheel_two:
            // This case follows the same order as the first wheel: store the index, then read the
            // second param's dataList at that index.
            BottomExplainWheelDialog.assignSecondIndex(dialog, newValue);
            if (BottomExplainWheelDialog.getWheelChangeCallBack(dialog) != null)
            {
                BottomExplainWheelDialog.getWheelChangeCallBack(dialog).secondWheelChange(
                        BottomExplainWheelDialog.getTitleString(dialog),
                        BottomExplainWheelDialog.getSecondParam(dialog).dataList.get(BottomExplainWheelDialog.getSecondIndex(dialog)));
            }
            break;
        case com.garbera.mq.R.id.switchWheelPanel_id_wheel_three:
            // This case follows the same order as the first wheel, using the third param's
            // dataList.
            BottomExplainWheelDialog.assignThirdIndex(dialog, newValue);
            if (BottomExplainWheelDialog.getWheelChangeCallBack(dialog) != null)
            {
                BottomExplainWheelDialog.getWheelChangeCallBack(dialog).thirdWheelChange(
                        BottomExplainWheelDialog.getTitleString(dialog),
                        BottomExplainWheelDialog.getThirdParam(dialog).dataList.get(BottomExplainWheelDialog.getThirdIndex(dialog)));
            }
            break;
        // Changes from a view with any other id are ignored.
        default:
            break;
        }
    }
}
