/*
 * Retries the fans list from its empty state. It hides the empty view, shows the list again and
 * requests page 0 of fans.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyFriendsActivity;

public class MyFriendsSecondListClickListener implements View.OnClickListener
{
    final MyFriendsActivity activity;

    public MyFriendsSecondListClickListener( final MyFriendsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MyFriendsActivity.getFansEmptyView( activity ).setVisibility( View.GONE );
        MyFriendsActivity.getFansListView( activity ).setVisibility( View.VISIBLE );
        // With page 0, the fans callback clears the fans and resets their count before adding the
        // new ones.
        MyFriendsActivity.requestFans( activity, 0 );
    }// Method::onClick
}
