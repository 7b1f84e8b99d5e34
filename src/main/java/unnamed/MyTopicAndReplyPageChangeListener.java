/*
 * Colors the topic and reply tabs to match the selected page. Page 0 makes the topic tab light red
 * and the reply tab green; any other position does the reverse. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.MyTopicAndReplyActivity;

public class MyTopicAndReplyPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyTopicAndReplyActivity activity;

    public MyTopicAndReplyPageChangeListener( final MyTopicAndReplyActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 )
    {
    }

    @Override
    public void onPageSelected( int arg0 )
    {
        // Every position other than 0 counts as the reply page, so if there were more than two
        // pages, each later page would also highlight the reply tab.
        if ( arg0 == 0 )
        {
            TextView tv_topic = MyTopicAndReplyActivity.getTopicTab( activity );
            // Resources.getColor with one argument resolves the color without a theme.
            tv_topic.setTextColor( activity.getResources( ).getColor( R.color.light_red ) );

            TextView tv_reply = MyTopicAndReplyActivity.getReplyTab( activity );
            tv_reply.setTextColor( activity.getResources( ).getColor( R.color.green ) );
        }// if: first page
        else
        {
            TextView tv_reply = MyTopicAndReplyActivity.getReplyTab( activity );
            tv_reply.setTextColor( activity.getResources( ).getColor( R.color.light_red ) );

            TextView tv_topic = MyTopicAndReplyActivity.getTopicTab( activity );
            tv_topic.setTextColor( activity.getResources( ).getColor( R.color.green ) );
        }// if: second
    }// Method::onPageSelected

    @Override
    public void onPageScrollStateChanged( int arg0 )
    {

    }// Method::onPageScrollStateChanged
}
