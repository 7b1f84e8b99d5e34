/*
 * Caps the length of typed or pasted text at maxLength, showing toastMessage, or a default text
 * with the limit, each time input is refused or cut.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;

public final class ToastLengthFilter extends InputFilter.LengthFilter {
	final boolean decimalMode;
	final int     maxLength;
	final String  toastMessage;
	final Context context;

	public ToastLengthFilter(int max, boolean decimalMode, int maxLength,
			String toastMessage, Context context) {
		super(max);
		this.decimalMode = decimalMode;
		this.maxLength = maxLength;
		this.toastMessage = toastMessage;
		this.context = context;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
			int dend) {

		if (this.decimalMode) {
			// In decimal mode a dot already in the text does not count: with maxLength 5, "12.34"
			// (length 5, limit 6) still accepts one character, while "12345" rejects any.
			int length = maxLength;
			if (dest.toString().indexOf(".") >= 0) {
				length = maxLength + 1;
			}
			// Only the current length is compared, and an empty source, as from a deletion, is
			// never blocked.
			if (dest.length() >= length && source.length() != 0) {
				if (!StringUtil.isNullOrEmpty(this.toastMessage)) {
					UIUtils.showToast(this.context, this.toastMessage);
				} else {
					UIUtils.showToast(this.context, "最多只能输入" + this.maxLength + "位哦~");
				}
				source = "";
			}

		} else if (dest.length() - (dend - dstart) + source.length() > this.maxLength) {
			if (!StringUtil.isNullOrEmpty(this.toastMessage)) {
				UIUtils.showToast(this.context, this.toastMessage);
			} else {
				UIUtils.showToast(this.context, "最多只能输入" + this.maxLength + "个字哦~");
			}
			// Trims the inserted text to what fits: maxLength 10, 8 characters kept and 4 typed
			// gives 12, excess 2, so only the first 2 typed characters are kept.
			int excess = (dest.length() - (dend - dstart) + source.length()) - this.maxLength;
			source = source.subSequence(0, source.length() - excess);
		}

		return source;

	}
}
