/*
 * Either skips one focus event or restores typed input in the region field. If the picker flag is
 * set, the next focus change only clears it. Otherwise, on gaining focus, the region field takes
 * the input type of the name field.
 */
package unnamed;

import android.widget.EditText;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressFocusToggleListener implements MQEditTextGroup.FocusChangeListener
{
    final MyAddressEditActivity activity;

    public AddressFocusToggleListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onFocusChange( final boolean isFocus )
    {
        // Any focus change, gained or lost, clears the flag, so only one event is skipped each
        // time the flag is set.
        if ( MyAddressEditActivity.isRegionPickerEnabled( activity ) )
        {
            MyAddressEditActivity.setRegionPickerEnabled( activity, false );
        }// if: flag set, reset it
        else
        {
            if ( isFocus )
            {
                MQEditTextGroup         regionGroup = MyAddressEditActivity.getRegionGroup( activity );
                final EditText          et          = regionGroup.getEditText( );
                final MQEditTextGroup   nameGroup   = MyAddressEditActivity.getNameGroup( activity );
                final EditText          name        = nameGroup.getEditText( );
                // Copying the name field's type replaces a TYPE_NULL left by the area chooser, so
                // the region field accepts keyboard input again.
                final int               inputType   = name.getInputType( );
                et.setInputType( inputType );
            }// if: focus
        }// if: change input type
    }// Method::onFocusChange
}
