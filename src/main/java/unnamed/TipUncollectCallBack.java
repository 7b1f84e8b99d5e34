package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.CollectionActivity;

/**
 * Answer of an uncollect request: on success the tip leaves the collection list and the list
 * redraws.
 */
public class TipUncollectCallBack extends CallBack {
    final CollectionActivity activity;
    final Tip tip;

    public TipUncollectCallBack(CollectionActivity activity, Tip tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void parseOK(JsonObject json) {
        CollectionActivity.getTips(activity).remove(tip);
        CollectionActivity.setTipsOffset(activity, CollectionActivity.getTips(activity).size());
        CollectionActivity.getTipsAdapter(activity).notifyDataSetChanged();
        UIUtils.showToast(activity, "取消收藏成功");
    }
}
