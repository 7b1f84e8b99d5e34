/*
 * Refreshes the friends activity's tabs each time a page is selected. Scroll progress and scroll
 * state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.activity.me.MyFriendsActivity;

public class MyFriendsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyFriendsActivity activity;

    public MyFriendsPageChangeListener( final MyFriendsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 )
    {

    }// Method::onPageScrolled


    @Override
    public void onPageSelected( int arg0 )
    {
        // The selected position is not passed on; updateTabs receives only the activity.
        MyFriendsActivity.updateTabs( activity );
    }// Method::onPageSelected

    @Override
    public void onPageScrollStateChanged( int arg0 )
    {

    }// Method::onPageScrollStateChanged
}
