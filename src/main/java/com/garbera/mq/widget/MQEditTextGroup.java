/*
 * A compound form field that inflates a layout holding an EditText, a hint label, a side label, a
 * clear button and a divider into this LinearLayout. The constructor reads the XML attributes
 * first and builds the views second, because initViews applies the hint, label text, width, input
 * type, length limit and color that loadAttributes stored. Text changes, focus changes and clear
 * clicks go to helper classes built with this group. Those helpers reach the private views and the
 * optional FocusChangeListener through the static accessors. setText copies the text into the hint
 * label and shows that label only while the clear button is not visible.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;

import unnamed.EditGroupClearListener;
import unnamed.EditGroupFocusListener;
import unnamed.EditGroupTextWatcher;

public class MQEditTextGroup extends LinearLayout {
	private EditText editText;
	private TextView hintLabel;
	private TextView label;
	private ImageView clearButton;
	private int labelWidth;
	private int inputType;
	private int textColor;
	private String labelText;
	private String hint;
	private Context context;
	private int maxLength;
	private View divider;
	
	/**
	 * Created during field initialization, before any view exists; they are attached to the
	 * EditText only in initViews.
	 */
	TextWatcher textWatcher = new EditGroupTextWatcher(this);
	View.OnFocusChangeListener focusListener = new EditGroupFocusListener(this);
	private FocusChangeListener focusChangeListener;

	public MQEditTextGroup(Context context) {
		// Passes null attributes, so every value falls back to its default: no hint, no label,
		// width 0, no input type change, no length limit, and the default title color.
		this(context, null);
	}
	
	public MQEditTextGroup(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;	
		loadAttributes(attrs);
		initViews();
	}
	
	private void initViews() {
		// Inflating with this group as root attaches the layout here and returns the group itself,
		// so the lookups below search the group's children.
		final View view = LayoutInflater.from(context).inflate(R.layout.garbera_group_edit_text, this);
		
		editText = (EditText) view.findViewById(R.id.garbera_group_edit_text_input);
		hintLabel = (TextView) view.findViewById(R.id.garbera_group_edit_text_hint_label);
		label = (TextView) view.findViewById(R.id.garbera_group_edit_text_right_divider_label_text_view);
		clearButton = (ImageView) view.findViewById(R.id.garbera_group_edit_text_clear_button);
		divider = view.findViewById(R.id.garbera_group_edit_text_divider);
		
		// The hint label starts hidden and disabled; setText decides later when it is shown.
		hintLabel.setVisibility(View.GONE);
		hintLabel.setEnabled(false);	
	
		editText.addTextChangedListener(textWatcher);
		editText.setOnFocusChangeListener(focusListener);
	
		editText.setHint(hint);	
		label.setText(labelText);
	
		clearButton.setOnClickListener(new EditGroupClearListener(this));
		
		// Maps the custom inputType attribute: 1 is text, 2 number, 3 phone, 4 password, 5 decimal
		// number and 6 email; 0 or any other value keeps the layout's own input type.
		switch (inputType) {
		case 1:
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 2:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 3:
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 4:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The hint label also gets the password type, so text that setText copies into it is
			// masked too.
			hintLabel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case 6:
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		case 5:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	
		// Zero means the attribute was absent, so the layout's own width is kept.
		if (labelWidth > 0) {
			label.setWidth(labelWidth);
		}

		// Only a positive limit installs the filters from StringUtil, and these replace any
		// filters the layout defined.
		if (maxLength > 0) {
			editText.setFilters(StringUtil.getInputLengthFilters(
					getContext(), maxLength, false));
		}

		editText.setTextColor(textColor);
		hintLabel.setTextColor(textColor);
	}
	
	private void loadAttributes(AttributeSet attrs) {
		// The hint, label and labelWidth attributes may each be a resource reference or a literal;
		// getResourceId returns 0 for a literal, so the else branch reads the literal value
		// instead.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MQEditTextGroup);
		try {
			int hintResId = a.getResourceId(R.styleable.MQEditTextGroup_hint, 0);
			int labelResId = a.getResourceId(R.styleable.MQEditTextGroup_label, 0);
			int widthResId = a.getResourceId(R.styleable.MQEditTextGroup_labelWidth, 0);
			
			if (hintResId > 0) {
				hint = context.getString(hintResId);
			} else {
				hint = a.getString(R.styleable.MQEditTextGroup_hint);
			}
		
			if (labelResId > 0) {
				labelText = context.getString(labelResId);
			} else {
				labelText = a.getString(R.styleable.MQEditTextGroup_label);
			}
		
			if (widthResId > 0) {
				labelWidth = context.getResources().getDimensionPixelOffset(widthResId);
			} else {
				labelWidth = a.getDimensionPixelOffset(R.styleable.MQEditTextGroup_labelWidth, 0);
			}
		
			// Defaults of 0 mean that initViews changes no input type and sets no length limit.
			inputType = a.getInt(R.styleable.MQEditTextGroup_inputType, 0);
			maxLength = a.getInt(R.styleable.MQEditTextGroup_maxLength, 0);
			textColor = a.getColor(R.styleable.MQEditTextGroup_textColor, context.getResources().getColor(
					R.color.color_title_content));
		} finally {
			// Recycled in finally so the TypedArray is released even if a lookup throws.
			a.recycle();
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public TextView getLabel() {
		return label;
	}

	public String getText() {
		// Returns an empty string instead of null when no EditText is held.
		return editText != null ? editText.getText().toString() : "";
	}

	public void setText(CharSequence s) {
		// Setting the text runs the registered TextWatcher synchronously, so the clear button
		// visibility read below is the value after that callback has run.
		editText.setText(s);
		hintLabel.setText(editText.getText());
		
		// The hint label is shown only when the clear button is not visible; a button that is
		// INVISIBLE or GONE makes the label VISIBLE.
		if (clearButton.getVisibility() == View.VISIBLE) {
			hintLabel.setVisibility(View.GONE);
		} else {
			hintLabel.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideDivider() {
		this.divider.setVisibility(View.GONE);
	}

	public void showDivider() {
		this.divider.setVisibility(View.VISIBLE);
	}
		
	public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
		this.focusChangeListener = focusChangeListener;
	}

	/**
	 * These static accessors let the helper listener classes reach the private views and state of
	 * a given group.
	 */
	public static EditText getEditTextOf(MQEditTextGroup group) {
		return group.editText;
	}

	public static Context getContextOf(MQEditTextGroup group) {
		return group.context;
	}

	public static ImageView getClearButtonOf(MQEditTextGroup group) {
		return group.clearButton;
	}

	public static TextView getLabelOf(MQEditTextGroup group) {
		return group.label;
	}

	public static TextView getHintLabelOf(MQEditTextGroup group) {
		return group.hintLabel;
	}

	/**
	 * Returns null when setFocusChangeListener has never been called.
	 */
	public static FocusChangeListener getFocusChangeListenerOf(MQEditTextGroup group) {
		return group.focusChangeListener;
	}

	/**
	 * Callback set by setFocusChangeListener; it receives only the new focus state, not the view.
	 */
	public interface FocusChangeListener {
		void onFocusChange(boolean hasFocus);
	}

}
