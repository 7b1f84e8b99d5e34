/*
 * Switches the friends view pager to its second page, index 1, whenever the attached view is
 * clicked.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbera.mq.view.activity.me.MyFriendsActivity;

public class MyFriendsSecondTabClickListener implements View.OnClickListener
{
    final MyFriendsActivity activity;

    public MyFriendsSecondTabClickListener( final MyFriendsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        ViewPager vp = MyFriendsActivity.getViewPager( activity );
        vp.setCurrentItem( 1 );
    }// Method::onClick
}
