/*
 * Handles the server reply to the new-friends request of NewFriendsActivity. The result field
 * chooses the path. A result of 1 appends each user in the message array to the activity's friends
 * list and shows the list. A result of 2 shows the server's message text as a toast, and any other
 * value shows a generic server error. Network and timeout failures show a network error and swap
 * the list for the empty view.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.message.NewFriendsActivity;

public class NewFriendsLoadCallBack extends CallBack {

    final NewFriendsActivity activity;

    public NewFriendsLoadCallBack( NewFriendsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void parse( JsonObject jobject ) {
        int result = jobject.get( "result" ).getAsInt();
        switch ( result ) {
            case 1:
                // Users are appended rather than replacing earlier entries, so a second successful
                // load adds to what the list already holds.
                JsonArray userArray = jobject.get( "message" ).getAsJsonArray();
                for ( JsonElement object : userArray ) {
                    JsonObject userJson = (JsonObject) object;
                    // Each entry is reshaped by UserJsonHelper.nestedUser before Gson maps it onto
                    // User.
                    userJson = UserJsonHelper.nestedUser( userJson );
                    User tmp = NewFriendsActivity.getGson( activity ).fromJson( userJson, User.class );
                    // An isFollow of 1 is rewritten to 2, while null and other values pass through
                    // unchanged.
                    if ( tmp.getIsFollow() != null && tmp.getIsFollow() == 1 ) {
                        tmp.setIsFollow( 2 );
                    }
                    NewFriendsActivity.getFriends( activity ).add( tmp );
                }
                NewFriendsActivity.getFriendAdapter( activity ).notifyDataSetChanged();
                // On result 1 the list is shown and the empty view is hidden even when the array
                // was empty.
                NewFriendsActivity.getFriendsList( activity ).setVisibility( View.VISIBLE );
                NewFriendsActivity.getEmptyView( activity ).setVisibility( View.GONE );
                break;
            case 2:
                String msg = jobject.get( "message" ).getAsString();
                UIUtils.showToast( activity.getBaseContext(), msg );
                break;
            default:
                UIUtils.showToast( activity.getBaseContext(), activity.getString( R.string.err_server ) );
                break;
        }

    }

    @Override
    public void handleErrorWithoutNet() {
        // The base class handling runs first, then the toast and the switch to the empty view.
        super.handleErrorWithoutNet();
        UIUtils.showToast( MqApplication.getInstance().getBaseContext(), R.string.err_network );
        NewFriendsActivity.getFriendsList( activity ).setVisibility( View.GONE );
        NewFriendsActivity.getEmptyView( activity ).setVisibility( View.VISIBLE );
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast( MqApplication.getInstance().getBaseContext(), R.string.err_network );
        NewFriendsActivity.getFriendsList( activity ).setVisibility( View.GONE );
        NewFriendsActivity.getEmptyView( activity ).setVisibility( View.VISIBLE );
    }

}
