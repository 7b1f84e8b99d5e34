package com.garbera.mq.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a number, cut to its maximum length with "..." when it is longer, optionally followed by
 * a smaller unit ("1234千卡").
 */
public class NumberTextView extends TextView {

	private int maxLength;

	public NumberTextView(Context context) {
		super(context);
	}

	public NumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A number longer than max characters shows its first max - 1 characters and "...". */
	public void setMaxLenth(int max) {
		maxLength = max;
	}

	private String cut(String number) {
		if (number != null && maxLength > 1 && number.length() > maxLength) {
			return number.substring(0, maxLength - 1) + "...";
		}
		return number;
	}

	public void setText(String number) {
		super.setText(cut(number));
	}

	public void setText(String number, String unit) {
		String shown = cut(number);
		SpannableString text = new SpannableString(shown + unit);
		text.setSpan(new RelativeSizeSpan(0.5f), shown.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		super.setText(text);
	}
}
