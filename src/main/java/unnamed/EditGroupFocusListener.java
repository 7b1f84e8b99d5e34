/*
 * Reacts to focus changes on an MQEditTextGroup by toggling its clear button and hint label, then
 * forwards the focus state to the group's own listener if one is set. Blur always hides the clear
 * button, while focus shows it only when the field holds text.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.garbera.mq.widget.MQEditTextGroup;

public class EditGroupFocusListener implements View.OnFocusChangeListener {

	final MQEditTextGroup editGroup;

	public EditGroupFocusListener(MQEditTextGroup self) {
		editGroup = self;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		Log.d("aaa", "aaa:focus:" + hasFocus + "," + MQEditTextGroup.getLabelOf(editGroup).getText());
		if (!hasFocus) {
			MQEditTextGroup.getClearButtonOf(editGroup).setVisibility(View.GONE);
		}
		else if (!MQEditTextGroup.getEditTextOf(editGroup).getText().toString().equals("")) {
			MQEditTextGroup.getClearButtonOf(editGroup).setVisibility(View.VISIBLE);
		}

		// The hint label mirrors the entered text only while the field is unfocused and non-empty,
		// and is hidden in every other case.
		if (!hasFocus && MQEditTextGroup.getEditTextOf(editGroup).getText().length() > 0) {
			MQEditTextGroup.getHintLabelOf(editGroup).setText(MQEditTextGroup.getEditTextOf(editGroup).getText());
			MQEditTextGroup.getHintLabelOf(editGroup).setVisibility(View.VISIBLE);
		}
		else {
			MQEditTextGroup.getHintLabelOf(editGroup).setVisibility(View.GONE);
		}

		// Forwarding comes last, so the group's listener sees the button and label already
		// updated.
		if (MQEditTextGroup.getFocusChangeListenerOf(editGroup) != null) {
			MQEditTextGroup.getFocusChangeListenerOf(editGroup).onFocusChange(hasFocus);
		}
	}
}
