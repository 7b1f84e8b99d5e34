/*
 * Click handler for the third title-bar tab: it switches the visible tab and then forwards the
 * click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarThirdTabClickListener implements View.OnClickListener {

    final TitleBarTab tab;

    public TitleBarThirdTabClickListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // With no tab-3 listener set, the click is ignored and the tab is not switched.
        if (TitleBarTab.getTab3ClickListener(tab) != null) {
            tab.viewChangeTab3();
            TitleBarTab.getTab3ClickListener(tab).onClick(v);
        }
    }
}
