/*
 * Runs only on a successful answer, through parseOK, and keeps the shown list and its paging
 * offset in step.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.CollectionActivity;

/**
 * Answer of an uncollect request: on success the topic leaves the collection list and the list
 * redraws.
 */
public class TopicUncollectCallBack extends CallBack {
    final CollectionActivity activity;
    final Topic topic;

    public TopicUncollectCallBack(CollectionActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void parseOK(JsonObject json) {
        // Removal matches the same Topic that the request was made for.
        CollectionActivity.getTopics(activity).remove(topic);
        // The offset becomes the new count, so 20 loaded topics with one removed give offset 19,
        // and the next page continues after the remaining ones.
        CollectionActivity.setTopicsOffset(activity, CollectionActivity.getTopics(activity).size());
        CollectionActivity.getTopicsAdapter(activity).notifyDataSetChanged();
        UIUtils.showToast(activity, "取消收藏成功");
    }
}
