/*
 * One click listener class serves several views on a user's home page. The clickType passed at
 * construction tells each instance which action to run: close the page, open the friends list on
 * its first or second tab, toggle following, open the expert brief, scroll the diary list to the
 * top, or show the head icon. The intent and bundle fields are reused across clicks in the cases
 * that open screens. Types 1, 6, 7, 9 and any other value do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.activity.me.AboutExpertActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.activity.me.MyFriendsActivity;
import com.garbera.mq.view.activity.me.ShowIconActivity;

import java.util.ArrayList;

public class HomePageClickListener implements View.OnClickListener {
    final HomePageActivity activity;
    /**
     * Fixed in the constructor; it selects the branch taken in onClick for every click on this
     * view.
     */
    private int clickType;
    private Intent intent;
    private Bundle bundle;

    public HomePageClickListener(HomePageActivity homePageActivity,int clickType) {
        this.activity = homePageActivity;
        this.clickType = clickType;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: // left button
                activity.finish();
                break;
            // Cases 2 and 3 differ only in the tab index put into the bundle, 0 or 1, next to the
            // home page's user id.
            case 2: // friends list, first tab
                intent = new Intent(activity, MyFriendsActivity.class);
                bundle = new Bundle();
                bundle.putInt(MyFriendsActivity.MyFriendsActivity_Index,0);
                bundle.putString(MyFriendsActivity.MyFriendsActivity_Userid,HomePageActivity.getUserId(activity));
                intent.putExtra(MyFriendsActivity.MyFriendsActivity_Bundle,bundle);
                activity.startActivity(intent);
                break;
            case 3: // friends list, second tab
                intent = new Intent(activity, MyFriendsActivity.class);
                bundle = new Bundle();
                bundle.putInt(MyFriendsActivity.MyFriendsActivity_Index,1);
                bundle.putString(MyFriendsActivity.MyFriendsActivity_Userid,HomePageActivity.getUserId(activity));
                intent.putExtra(MyFriendsActivity.MyFriendsActivity_Bundle,bundle);
                activity.startActivity(intent);
                break;
            case 4: // follow / unfollow
                // The flag is set by HomePageInfoCallBack from the server's isFollow value, and
                // each click calls the opposite action.
                if (HomePageActivity.getFollowed(activity)) {
                    HomePageActivity.unfollowFor(activity);
                } else {
                    HomePageActivity.followFor(activity);
                }
                break;
            case 5: // brief
                intent = new Intent(activity, AboutExpertActivity.class);
                activity.startActivity(intent);
                break;
            case 8: // diary: scroll list to top
                // Posting queues setSelection on the list's UI thread instead of running it inside
                // this click.
                HomePageActivity.getListView(activity).getList().post(new ScrollToTopTask(this));
                break;
            case 10: // head icon
                Intent showIconIntent = new Intent(activity, ShowIconActivity.class);
                Bundle bundle1 = new Bundle();
                if (HomePageActivity.getIconUrl(activity) != null && !HomePageActivity.getIconUrl(activity).equals("")) {
                    bundle1.putString("icon", HomePageActivity.getIconUrl(activity));
                } else {
                    bundle1.putString("icon", "drawable://" + R.drawable.de_goods_default);
                }
                // Only the signed-in user's own page opens the icon screen with canchange set.
                // Other users' pages, or a null page user id, open the image viewer instead.
                if (HomePageActivity.getUserId(activity) != null &&
                        HomePageActivity.getUserId(activity).equals(MqHelper.getUserId())) {
                    bundle1.putBoolean("canchange", true);
                    showIconIntent.putExtras(bundle1);
                    // Both branches start their screen with FLAG_ACTIVITY_NEW_TASK and the same
                    // zoom animations.
                    showIconIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(showIconIntent);
                    activity.overridePendingTransition(R.anim.zoom_enter_header, R.anim.zoom_exit_header);
                } else {
                    Intent intent3 = new Intent(activity, ImageViewerActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<String> imglist = new ArrayList<String>();
                    if (HomePageActivity.getIconUrl(activity) != null && !HomePageActivity.getIconUrl(activity).equals("")) {
                        imglist.add(HomePageActivity.getIconUrl(activity));
                    } else {
                        imglist.add("drawable://" + R.drawable.de_goods_default);
                    }
                    bundle.putStringArrayList("images", imglist);
                    // The viewer receives a one-element list and starts at index 0.
                    bundle.putInt("index", 0);
                    intent3.putExtras(bundle);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent3);
                    activity.overridePendingTransition(R.anim.zoom_enter_header, R.anim.zoom_exit_header);
                }
                break;
            default:
                break;
        }
    }
}
