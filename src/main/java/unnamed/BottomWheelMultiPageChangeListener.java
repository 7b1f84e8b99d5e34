/*
 * When the pager settles on a page, stores that position as the dialog's current index, refreshes
 * the buttons and highlights the matching indicator.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garbera.mq.R;
import com.garbera.mq.widget.dialog.BottomWheelMultiDialog;

public class BottomWheelMultiPageChangeListener implements OnPageChangeListener
{
    final BottomWheelMultiDialog dialog;

    public BottomWheelMultiPageChangeListener(BottomWheelMultiDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Scroll progress is ignored; only the final page selection is used.
     */
    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        // The index is stored before updateButtons runs, so that call sees the new page.
        BottomWheelMultiDialog.setCurrentIndex(dialog, position);
        BottomWheelMultiDialog.updateButtons(dialog);
        // highlight only the indicator of the selected page
        for (int i = 0; i < BottomWheelMultiDialog.getIndicators(dialog).length; i++)
        {
            // The selected page's indicator gets pic_2ff and every other one gets pic_300. For
            // example, at position 1 of 3, indicator 1 is highlighted and indicators 0 and 2 are
            // not.
            if (position != i)
                BottomWheelMultiDialog.getIndicators(dialog)[i].setBackgroundResource(R.drawable.pic_300);
            else
                BottomWheelMultiDialog.getIndicators(dialog)[i].setBackgroundResource(R.drawable.pic_2ff);
        }
    }
}
