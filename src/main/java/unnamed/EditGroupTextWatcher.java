/*
 * After each edit, keeps the edit text's right margin and the clear button in step with whether
 * the field holds text. While text exists, the margin reserves room for the button; when the field
 * is empty, the margin drops to zero and the button is hidden.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MQEditTextGroup;

public class EditGroupTextWatcher implements TextWatcher {

	final MQEditTextGroup editGroup;

	public EditGroupTextWatcher(MQEditTextGroup self) {
		editGroup = self;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) MQEditTextGroup.getEditTextOf(editGroup).getLayoutParams();
		if (!StringUtil.isNullOrEmpty(s.toString())) {
			lp.rightMargin = MQEditTextGroup.getContextOf(editGroup).getResources().getDimensionPixelOffset(R.dimen.margin_and_height);

			// The button appears only while the field is focused, which matches the focus listener
			// that hides it on blur.
			if (MQEditTextGroup.getEditTextOf(editGroup).hasFocus())
				MQEditTextGroup.getClearButtonOf(editGroup).setVisibility(View.VISIBLE);
		}
		else {
			MQEditTextGroup.getClearButtonOf(editGroup).setVisibility(View.GONE);
			lp.rightMargin = 0;
		}
		// Setting the params again is what makes the changed margin take effect in layout.
		MQEditTextGroup.getEditTextOf(editGroup).setLayoutParams(lp);
	}
}
