/*
 * Handles the server reply to an address delete. On success it shows the delete toast and reloads
 * the address list on the activity reached through the confirm listener's owner. Other errors show
 * a fixed failure message.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.MyAddressActivity;

class AddressDeleteCallBack extends CallBack
{
    final AddressDeleteConfirmClickListener clickListener;

    AddressDeleteCallBack( final AddressDeleteConfirmClickListener clickListener )
    {
        this.clickListener = clickListener;
    }// Note:Constructor

    @Override
    public void parseOK( final JsonObject data )
    {
        clickListener.owner.activity.toast( R.string.text_delete_address_ok );
        MyAddressActivity.loadAddressList( clickListener.owner.activity );
    }// Method::parseOK

    @Override
    public void handleErrorOthers( )
    {
        clickListener.owner.activity.toast( "删除失败" );
    }// Method::handleErrorOthers
}
