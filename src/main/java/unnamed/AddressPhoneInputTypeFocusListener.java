/*
 * When the region field gains focus, copies the address field's input type onto it. Losing focus
 * leaves the type as it was.
 */
package unnamed;

import android.widget.EditText;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressPhoneInputTypeFocusListener implements MQEditTextGroup.FocusChangeListener
{
    final MyAddressEditActivity activity;

    public AddressPhoneInputTypeFocusListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onFocusChange( final boolean isFocus )
    {
        if ( isFocus )
        {
            MQEditTextGroup regionGroup = MyAddressEditActivity.getRegionGroup( activity );
            EditText editText = regionGroup.getEditText( );

            MQEditTextGroup address = MyAddressEditActivity.getAddressGroup( activity );
            EditText addr = address.getEditText( );

            // This overwrites any TYPE_NULL set by the area choose listener, so after this the
            // region field accepts keyboard input again.
            int inputType = addr.getInputType( );
            editText.setInputType( inputType );
        }// if: focus

    }// Method::onFocusChange
}
