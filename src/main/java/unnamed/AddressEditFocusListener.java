/*
 * Opens the area chooser as soon as the region field gains focus. Losing focus does nothing.
 */
package unnamed;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressEditFocusListener implements MQEditTextGroup.FocusChangeListener
{
    final MyAddressEditActivity activity;

    public AddressEditFocusListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onFocusChange( final boolean isFocus )
    {
        if ( isFocus )
        {
            // This goes through the same static entry point that the region click listener uses.
            MyAddressEditActivity.openChooseAddress( activity );
        }// if: focus
    }// Method::onFocusChange
}
