/*
 * Sizes the second tab's indicator after tab 2's text has a measured width. It sets the indicator
 * width to that text width plus 20 dp, converted by DensityUtil.dip2px.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarTabWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TitleBarTab tab;

    public TitleBarTabWidthListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run a single time. Without it, each layout pass,
        // including the one caused by setLayoutParams, would reset the width again.
        TitleBarTab.getTab2TextView(tab).getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        TitleBarTab.getTab2LayoutParams(tab).width = TitleBarTab
                .getTab2TextView(tab).getWidth()
                + DensityUtil.dip2px(TitleBarTab.getActivity(tab), 20);
        TitleBarTab.getTab2Indicator(tab).setLayoutParams(
                TitleBarTab.getTab2LayoutParams(tab));
    }
}
