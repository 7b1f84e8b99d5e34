/*
 * Opens the reply detail screen for one reply after saving the reader's place in the topic. It
 * works like the reply detail click handler but sends no analytics event, passes isreply false and
 * uses a right-to-left slide transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

public class ReplyDetailViewListener implements View.OnClickListener {
    final TopicReply reply;
    final int position;
    final BaseTopicDetailAdapter adapter;

    public ReplyDetailViewListener(BaseTopicDetailAdapter adapter, int position, TopicReply reply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // The location record is written before the new screen starts: topic id, this row's
        // position, the current reply count and the menu type.
        TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(this.adapter.getTopicId(), this.position, BaseTopicDetailAdapter.getReplies(this.adapter).size(), Integer.valueOf(this.adapter.getMenuType())));
        Intent iReplyDetail = new Intent();
        iReplyDetail.setClass(BaseTopicDetailAdapter.getContext(this.adapter), TopicReplyDetailActivity.class);
        Bundle bReplyDetailData = new Bundle();
        bReplyDetailData.putString("id", this.reply.get_id());
        bReplyDetailData.putString("floorhost_id", this.adapter.getFloorhost_id());
        // false is the one difference in these extras from the other detail handlers, which pass
        // true.
        bReplyDetailData.putBoolean("isreply", false);
        iReplyDetail.putExtras(bReplyDetailData);
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(iReplyDetail);
        ((Activity) BaseTopicDetailAdapter.getContext(this.adapter)).overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
    }
}
