/*
 * A TextView styled as a button that switches between its label and a loading text, and disables
 * itself while loading. It starts disabled. showLoadEnd enables it and restores the last label
 * given through setText(String).
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.garbera.mq.R;

/** 
 * 支持设置加载文字的按钮控件
 */
public class MqLoadingBtn extends TextView {

	private Context context;
	private String originalText;
	private String loadingText;

	public MqLoadingBtn(Context context) {
		this(context, null);
	}

	public MqLoadingBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MqLoadingBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		setBackgroundResource(R.drawable.mq_blue_btn_bg);
		// Starts disabled, so it stays unclickable until showLoadEnd or setEnabled(true) runs.
		setEnabled(false);
		setGravity(Gravity.CENTER);
		setTextColor(context.getResources().getColor(R.color.mq_white));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimensionPixelSize(R.dimen.mq_textsize_common));
		// The TextView constructor has already applied any XML text, so that text becomes the
		// first label showLoadEnd restores.
		originalText = getText().toString();
		loadingText = context.getString(R.string.mq_btn_loading);
	}

	/**
	 * Overloads rather than overrides, so only calls that pass a String record the label.
	 */
	public void setText(String text) {
		super.setText(text);
		originalText = text;
	}

	/**
	 * 修改显示中文本内容
	 * 
	 * @param loadingText
	 */
	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	/**
	 * 显示加载中
	 */
	public void showLoading() {
		setEnabled(false);
		// Calling super.setText leaves originalText untouched, so showLoadEnd can bring the label
		// back.
		super.setText(loadingText);
	}

	/**
	 * 显示加载完成
	 */
	public void showLoadEnd() {
		setEnabled(true);
		super.setText(originalText);
	}
}
