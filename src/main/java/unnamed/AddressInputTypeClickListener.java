/*
 * On click, gives the region field the same input type as the name field, which replaces the
 * TYPE_NULL set after area choosing so the keyboard can be used.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressInputTypeClickListener implements View.OnClickListener
{
    final MyAddressEditActivity activity;

    public AddressInputTypeClickListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        MQEditTextGroup regionGroup = MyAddressEditActivity.getRegionGroup( activity );
        MQEditTextGroup nameGroup = MyAddressEditActivity.getNameGroup( activity );

        EditText et = regionGroup.getEditText( );
        EditText name = nameGroup.getEditText( );

        // The name field's type is read at each click and not cached, so a later change to that
        // field also changes what the region field receives.
        int inputType = name.getInputType( );
        et.setInputType( inputType );
    }// Method::onClick
}
