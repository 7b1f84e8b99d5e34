/*
 * Dismisses the address list's bottom dialog when cancel is tapped, leaving the current address
 * and the server data as they were.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressActivity;

class AddressDeleteCancelClickListener implements View.OnClickListener
{
    final AddressItemClickListener owner;

    AddressDeleteCancelClickListener( final AddressItemClickListener owner )
    {
        this.owner = owner;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MyAddressActivity.getBottomDialog( owner.activity ).dismiss( );
    }// Method::onClick
}
