/*
 * Starts saving the edited address through the activity's static save method whenever the attached
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;

public class AddressSaveClickListener implements View.OnClickListener
{
    final MyAddressEditActivity activity;

    public AddressSaveClickListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor


    @Override
    public void onClick( final View v )
    {
        MyAddressEditActivity.saveAddress( activity );
    }// Method::onClick
}
