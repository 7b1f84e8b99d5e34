/*
 * Routes a tap on one of the discover screen's entries to its activity, chosen by the index fixed
 * at construction. Indices 0 to 6 open, in order, missions, pedometer, tips, food search, sport
 * search, friend search and the mall. Any other index does nothing. Most entries log an analytics
 * event before starting their activity, and most play the right-to-left slide animation after it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.discover.MallActivity;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;
import com.garbera.mq.view.activity.friend.FriendSearchActivity;
import com.garbera.mq.view.activity.mission.MissionActivity;
import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.garbera.mq.view.activity.pemometer.PedometerIntroductionActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.fragment.discover.DiscoverFragment;
import com.umeng.analytics.MobclickAgent;

public class DiscoverItemClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;
    /**
     * The index is fixed per instance, so each entry needs its own listener built with its own
     * index.
     */
    private int index;

    public DiscoverItemClickListener(DiscoverFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "com_mq_discover_task");
                fragment.startActivity(new Intent(fragment.getActivity(),
                        MissionActivity.class));
                // overridePendingTransition must follow startActivity for the slide to apply to
                // that launch.
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 1:
                // The pedometer entry goes straight to the pedometer screen when PedometerManage's
                // state is true, and to its introduction screen otherwise. This branch logs no
                // event and plays no slide animation.
                if (PedometerManage.getInstance().getPedometerState()) {
                    Intent intent = new Intent(fragment.getActivity(), PedometerActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), PedometerIntroductionActivity.class));
                }
                break;
            case 2:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "com_mq_discover_tips");
                fragment.startActivity(new Intent(fragment.getActivity(),
                        TipsClassActivity.class));
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 3:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "com_mq_discover_food_query");
                fragment.startActivity(new Intent(fragment.getActivity(),
                        FoodSearchActivity.class));
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);

                break;
            case 4:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "com_mq_discover_sport_query");
                fragment.startActivity(new Intent(fragment.getActivity(),
                        SportsSearchActivity.class));
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 5:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "com_mq_discover_find_friends");
                fragment.startActivity(new Intent(fragment.getActivity(),
                        FriendSearchActivity.class));
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 6:
                // The mall entry plays the slide animation but logs no analytics event.
                Intent intent = new Intent(fragment.getActivity(), MallActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(
                        R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
        }
    }
}
