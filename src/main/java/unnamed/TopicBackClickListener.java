/*
 * Finishes the topic and reply activity whenever the attached view is clicked, so that view acts
 * as a back button.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyTopicAndReplyActivity;

public class TopicBackClickListener implements View.OnClickListener
{
    final MyTopicAndReplyActivity activity;

    public TopicBackClickListener( final MyTopicAndReplyActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        activity.finish( );
    }// Method::onClick
}
