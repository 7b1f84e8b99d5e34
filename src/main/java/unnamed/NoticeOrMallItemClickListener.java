/*
 * Handles a tap on a whole row of the notice or mall list, taking the message at the tapped
 * position from the activity's list. Mall rows that carry an award open MyAwardResultActivity.
 * Notice rows open the topic page when they have a topic id; otherwise type 2 opens the feedback
 * screen and type 16 starts the scratch flow. Each branch that acts first marks the message read,
 * saves it with MessageDB.insertOrUpdate and refreshes the activity's adapter.
 * MessageItemClickListener applies the same rules to taps on a row's content text.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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

public class NoticeOrMallItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeOrMallMessageActivity activity;

    public NoticeOrMallItemClickListener( NoticeOrMallMessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // msgObject is the same object as the list entry at position, so the two setRead calls
        // below update one message.
        Message msgObject = NoticeOrMallMessageActivity.getMessages( activity ).get( position );
        // A null entry makes the tap do nothing.
        if ( msgObject != null ) {
            // Mall rows without an award id get no action and stay unread.
            if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getType( activity ) ) && NoticeOrMallMessageActivity.getType( activity ).equals( "mall_message" ) ) {
                // 有奖品时跳转到奖品结果页面
                if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getMessages( activity ).get( position ).getAward() ) ) {
                    NoticeOrMallMessageActivity.getMessages( activity ).get( position ).setRead( 1 );
                    msgObject.setRead( 1 );
                    MessageDB.insertOrUpdate( msgObject );
                    NoticeOrMallMessageActivity.getAdapter( activity ).notifyDatasetChanged();
                    Intent intent = new Intent( activity, MyAwardResultActivity.class );
                    // The award id goes to the result page under the awardId extra.
                    intent.putExtra( "awardId", NoticeOrMallMessageActivity.getMessages( activity ).get( position ).getAward() );
                    activity.startActivity( intent );
                    // The slide transition must follow startActivity directly to apply to this
                    // launch.
                    activity.overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left );
                }

            } else if ( NoticeOrMallMessageActivity.getType( activity ).equals( "notice_message" ) ) {
                // A non-empty topic id takes priority over the type checks below, so a type 2 or
                // type 16 notice that has a topic still opens the topic page.
                if ( !StringUtil.isNullOrEmpty( NoticeOrMallMessageActivity.getMessages( activity ).get( position ).getTopicId() ) ) {
                    // 点击item的跳转到话题页面
                    String topicID = msgObject.getTopicId();
                    if ( topicID != null && topicID.length() > 0 ) {
                        NoticeOrMallMessageActivity.getMessages( activity ).get( position ).setRead( 1 );
                        msgObject.setRead( 1 );
                        MessageDB.insertOrUpdate( msgObject );
                        NoticeOrMallMessageActivity.getAdapter( activity ).notifyDatasetChanged();

                        Intent intent = new Intent();
                        intent.setClass( activity, TopicDetailActivity.class );
                        Bundle bundle = new Bundle();
                        // The topic id is passed to TopicDetailActivity in a Bundle under the id
                        // key.
                        bundle.putString( "id", topicID );
                        intent.putExtras( bundle );
                        activity.startActivity( intent );
                        activity.overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left );
                    }
                } else if ( msgObject.getType() == 2 ) {
                    //处理意见反馈
                    NoticeOrMallMessageActivity.getMessages( activity ).get( position ).setRead( 1 );
                    msgObject.setRead( 1 );
                    MessageDB.insertOrUpdate( msgObject );
                    NoticeOrMallMessageActivity.getAdapter( activity ).notifyDatasetChanged();
                    // The user info and its remark map are created when absent, so the current
                    // user id can be attached under a fixed key before the feedback screen opens.
                    // Any existing value under that key is overwritten.
                    FeedbackAgent agent = new FeedbackAgent( activity );
                    UserInfo userinfo = agent.getUserInfo();
                    if ( userinfo == null ) {
                        userinfo = new UserInfo();
                    }
                    Map<String, String> remark = userinfo.getRemark();
                    if ( remark == null ) {
                        remark = new HashMap<String, String>();
                    }
                    remark.put( "用户ID", MqHelper.getUserId() );
                    userinfo.setRemark( remark );
                    agent.setUserInfo( userinfo );
                    agent.startFeedbackActivity();

                } else if ( msgObject.getType() == 16 ) {
                    //处理刮奖
                    NoticeOrMallMessageActivity.getMessages( activity ).get( position ).setRead( 1 );
                    // Notice rows of any type other than 2 or 16 that have no topic id get no
                    // action and stay unread.
                    msgObject.setRead( 1 );
                    MessageDB.insertOrUpdate( msgObject );
                    NoticeOrMallMessageActivity.getAdapter( activity ).notifyDatasetChanged();
                    // The scratch flow gets the activity returned by getHostActivity, and
                    // dealScratch is called with true.
                    new ScratchData( NoticeOrMallMessageActivity.getHostActivity( activity ) ).dealScratch( true );
                }
            }
        }

    }

}
