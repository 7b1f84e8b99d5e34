/*
 * Click handler on a reply in a topic detail list that records an analytics event, saves the
 * reader's place in the topic, then opens the reply detail screen for that reply.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;
import com.umeng.analytics.MobclickAgent;

public class ReplyDetailClickListener implements View.OnClickListener {
    final TopicReply reply;
    final int position;
    final BaseTopicDetailAdapter adapter;

    public ReplyDetailClickListener(BaseTopicDetailAdapter adapter, int position, TopicReply reply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(BaseTopicDetailAdapter.getContext(this.adapter), "com_mq_group_topic_detail");
        // Saves the topic id, this row's position, the number of replies loaded now and the
        // adapter's menu type before leaving the list.
        TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(this.adapter.getTopicId(), this.position, BaseTopicDetailAdapter.getReplies(this.adapter).size(), Integer.valueOf(this.adapter.getMenuType())));
        Intent iReplyDetail = new Intent();
        iReplyDetail.setClass(BaseTopicDetailAdapter.getContext(this.adapter), TopicReplyDetailActivity.class);
        Bundle bReplyDetailData = new Bundle();
        bReplyDetailData.putString("id", this.reply.get_id());
        bReplyDetailData.putString("floorhost_id", this.adapter.getFloorhost_id());
        // isreply is true here, unlike the view listener which sends false; the detail screen also
        // receives the reply id and floor host id.
        bReplyDetailData.putBoolean("isreply", true);
        iReplyDetail.putExtras(bReplyDetailData);
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(iReplyDetail);
    }
}
