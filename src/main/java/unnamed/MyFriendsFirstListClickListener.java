/*
 * Retries the follow list from its empty state. It hides the empty view, shows the list again and
 * requests page 0 of follows.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyFriendsActivity;

public class MyFriendsFirstListClickListener implements View.OnClickListener
{
    final MyFriendsActivity activity;

    public MyFriendsFirstListClickListener( final MyFriendsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MyFriendsActivity.getFollowEmptyView( activity ).setVisibility( View.GONE );
        MyFriendsActivity.getFollowListView( activity ).setVisibility( View.VISIBLE );
        // With page 0, the follow callback clears the follows and resets their count before adding
        // the new ones.
        MyFriendsActivity.requestFollows( activity, 0 );
    }// Method::onClick
}
