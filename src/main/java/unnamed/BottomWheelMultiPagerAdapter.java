/*
 * Feeds the dialog's prebuilt panel views to a ViewPager, one page per dialog entry. Each panel
 * view itself serves as the page key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.widget.dialog.BottomWheelMultiDialog;

public class BottomWheelMultiPagerAdapter extends PagerAdapter
{
    final BottomWheelMultiDialog dialog;

    public BottomWheelMultiPagerAdapter(BottomWheelMultiDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * The panel is only detached from the pager; it stays in the panel list for reuse.
     */
    public void destroyItem(View container, int index, Object arg)
    {
        ((ViewPager)container).removeView(BottomWheelMultiDialog.getPanelViews(dialog).get(index));
    }

    public int getCount()
    {
        // A null dialog list gives zero pages, so the pager shows nothing.
        return BottomWheelMultiDialog.getDialogList(dialog) == null ? 0 : BottomWheelMultiDialog.getDialogList(dialog).size();
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // This comparison works only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    public Object instantiateItem(View container, int index)
    {
        // A panel still attached to another parent is detached first, because Android rejects
        // adding a view that already has a parent. The panel list must have an entry for every
        // index below getCount().
        ViewGroup parent = (ViewGroup)BottomWheelMultiDialog.getPanelViews(dialog).get(index).getParent();
        if (parent != null)
            parent.removeView(BottomWheelMultiDialog.getPanelViews(dialog).get(index));
        ((ViewPager)container).addView(BottomWheelMultiDialog.getPanelViews(dialog).get(index));
        return BottomWheelMultiDialog.getPanelViews(dialog).get(index);
    }
}
