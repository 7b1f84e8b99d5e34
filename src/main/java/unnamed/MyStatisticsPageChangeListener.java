/*
 * Keeps the statistics tab bar and analytics in step with the pager. Selecting page 0, 1 or 2
 * clicks the matching tab text view and logs an analytics event for that page through
 * MobclickAgent. Other positions do nothing, and the scroll callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.activity.me.MyStatisticsActivity;
import com.umeng.analytics.MobclickAgent;

public class MyStatisticsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyStatisticsActivity activity;

    public MyStatisticsPageChangeListener( final MyStatisticsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor


    @Override
    public void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels )
    {
    }// Method::onPageScrolled


    @Override
    public void onPageSelected( final int position )
    {
        if ( 0 == position )
        {
            // performClick runs whatever click listener the tab has, as if the user had tapped it,
            // so swiping pages and tapping tabs lead to the same tab handling.
            activity.tabBar.getTv_tab1( ).performClick( );
            MobclickAgent.onEvent( activity, "com_mq_stat_calory" );
        }
        else if ( 1 == position )
        {
            activity.tabBar.getTv_tab2( ).performClick( );
            MobclickAgent.onEvent( activity, "com_mq_stat_weight" );
        }// if: second
        else if ( 2 == position )
        {
            activity.tabBar.getTv_tab3( ).performClick( );
            MobclickAgent.onEvent( activity, "com_mq_stat_lines" );
        }// if: third
    }// Method::onPageSelected


    @Override
    public void onPageScrollStateChanged( final int state )
    {
    }// Method::onPageScrollStateChanged

}
