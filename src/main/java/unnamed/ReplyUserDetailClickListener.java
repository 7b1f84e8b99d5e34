/*
 * Opens the reply detail screen for replying to a specific reply in the thread. It saves the
 * reader's place in the topic, then passes the reply id, the floor host id and isreply true. It
 * also passes whether the target is someone else's reply and that author's nickname, and slides
 * the new screen in from the right.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

public class ReplyUserDetailClickListener implements View.OnClickListener {
    final TopicReply targetReply;
    final int position;
    final TopicReply reply;
    final BaseTopicDetailAdapter adapter;

    public ReplyUserDetailClickListener(BaseTopicDetailAdapter adapter, int position, TopicReply reply, TopicReply targetReply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
        this.targetReply = targetReply;
    }

    @Override
    public void onClick(View view) {
        // Same location record as the other detail handlers: topic id, this row's position, the
        // reply count now loaded and the menu type.
        TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(this.adapter.getTopicId(), this.position, BaseTopicDetailAdapter.getReplies(this.adapter).size(), Integer.valueOf(this.adapter.getMenuType())));
        Intent iReplyDetail = new Intent();
        iReplyDetail.setClass(BaseTopicDetailAdapter.getContext(this.adapter), TopicReplyDetailActivity.class);
        Bundle bReplyDetailData = new Bundle();
        bReplyDetailData.putString("id", this.reply.get_id());
        bReplyDetailData.putString("floorhost_id", this.adapter.getFloorhost_id());
        bReplyDetailData.putBoolean("isreply", true);
        // When the logged-in user wrote the target reply, isUserReply is false and no userId is
        // sent; otherwise isUserReply is true with the target author's id.
        if (this.targetReply.getUser_id().equals(MqHelper.getUserId())) {
            bReplyDetailData.putBoolean("isUserReply", false);
        } else {
            bReplyDetailData.putBoolean("isUserReply", true);
            bReplyDetailData.putString("userId", this.targetReply.getUser_id());
        }
        bReplyDetailData.putString("replyName", this.targetReply.getUser_nickname());
        iReplyDetail.putExtras(bReplyDetailData);
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(iReplyDetail);
        ((Activity) BaseTopicDetailAdapter.getContext(this.adapter)).overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
    }
}
