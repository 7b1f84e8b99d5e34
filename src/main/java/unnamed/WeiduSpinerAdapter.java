/*
 * Spinner adapter typed to WeiduItem entries. It adds no behaviour of its own beyond keeping a
 * reference to the AllWeiduFragment.
 */
package unnamed;

import android.content.Context;

import com.garbera.mq.view.fragment.me.AllWeiduFragment;
import com.garbera.mq.widget.popwindow.spinner.AbstractSpinerAdapter;

public class WeiduSpinerAdapter extends AbstractSpinerAdapter<WeiduItem> {

    final AllWeiduFragment fragment;

    public WeiduSpinerAdapter(AllWeiduFragment allWeiduFragment, Context context) {
        super(context);
        this.fragment = allWeiduFragment;
    }

}
