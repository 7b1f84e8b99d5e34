/*
 * Sizes the first tab's indicator once the tab's text has been laid out and has a real width.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TitleBarTab tab;

    public TitleBarTabLayoutListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, so the resize happens on one layout pass only.
        TitleBarTab.getTab1TextView(tab).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Example: a 120 px label plus 20 dp, which is 60 px at density 3, gives an indicator 180
        // px wide.
        TitleBarTab.getTab1LayoutParams(tab).width = TitleBarTab.getTab1TextView(tab).getWidth() + DensityUtil.dip2px(TitleBarTab.getActivity(tab), 20.0F);
        TitleBarTab.getTab1Indicator(tab).setLayoutParams(TitleBarTab.getTab1LayoutParams(tab));
    }
}
