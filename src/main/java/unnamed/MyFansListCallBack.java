/*
 * Loads one page of the fans list into the friends activity and manages its paging and empty
 * states. A result of 1 turns the message array into users and appends them; page 0 first clears
 * the list and count. On a network error it falls back to a cached response, then to a toast if
 * fans are already shown, and only after that to the base error handling. No-network and timeout
 * errors replace the list with the empty view.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.MyFriendsActivity;

public class MyFansListCallBack extends CallBack
{
    final MyFriendsActivity activity;
    /**
     * Zero means a fresh first page; any other value appends to the fans already loaded.
     */
    final int pageIndex;

    public MyFansListCallBack( final MyFriendsActivity activity, final int pageIndex )
    {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }// Note:Constructor

    @Override
    public void parseOK( final JsonObject data )
    {
        if ( data.get( "result" ).getAsInt( ) == 1 )
        {
            final JsonArray array = data.get( "message" ).getAsJsonArray( );
            // Clearing only on page 0 lets later pages accumulate. A result other than 1 skips all
            // of this and leaves the list untouched.
            if ( pageIndex == 0 )
            {
                MyFriendsActivity.getFansUsers( activity ).clear( );
                MyFriendsActivity.setFansCount( activity, 0 );
            }// if: first page

            int size = array.size( );
            if ( size == 0 )
            {
                // An empty page after earlier pages marks the list fully loaded and hides the
                // load-more spinner. With no fans at all, only the adapter is refreshed, and the
                // paging flags keep their values.
                if ( MyFriendsActivity.getFansUsers( activity ).size( ) != 0 )
                {
                    MyFriendsActivity.setFansRefreshing( activity, true );
                    MyFriendsActivity.getFansListView( activity ).setIsAllDataLoad( true );
                    MyFriendsActivity.getFansListView( activity ).hideMoreProgress( );

                    MyFriendsActivity.getFansAdapter( activity ).notifyDataSetChanged( );
                }// if: has users
                else
                {
                    MyFriendsActivity.getFansAdapter( activity ).notifyDataSetChanged( );
                }// if: empty
            }// if: empty
            else
            {
                for ( JsonElement elem : array )
                {
                    // Each element is cast to a JSON object, so an element that is not an object
                    // throws here. Gson maps the object returned by the helper to a User.
                    final JsonObject userJson = UserJsonHelper.nestedUser( ( JsonObject ) elem );
                    final Gson gson = MyFriendsActivity.getGsonForFans( activity );
                    final User user = gson.fromJson( userJson, User.class );

                    Integer isFollowed = user.getIsFollow( );
                    // An isFollow value of 1 is stored as 2 before the user is added; null and
                    // other values are kept as they are.
                    if ( isFollowed != null && isFollowed == 1 )
                    {
                        user.setIsFollow( 2 );
                    }

                    MyFriendsActivity.getFansUsers( activity ).add( user );
                }// for: users json array
                // The limit of 10 below is checked against this running total. For example, a
                // first page of 7 gives 7, so loading more is switched off; 3 more after 10 gives
                // 13, so it stays on.
                MyFriendsActivity.setFansCount( activity, MyFriendsActivity.getFansCount( activity ) + size );
                MyFriendsActivity.setFansLoadingMore( activity, false );

                // Note:Hide more progress
                if ( MyFriendsActivity.getFansCount( activity ) < 10 )
                {
                    MyFriendsActivity.setFansRefreshing( activity, true );
                    MyFriendsActivity.getFansListView( activity ).setIsAllDataLoad( true );
                    MyFriendsActivity.getFansListView( activity ).hideMoreProgress( );
                }// if: data not many
                MyFriendsActivity.getFansAdapter( activity ).notifyDataSetChanged( );
            }// if: not empty
        }// if: result ok

    }// Method::parseOK


    @Override
    public void handleError( final VolleyError error, final String key )
    {
        // Looks for a response cached under the same request key. If that response parses to a
        // JSON object, it is passed to the inherited parse method and a cache toast is shown
        // instead of an error.
        MqNetdata netdata = BaseNet.getInstance( ).getNetDao( ).load( key );
        if ( netdata != null && netdata.getJson_data( ) != null )
        {
            Gson gson = BaseNet.getInstance( ).getGsonInstance( );
            JsonObject jsonObject = gson.fromJson( netdata.getJson_data( ), JsonObject.class );
            if ( jsonObject != null )
            {
                parse( jsonObject );
                UIUtils.showToast( MqApplication.getInstance( ).getBaseContext( ), R.string.text_fail_show_cache );
                return;
            }
        }// if: cache exists

        // If fans are already loaded, they stay on screen and only a toast appears. Otherwise the
        // load-more flag is cleared and the base handler reports the error.
        if ( MyFriendsActivity.getFansCount( activity ) > 0 )
        {
            UIUtils.showToast( MqApplication.getInstance( ).getBaseContext( ), R.string.text_fail_show_cache );
        }// if: has loaded data
        else
        {
            MyFriendsActivity.setFansLoadingMore( activity, false );
            MyFriendsActivity.getFansAdapter( activity ).notifyDataSetChanged( );
            super.handleError( error, key );
        }// if: not loaded
    }// Method::handleError


    @Override
    public void handleErrorWithoutNet( )
    {
        // The base handling runs first. Then the list is replaced by the empty view, whose click
        // listener requests page 0 again.
        super.handleErrorWithoutNet( );

        UIUtils.showToast( MqApplication.getInstance( ).getBaseContext( ), R.string.text_fail_show_cache );
        MyFriendsActivity.getFansListView( activity ).setVisibility( View.GONE );
        MyFriendsActivity.getFansEmptyView( activity ).setVisibility( View.VISIBLE );
    }// Method::handleErrorWithoutNet


    @Override
    public void handleErrorTimeout( )
    {
        super.handleErrorTimeout( );

        UIUtils.showToast( MqApplication.getInstance( ).getBaseContext( ), R.string.text_fail_show_cache );
        MyFriendsActivity.getFansListView( activity ).setVisibility( View.GONE );
        MyFriendsActivity.getFansEmptyView( activity ).setVisibility( View.VISIBLE );
    }// Method::handleErrorTimeout

}
