package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.NewFriendsActivity;

public class NewFriendsEmptyClickListener implements View.OnClickListener {

    final NewFriendsActivity activity;

    public NewFriendsEmptyClickListener( NewFriendsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // Tapping the empty view opens the fans tab of my friends, the same as the footer.
        NewFriendsActivity.loadFriendsFromServer( activity );
    }

}
