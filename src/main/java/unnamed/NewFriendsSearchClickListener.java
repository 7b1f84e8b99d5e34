package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.NewFriendsActivity;

public class NewFriendsSearchClickListener implements View.OnClickListener {

    final NewFriendsActivity activity;

    public NewFriendsSearchClickListener( NewFriendsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // The footer opens the fans tab of my friends, the same as tapping the empty view.
        NewFriendsActivity.loadFriendsFromServer( activity );
    }

}
