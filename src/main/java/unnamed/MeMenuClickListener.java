/*
 * Routes clicks on the me page's menu rows. Each listener is built with a fixed menuIndex, and on
 * click the switch picks that row's target screen, usually after logging a MobclickAgent event.
 * Most rows store the target intent on the fragment with setPendingIntent, then either start it
 * directly or hand it to launchFromFragment with code 2. The coin and friends rows first check for
 * a login token and send the user to LoginActivity when it is missing. Indexes outside 0 to 10 do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.CollectTimeUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.activity.me.MyFriendsActivity;
import com.garbera.mq.view.activity.me.MyStatisticsActivity;
import com.garbera.mq.view.activity.me.MyTopicAndReplyActivity;
import com.garbera.mq.view.activity.me.SettingActivity;
import com.garbera.mq.view.activity.me.UserInfoActivity;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.view.fragment.me.BaseMeFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Click handler for the menu items of the me fragment
 */
public class MeMenuClickListener implements View.OnClickListener{
    final BaseMeFragment meFragment;
    /**
     * Only the dynamic row sets this, and it is rebuilt on each of that row's clicks, so it holds
     * only the user id from the latest such click.
     */
    private Bundle extras;
    /**
     * Fixed at construction and the only input to the switch, so each menu row needs its own
     * listener instance.
     */
    private int menuIndex;
    public MeMenuClickListener(BaseMeFragment meFragment, int menuIndex){
        this.meFragment = meFragment;
        this.menuIndex = menuIndex;
    }
    @Override
    public void onClick(View v){
        switch (menuIndex) {
            case 0:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_bodyInfo");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), UserInfoActivity.class));
                // The pending intent is set before launchFromFragment because that call gets no
                // intent of its own, only the fragment and code 2.
                BaseMeFragment.launchFromFragment(meFragment, 2);
                break;
            case 1:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_myCoin");
                // The pending intent is stored here, but this row starts ScoreActivity with a
                // fresh intent and does not use the stored one.
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), ScoreActivity.class));
                // Both a token and a non-empty user id are required; if either is missing, the
                // user goes to LoginActivity with the bottom slide-in animation.
                if (MqHelper.hasToken() && (!MqHelper.getUserId().equals(""))) {
                    // Whatever the sign-in menu's label reads, ScoreActivity opens with the same
                    // slide-right animation.
                    if (BaseMeFragment.getSignInMenu(meFragment).getMenuDescp().equals("签到")) {
                        meFragment.startActivity(new Intent(meFragment.getActivity(),ScoreActivity.class));
                        meFragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_middle_out);
                    } else {
                        meFragment.startActivity(new Intent(meFragment.getActivity(),ScoreActivity.class));
                        meFragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_middle_out);
                    }
                } else {
                    meFragment.startActivity(new Intent(meFragment.getActivity(), LoginActivity.class));
                    meFragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                }
                break;
            case 2:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_dynamic");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), HomePageActivity.class));
                extras = new Bundle();
                // The current user id is attached under the userId key, and the extras are added
                // to the stored pending intent, so the launch below carries them.
                extras.putString("userId", MqHelper.getUserId());
                BaseMeFragment.getPendingIntent(meFragment).putExtras(extras);
                BaseMeFragment.launchFromFragment(meFragment, 2);
                break;
            case 3:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_topic");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), MyTopicAndReplyActivity.class));
                BaseMeFragment.launchFromFragment(meFragment, 2);
                break;
            case 4:
                // The record and body-info rows skip analytics and the login check and start the
                // stored intent directly.
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), MyRecordActivity.class));
                meFragment.startActivity(BaseMeFragment.getPendingIntent(meFragment));
                break;
            case 5:
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), BodyInfoActivity.class));
                meFragment.startActivity(BaseMeFragment.getPendingIntent(meFragment));
                break;
            case 6:
                MobclickAgent.onEvent(meFragment.getActivity(),"com_mq_me_friends");
                // Only a token is checked here, unlike the coin row, which also needs a non-empty
                // user id.
                if(MqHelper.hasToken()) {
                    BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), MyFriendsActivity.class));
                    meFragment.startActivity(BaseMeFragment.getPendingIntent(meFragment));
                } else {
                    meFragment.startActivity(new Intent(meFragment.getActivity(), LoginActivity.class));
                    meFragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                }
                break;
            case 7:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_collection");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), CollectionActivity.class));
                BaseMeFragment.launchFromFragment(meFragment,2);
                // Opening the collection also marks the first collection as finished and hides the
                // collection row's tip, then logs a second event, mycollect.
                CollectTimeUtil.firstCollectFinish();
                BaseMeFragment.getCollectMenu(meFragment).hideMenuTip();
                MobclickAgent.onEvent(meFragment.getActivity(),"mycollect");
                break;
            case 8:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_setting");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), SettingActivity.class));
                meFragment.startActivity(BaseMeFragment.getPendingIntent(meFragment));
                // Settings uses the same slide-right transition pair as the coin screen.
                meFragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_middle_out);
                break;
            case 9:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_message");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), MessageActivity.class));
                BaseMeFragment.launchFromFragment(meFragment, 2);
                break;

            // The statistics row follows the same steps as the message row: log the event, store
            // the intent, launch with code 2.
            case 10:
                MobclickAgent.onEvent(meFragment.getActivity(), "com_mq_me_mystat");
                BaseMeFragment.setPendingIntent(meFragment, new Intent(meFragment.getActivity(), MyStatisticsActivity.class));
                BaseMeFragment.launchFromFragment(meFragment, 2);
                break;
        }
    }
}
