/*
 * Click handler for the second title-bar tab: it switches the visible tab and then forwards the
 * click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarSecondTabClickListener implements View.OnClickListener {

    final TitleBarTab tab;

    public TitleBarSecondTabClickListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // With no tab-2 listener set, the click is ignored and the tab is not switched.
        if (TitleBarTab.getTab2ClickListener(tab) != null) {
            tab.viewChangeTab2();
            TitleBarTab.getTab2ClickListener(tab).onClick(v);
        }
    }
}
