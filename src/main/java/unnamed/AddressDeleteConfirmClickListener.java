/*
 * Confirms deleting the current address: it closes the bottom dialog, sends the current address id
 * to the delete request, and hands itself to the callback so the result reaches the same activity.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.view.activity.me.MyAddressActivity;

class AddressDeleteConfirmClickListener implements View.OnClickListener
{
    final AddressItemClickListener owner;

    AddressDeleteConfirmClickListener( final AddressItemClickListener owner )
    {
        this.owner = owner;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MyAddressActivity.getBottomDialog( owner.activity ).dismiss( );

        final JsonObject params = new JsonObject( );
        // The id is read at click time, so it is whichever address the activity marks as current
        // at that moment.
        params.addProperty( "addressId", MyAddressActivity.getCurrentAddress( owner.activity ).get_id( ) );

        AddressNet.getInstance( ).deleteAddress( params, new AddressDeleteCallBack( this ) );
    }// Method::onClick
}
