/*
 * Handles a tap on the content text of one row built by MessageListAdapter. The branch depends on
 * the activity's type string: mall_message rows with an award open MyAwardResultActivity, and
 * notice_message rows open the topic page, the feedback screen or the scratch flow. Each branch
 * that acts first marks the row read, saves it through MessageDB.insertOrUpdate and refreshes the
 * adapter, so the unread marker is gone before the next screen opens.
 * NoticeOrMallItemClickListener applies the same rules to taps on a whole row.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.mq33000.scratch.ScratchData;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.group.score.MyAwardResultActivity;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class MessageItemClickListener implements android.view.View.OnClickListener{
    final MessageListAdapter adapter;
    /**
     * Captured when the row is bound, so the position indexes whatever list the activity holds at
     * tap time.
     */
    final int position;
    final Message message;

    MessageItemClickListener(MessageListAdapter adapter,int position, Message message){
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick( View v ) {
        // Mall rows act only when the entry at position carries a non-empty award id; otherwise
        // the tap does nothing and the row stays unread.
        if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getType( adapter.activity ) ) && NoticeOrMallMessageActivity.getType( adapter.activity ).equals( "mall_message" ) ) {
            // 有奖品时跳转到奖品结果页面
            if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).getAward() ) ) {
                // Both the list entry and the captured message get read set to 1. They are the
                // same object unless the list was replaced after binding, as
                // NoticeOrMallUpdateReceiver does.
                NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).setRead( 1 );
                message.setRead( 1 );
                MessageDB.insertOrUpdate( message );
                adapter.notifyDatasetChanged();
                Intent intent = new Intent( adapter.activity, MyAwardResultActivity.class );
                // The award id is read again from the list entry, not from the captured message,
                // and sent under the awardId extra.
                intent.putExtra( "awardId", NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).getAward() );
                adapter.activity.startActivity( intent );
                // The slide transition follows startActivity directly, which
                // overridePendingTransition needs in order to apply to this launch.
                adapter.activity.overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left );
            }

        } else if ( NoticeOrMallMessageActivity.getType( adapter.activity ).equals( "notice_message" ) ) {
            // The emptiness test reads the list entry, while the id actually sent comes from the
            // captured message and is checked again below.
            if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).getTopicId() ) ) {
                // 点击item的跳转到话题页面
                String topicID = message.getTopicId();
                if ( topicID != null && topicID.length() > 0 ) {
                    NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).setRead( 1 );
                    message.setRead( 1 );
                    MessageDB.insertOrUpdate( message );
                    adapter.notifyDatasetChanged();

                    Intent intent = new Intent();
                    intent.setClass( adapter.activity, TopicDetailActivity.class );
                    Bundle bundle = new Bundle();
                    // The topic id is passed to TopicDetailActivity in a Bundle under the id key.
                    bundle.putString( "id", topicID );
                    intent.putExtras( bundle );
                    adapter.activity.startActivity( intent );
                    adapter.activity.overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left );
                }
            } else if ( message.getType() == 2 ) {
                //处理意见反馈
                NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).setRead( 1 );
                // A type 2 row is reached only when it has no topic id, because a topic id takes
                // priority over the type checks.
                message.setRead( 1 );
                MessageDB.insertOrUpdate( message );
                adapter.notifyDatasetChanged();
                // The user info and its remark map are created when absent, so the current user id
                // can always be attached before the feedback screen starts.
                FeedbackAgent agent = new FeedbackAgent( adapter.activity );
                UserInfo userinfo = agent.getUserInfo();
                if ( userinfo == null ) {
                    userinfo = new UserInfo();
                }
                Map<String, String> remark = userinfo.getRemark();
                if ( remark == null ) {
                    remark = new HashMap<String, String>();
                }
                // Put overwrites any earlier remark stored under the same key.
                remark.put( "用户ID", MqHelper.getUserId() );
                userinfo.setRemark( remark );
                agent.setUserInfo( userinfo );
                agent.startFeedbackActivity();

            } else if ( message.getType() == 16 ) {
                //处理刮奖
                NoticeOrMallMessageActivity.getMessages( adapter.activity ).get( position ).setRead( 1 );
                // A type 16 row is reached only when it has no topic id. Notice rows of any other
                // type fall through every branch and stay unread.
                message.setRead( 1 );
                MessageDB.insertOrUpdate( message );
                adapter.notifyDatasetChanged();
                // The scratch flow gets the activity returned by getHostActivity, and dealScratch
                // is called with true.
                new ScratchData( NoticeOrMallMessageActivity.getHostActivity( adapter.activity ) ).dealScratch( true );
            }
        }
    }
}
