/*
 * Click handler that empties the edit text of the MQEditTextGroup it was given, through the
 * group's static accessor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.MQEditTextGroup;

public class EditGroupClearListener implements View.OnClickListener {

	final MQEditTextGroup editGroup;

	public EditGroupClearListener(MQEditTextGroup self) {
		editGroup = self;
	}

	@Override
	public void onClick(View v) {
		MQEditTextGroup.getEditTextOf(editGroup).setText("");
	}
}
