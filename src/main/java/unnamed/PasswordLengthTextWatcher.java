package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.garbera.mq.view.activity.me.SetPasswordActivity;
import com.garbera.mq.widget.toast.MqToast;

/**
 * 密码输入长度的监听，最多只能输入12个字符，否则toast提示
 *
 */
public class PasswordLengthTextWatcher implements TextWatcher{
	
	final SetPasswordActivity activity;
	
	public PasswordLengthTextWatcher(SetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Input past the 12 limit shows the toast; afterTextChanged then removes what is past it.
		if (s.length() > 12) {
			MqToast.makeText(activity, "最多输入12位大小写字母或数字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any length over 12 is trimmed back to 12 by deleting the characters past the limit,
		// including input that reaches 14 or more at once.
		if (s.length() > 12) {
			s.delete(12, s.length());
		}
	}

}
