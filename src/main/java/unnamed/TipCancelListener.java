package unnamed;

import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.garbera.mq.view.adapter.me.TipsCollectedAdapter;

/**
 * The swipe cancel button of a collected tip uncollects it on the server.
 */
public class TipCancelListener implements TipsCollectedAdapter.CollectedTipCancel {
    final CollectionActivity activity;

    public TipCancelListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelCollect(Tip tip) {
        TipNet.getInstance().unCollectTip(CollectionActivity.createTipCallBack(activity, tip), tip.get_id());
    }
}
