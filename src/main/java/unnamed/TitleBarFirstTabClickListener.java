/*
 * Click handler for the first title-bar tab: it switches the visible tab and then forwards the
 * click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.TitleBarTab;

public class TitleBarFirstTabClickListener implements View.OnClickListener {

    final TitleBarTab tab;

    public TitleBarFirstTabClickListener(TitleBarTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // With no tab-1 listener set, the click is ignored and the tab is not switched.
        if (TitleBarTab.getTab1ClickListener(tab) != null) {
            tab.viewChangeTab1();
            TitleBarTab.getTab1ClickListener(tab).onClick(v);
        }
    }
}
