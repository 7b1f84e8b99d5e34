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
		// Typing one character past the 12 limit shows the toast; afterTextChanged then removes
		// that character.
		if (s.length() == 13) {
			MqToast.makeText(activity, "最多输入12位大小写字母或数字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only a length of exactly 13 is trimmed, by deleting the last character; input that
		// reaches 14 or more at once is left as is.
		if (s.length() == 13) {
			s.delete(12, 13);
		}
	}

}
