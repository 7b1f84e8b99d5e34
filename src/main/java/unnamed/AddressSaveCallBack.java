/*
 * Handles the server reply to saving an address. If the reply carries an id, the id is stored on
 * the edited address, the static save listener is notified when one is set, and the activity
 * closes. With no id it shows a fixed failure message and the screen stays open.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;

public class AddressSaveCallBack extends CallBack
{
    final MyAddressEditActivity activity;

    public AddressSaveCallBack(final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void parseOK( final JsonObject data )
    {
        MyAddressEditActivity.getLoadingDialog( activity ).dismiss( );

        Log.d( "tiao", "tiao:edit:" + data );
        // The id stays empty unless every level is present. A reply of {"message":{"id":"12"}}
        // yields "12"; a missing or null message or id leads to the failure branch.
        String addressId = "";
        if ( !data.isJsonNull( ) )
        {
            if ( data.get( "message" ) != null && data.get( "message" ).isJsonObject( ) )
            {
                JsonObject message = data.get( "message" ).getAsJsonObject( );
                if ( !message.isJsonNull( ) )
                {
                    if ( message.get( "id" ) != null && !message.get( "id" ).isJsonNull( ) )
                    {
                        addressId = message.get( "id" ).getAsString( );
                    }
                }// if: message not null
            }
        }// if : not null

        if ( !StringUtil.isNullOrEmpty( addressId ) )
        {
            MyAddressEditActivity.getAddress( activity ).set_id( addressId );
            activity.toast( "我记住啦\\(≧▽≦)/" );

            // The save listener is static on the activity and may be unset. It receives the
            // address only after the new id has been stored on it.
            if ( MyAddressEditActivity.getSaveListener( ) != null )
            {
                MyAddressEditActivity.getSaveListener( ).saveSuccess( MyAddressEditActivity.getAddress( activity ) );
            }
            activity.finish( );
        }// if : message.id valid
        else
        {
            activity.toast( "保存失败" );
        }// if : message.id invalid
    }// Method::parseOK


    @Override
    public void handleError( )
    {
        // This only dismisses the loading dialog; it shows no message here.
        MyAddressEditActivity.getLoadingDialog( activity ).dismiss( );
    }// Method::handleError


    @Override
    public void handleErrorOthers( )
    {
        activity.toast( "保存失败" );
    }// Method::handleErrorOthers
}
