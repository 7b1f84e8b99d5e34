/*
 * Fills the edited address from the province, city and county picked in the area chooser, then
 * shows the three names in the region field. Whether the chooser finishes or is cancelled, the
 * region field's input type is set to TYPE_NULL, so tapping it does not bring up a keyboard for
 * typed text.
 */
package unnamed;

import android.text.InputType;

import com.garbera.mq.view.activity.me.ChooseAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.MQEditTextGroup;

public class AddressAreaChooseListener implements ChooseAddressActivity.ChooseFinishListener
{
    final MyAddressEditActivity activity;

    public AddressAreaChooseListener( final MyAddressEditActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor


    @Override
    public void chooseFinish( final ChooseAddressActivity.AreaModel province,
                              final ChooseAddressActivity.AreaModel city, final ChooseAddressActivity.AreaModel county )
    {
        // Each setter fetches the address again through the activity's static accessor. The id and
        // name of each level are stored together, province first, then city, then county.
        MyAddressEditActivity.getAddress( activity ).setProvinceId( province._id );
        MyAddressEditActivity.getAddress( activity ).setProvinceName( province.name );
        MyAddressEditActivity.getAddress( activity ).setCityId( city._id );
        MyAddressEditActivity.getAddress( activity ).setCityName( city.name );
        MyAddressEditActivity.getAddress( activity ).setCountyId( county._id );
        MyAddressEditActivity.getAddress( activity ).setCountyName( county.name );

        final MQEditTextGroup regionGroup = MyAddressEditActivity.getRegionGroup( activity );
        // The names are joined with single spaces, so picks named A, B and C display as "A B C".
        regionGroup.setText( province.name + " " + city.name + " " + county.name );
        regionGroup.getEditText( ).setInputType( InputType.TYPE_NULL );
    }// Method::chooseFinish


    @Override
    public void chooseCancel( )
    {
        MyAddressEditActivity.getRegionGroup( activity ).getEditText( ).setInputType( InputType.TYPE_NULL );
    }// Method::chooseCancel
}
