/*
 * Opens HomePageActivity for the tapped row of the new-friends list, passing that friend's id
 * under the userId extra. The friend is looked up at the item position in the activity's friends
 * list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.activity.message.NewFriendsActivity;

public class NewFriendsItemClickListener implements AdapterView.OnItemClickListener {

    final NewFriendsActivity activity;

    public NewFriendsItemClickListener( NewFriendsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // Any exception is caught, including a position outside the list or a failed launch, and
        // the tap is dropped without feedback.
        try {
            Intent intent = new Intent();
            intent.setClass( activity, HomePageActivity.class );
            Bundle bundle = new Bundle();
            bundle.putString( "userId", NewFriendsActivity.getFriends( activity ).get( position ).get_id() );
            intent.putExtras( bundle );
            activity.startActivity( intent );
        } catch ( Exception e ) {
        }
    }

}
