/*
 * Opens the AllWeiduFragment type popup as a dropdown below the type label.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.me.AllWeiduFragment;

public class WeiduPopupClickListener implements View.OnClickListener {

    final AllWeiduFragment fragment;

    public WeiduPopupClickListener(AllWeiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            // The width is matched to the label before showing, so the dropdown lines up with the
            // label it hangs from.
            AllWeiduFragment.getTypePopWindow(fragment).setWidth(AllWeiduFragment.getTypeLabel(fragment).getWidth());
            AllWeiduFragment.getTypePopWindow(fragment).showAsDropDown(AllWeiduFragment.getTypeLabel(fragment));
    }

}
