/*
 * Click handler that passes each click to the address chooser's goBack for its screen, with no
 * checks of its own.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.view.activity.me.ChooseAddressActivity;

public class ChooseAddressClickListener implements OnClickListener {
	final ChooseAddressActivity activity;
	
	public ChooseAddressClickListener(ChooseAddressActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ChooseAddressActivity.goBack(activity);
	}
}
