/*
 * When the region field gains focus, copies the phone field's input type onto it, so the region
 * field uses whatever keyboard the phone field uses. Losing focus changes nothing.
 */
package unnamed;

import android.widget.EditText;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressInputTypeFocusListener implements MQEditTextGroup.FocusChangeListener
{
    final MyAddressEditActivity activity;

    public AddressInputTypeFocusListener( final MyAddressEditActivity activity )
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

            MQEditTextGroup phoneGroup = MyAddressEditActivity.getPhoneGroup( activity );
            EditText phone = phoneGroup.getEditText( );

            // The type is read at each focus gain and not cached, so it follows any change made to
            // the phone field's type in the meantime.
            int inputType = phone.getInputType( );
            editText.setInputType( inputType );
        }// if: focused then change input type of region group edittext
    }// Method::onFocusChange
}
