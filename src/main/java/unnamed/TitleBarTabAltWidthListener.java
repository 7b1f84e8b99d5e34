/*
 * Sizes the third tab's indicator once tab 3's text has been laid out. It sets the indicator width
 * to the text width plus 20 dp, converted by DensityUtil.dip2px.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarTabAltWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TitleBarTab tab;

    public TitleBarTabAltWidthListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so that later layout passes, including the one
        // setLayoutParams triggers, do not run it again.
        TitleBarTab.getTab3TextView(tab).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        TitleBarTab.getTab3LayoutParams(tab).width = TitleBarTab.getTab3TextView(tab).getWidth() + DensityUtil.dip2px(TitleBarTab.getActivity(tab), 20);
        TitleBarTab.getTab3Indicator(tab).setLayoutParams(TitleBarTab.getTab3LayoutParams(tab));
    }
}
