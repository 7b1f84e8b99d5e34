/*
 * Builds a horizontal bar in code: a one-line field that takes whatever width the two fixed-size
 * buttons leave, then the search and cancel buttons in that order. The search button's click goes
 * straight to the caller's listener. The cancel button keeps its own listener, which empties the
 * field, drops focus and closes the keyboard through the overridden clearFocus, then calls the
 * caller's listener. requestEidtFocus and clearFocus pair up to open and close the keyboard for
 * the field.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search field with a "搜索" button (setOnSearchClick) and a "取消" button (setOnCancelClick).
 * Cancel empties the field and takes the focus away before its listener runs.
 */
public class SearchBar extends LinearLayout {

	private final EditText editText;
	private final TextView searchButton;
	private final TextView cancelButton;
	private OnClickListener cancelListener;

	public SearchBar(Context context) {
		this(context, null);
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Zero width with weight 1 lets the field fill whatever the buttons do not use.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// button() also adds each view, so the order of these calls fixes the left-to-right order.
		searchButton = button(context, "搜索");
		cancelButton = button(context, "取消");
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSearchKey("");
				clearFocus();
				if (cancelListener != null) cancelListener.onClick(v);
			}
		});
	}

	private TextView button(Context context, String text) {
		TextView button = new TextView(context);
		button.setText(text);
		// Ten density-independent pixels: on a density 3 screen the padding is 30 px.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return button;
	}

	public EditText getEditText() {
		return editText;
	}

	public String getSearchKey() {
		// Surrounding spaces are trimmed, so a field holding only spaces yields "".
		return editText.getText().toString().trim();
	}

	public void setSearchKey(String key) {
		editText.setText(key);
		// Puts the cursor after the new text.
		editText.setSelection(editText.length());
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setOnSearchClick(OnClickListener listener) {
		searchButton.setOnClickListener(listener);
	}

	public void setOnCancelClick(OnClickListener listener) {
		cancelListener = listener;
	}

	public void setFocusChangeListener(OnFocusChangeListener listener) {
		editText.setOnFocusChangeListener(listener);
	}

	public void setOnEidtTouch(OnTouchListener listener) {
		editText.setOnTouchListener(listener);
	}

	/** Focuses the field and opens the keyboard. */
	public void requestEidtFocus() {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Takes the focus from the field and closes the keyboard. */
	@Override
	public void clearFocus() {
		editText.clearFocus();
		super.clearFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed for the field's window token.
		if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
