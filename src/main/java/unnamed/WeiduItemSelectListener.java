/*
 * Reacts to a choice in the AllWeiduFragment type spinner by showing the chosen item's label and
 * updating the static AllWeiduFragment.type.
 */
package unnamed;

import com.garbera.mq.event.WeiduEvent;
import com.garbera.mq.view.fragment.me.AllWeiduFragment;
import com.garbera.mq.widget.popwindow.spinner.AbstractSpinerAdapter;

import de.greenrobot.event.EventBus;

public class WeiduItemSelectListener implements AbstractSpinerAdapter.IOnItemSelectListener {

    final AllWeiduFragment fragment;

    public WeiduItemSelectListener(AllWeiduFragment allWeiduFragment) {
        this.fragment = allWeiduFragment;
    }

    @Override
    public void onItemClick(int pos) {
        if (pos >= 0 && pos <= AllWeiduFragment.getTypeItems(fragment).size()){
            WeiduItem value = (WeiduItem) AllWeiduFragment.getTypeItems(fragment).get(pos);
            AllWeiduFragment.getTypeLabel(fragment).setText(value.toString());

            // WeiduEvent is posted only when the type actually changes, so picking the current
            // type again only rewrites the label. Because the type is static, every
            // AllWeiduFragment shares it.
            final int old = AllWeiduFragment.type;
            if (old != value.type){
                AllWeiduFragment.type = value.type;
                EventBus.getDefault().post(new WeiduEvent(AllWeiduFragment.type));
            }
        }
    }

}
