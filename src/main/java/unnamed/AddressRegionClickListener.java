/*
 * Opens the area chooser on the address edit activity whenever the view this listener is attached
 * to is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;

public class AddressRegionClickListener implements View.OnClickListener
{
    final MyAddressEditActivity activity;

    public AddressRegionClickListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MyAddressEditActivity.openChooseAddress( activity );
    }// Method::onClick
}
