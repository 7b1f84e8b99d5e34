/*
 * Shows one to three scroll wheels in a full-width dialog anchored to the bottom of the screen,
 * and reports the picked entries as BottomWheelItem values. Callers may set wheel data (WheelParam
 * lists of WheelItem), texts and start indices before the views exist. Each setter stores its
 * value and, once createByHand has built the views, also pushes it to the view. createByHand
 * inflates the layout, applies the stored values, binds listeners, fills the wheels, hides unused
 * ones and sizes the window. It runs from onCreate when the dialog is shown alone, or is called by
 * BottomWheelMultiDialog, which then takes the panel from getWheelPanel.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.garbera.mq.R;
import com.garbera.mq.data.model.BottomWheelItem;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MqButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomWheelAdapter;
import unnamed.BottomWheelDialogClickListener;
import unnamed.BottomWheelChangeListener;

public class BottomWheelDialog extends Dialog implements BottomWheelDialogInterface {
	
	/**
	 * Callback pair with a text id. This class only stores it through setDialogCallBack and hands
	 * it out through getCallBack, so invoking it is left to other classes.
	 */
	public interface DialogCallBack{
		public void leftRefresh(String id);
		public void rightRefresh(String id, WheelItem item1, WheelItem item2, WheelItem item3);
	}
	
	/**
	 * Data for one wheel: its entries, and whether scrolling wraps from the last entry back to the
	 * first. As a non-static inner class it needs an enclosing dialog, e.g. dialog.new
	 * WheelParam(list, true). The raw List is stored unchecked, and the lookup methods read each
	 * element as a WheelItem, so any other element type fails there with a ClassCastException.
	 */
	public class WheelParam {
		public List<WheelItem> dataList;
		public boolean cyclic;

		public WheelParam(List dataList, boolean cyclic) {
			this.dataList = dataList;
			this.cyclic = cyclic;
		}
	}

	/**
	 * One wheel entry. index is its position in the list; value is the shown text and the key for
	 * the String lookups; code is the number matched by the int lookups. getResult copies value
	 * and code out.
	 */
	public class WheelItem {
		public int index;
		public String value;
		public int code;

		public WheelItem(int index, String value, int code) {
			this.index = index;
			this.value = value;
			this.code = code;
		}
	}

	private Context context;

	private MqButton leftButton;
	private MqButton rightButton;
	private TextView titleView;

	/**
	 * These static accessors and setters expose private state to code outside this class; the
	 * index setters change only the stored index, not the wheel position.
	 */
	public static TextView getTitleView(BottomWheelDialog dialog) {
		return dialog.titleView;
	}
	private AbstractWheel firstWheel;
	private TextView firstBetweenView;
	private AbstractWheel secondWheel;
	private TextView secondBetweenView;
	private AbstractWheel thirdWheel;
	private LinearLayout wheelPanel;
	private BottomWheelAdapter firstAdapter;

	public static BottomWheelAdapter getFirstAdapter(BottomWheelDialog dialog) {
		return dialog.firstAdapter;
	}
	private BottomWheelAdapter secondAdapter;

	public static BottomWheelAdapter getSecondAdapter(BottomWheelDialog dialog) {
		return dialog.secondAdapter;
	}
	private BottomWheelAdapter thirdAdapter;

	public static BottomWheelAdapter getThirdAdapter(BottomWheelDialog dialog) {
		return dialog.thirdAdapter;
	}
	private WheelParam firstParam;
	private WheelParam secondParam;
	private WheelParam thirdParam;
	/**
	 * -1 means no index recorded: setupWheels then shows the first entry, while getResult returns
	 * a placeholder for that wheel.
	 */
	private int firstIndex = -1;

	public static void setFirstIndex(BottomWheelDialog dialog, int value) {
		dialog.firstIndex = value;
	}

	public static int getFirstIndex(BottomWheelDialog dialog) {
		return dialog.firstIndex;
	}
	private int secondIndex = -1;

	public static void setSecondIndex(BottomWheelDialog dialog, int value) {
		dialog.secondIndex = value;
	}

	public static int getSecondIndex(BottomWheelDialog dialog) {
		return dialog.secondIndex;
	}
	private int thirdIndex = -1;

	public static void setThirdIndex(BottomWheelDialog dialog, int value) {
		dialog.thirdIndex = value;
	}

	public static int getThirdIndex(BottomWheelDialog dialog) {
		return dialog.thirdIndex;
	}
	private String titleText;
	private boolean betweenWheelVisible = false;
	private String betweenWheelText;
	private String leftBtnText;
	private String rightBtnText;
	private BottomWheelDialog.DialogCallBack callBack;

	public static BottomWheelDialog.DialogCallBack getCallBack(BottomWheelDialog dialog) {
		return dialog.callBack;
	}

	private int wheelCount;// value from 1 ~ 3

	public BottomWheelDialog(Context context, int wheelCount) {
		super(context, R.style.style_a2);
		this.context = context;
		// Out-of-range counts are clamped rather than rejected, e.g. 0 becomes 1 and 5 becomes 3.
		if (wheelCount < 1)
			wheelCount = 1;
		else if (wheelCount > 3)
			wheelCount = 3;
		this.wheelCount = wheelCount;
	}

	/* (non-Javadoc)
	 * @see com.garbera.mq.widget.dialog.BottomWheelDialogInterface#createByHand()
	 */
	@Override
	public void createByHand() {
		// setContentView must come first, because every findViewById below depends on the inflated
		// layout; calling this method again re-inflates and rebinds everything.
		setContentView(R.layout.dialog_bottom_wheel);
		findViewById(R.id.explain_wheel_group).setVisibility(View.GONE);

		leftButton = (MqButton) findViewById(R.id.btn_left);
		rightButton = (MqButton) findViewById(R.id.btn_right);
		titleView = (TextView) findViewById(R.id.tv_title);

		firstWheel = (AbstractWheel) findViewById(R.id.first_wheel);
		secondWheel = (AbstractWheel) findViewById(R.id.second_wheel);
		thirdWheel = (AbstractWheel) findViewById(R.id.third_wheel);

		firstBetweenView = (TextView) findViewById(R.id.tv_between_first);
		secondBetweenView = (TextView) findViewById(R.id.tv_between_second);

		wheelPanel = (LinearLayout) findViewById(R.id.ll_wheelpanel);

		// Button texts replace the layout's texts only when non-empty, while the title and
		// between-wheel texts are applied whenever non-null, so an empty title clears the layout
		// text.
		if (!StringUtil.isNullOrEmpty(leftBtnText))
			leftButton.setText(leftBtnText);
		if (!StringUtil.isNullOrEmpty(rightBtnText))
			rightButton.setText(rightBtnText);
		if(titleText != null)
			titleView.setText(titleText);
		if(betweenWheelText!=null)
			setTvBetweenWheelText(betweenWheelText);
		bindListeners();
		setupWheels();

		updateWheelVisibility();

		adjustWheelWidth();
		setupWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createByHand();
	}

	/**
	 * adjust the wheel width by wheel count
	 * 
	 */
	private void adjustWheelWidth() {
		// With one or two wheels the first wheel's layout width is scaled by 1.5 (e.g. 100 px
		// becomes 150 px) and its height is set to match the parent. The same params object is
		// then given to the second wheel, so both share these values.
		if (wheelCount == 1 || wheelCount == 2) {
			ViewGroup.LayoutParams params = firstWheel.getLayoutParams();
			params.width = (int) (params.width * 1.5);
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			firstWheel.setLayoutParams(params);
			secondWheel.setLayoutParams(params);
		}
	}

	private void setupWindow() {
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.width =  DensityUtil.getScreenWidth(context);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(params);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(new BottomWheelDialogClickListener(this, null));
		rightButton.setOnClickListener(new BottomWheelDialogClickListener(this, null));
		firstWheel.addChangingListener(new BottomWheelChangeListener(this, null));
		secondWheel.addChangingListener(new BottomWheelChangeListener(this, null));
		thirdWheel.addChangingListener(new BottomWheelChangeListener(this, null));
	}

	/**
	 * initial wheels
	 * 
	 */
	private void setupWheels() {
		// Any wheel without a param gets the numbers 0 to 9 (codes 0 to 9), not cyclic; those
		// wheels share one list object.
		List<WheelItem> defaultData = getDataList4Numeric(0, 9, null);
		WheelParam defaultParam = new WheelParam(defaultData, false);
		if (firstParam != null)
			setFirstWheel(firstParam);
		else
			setFirstWheel(defaultParam);

		if (secondParam != null)
			setSecondWheel(secondParam);
		else
			setSecondWheel(defaultParam);

		if (thirdParam != null)
			setThirdWheel(thirdParam);
		else
			setThirdWheel(defaultParam);

		// A negative stored index shows the first entry but leaves the stored value at -1, so
		// getResult still reports no selection until something sets the index.
		if (firstIndex >= 0) {
			firstWheel.setCurrentItem(firstIndex);
		} else {
			firstWheel.setCurrentItem(0);
		}
		if (secondIndex >= 0) {
			secondWheel.setCurrentItem(secondIndex);
		} else {
			secondWheel.setCurrentItem(0);
		}
		if (thirdIndex >= 0) {
			thirdWheel.setCurrentItem(thirdIndex);
		} else {
			thirdWheel.setCurrentItem(0);
		}
	}

	private void updateWheelVisibility() {
		// Both between-wheel labels start hidden. They are shown only when betweenWheelVisible is
		// set: the first label with two or three wheels, the second only with three.
		firstBetweenView.setVisibility(View.GONE);
		secondBetweenView.setVisibility(View.GONE);
		if (wheelCount == 1) {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.GONE);
			thirdWheel.setVisibility(View.GONE);
		} else if (wheelCount == 2) {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.GONE);
			if(betweenWheelVisible)
				firstBetweenView.setVisibility(View.VISIBLE);
		} else {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.VISIBLE);
			if(betweenWheelVisible){
				firstBetweenView.setVisibility(View.VISIBLE);
				secondBetweenView.setVisibility(View.VISIBLE);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.garbera.mq.widget.dialog.BottomWheelDialogInterface#getResult()
	 */
	@Override
	public BottomWheelItem[] getResult() {
		WheelItem firstItem, secondItem, thirdItem;
		// The array holds three entries at positions 0 to 2 even when fewer wheels are shown. Each
		// entry is looked up from the stored index through that wheel's adapter, not read from the
		// wheel itself, and a negative index yields value "" and code -1. Example: firstIndex 3 on
		// the default 0 to 9 data gives entry 0 with value "3" and code 3.
		BottomWheelItem[] ret = new BottomWheelItem[3];

		if (firstIndex < 0) {
			firstItem = new WheelItem(-1, "", -1);
		} else {
			firstItem = firstAdapter.getItem(firstIndex);
		}

		if (secondIndex < 0) {
			secondItem = new WheelItem(-1, "", -1);
		} else {
			secondItem = secondAdapter.getItem(secondIndex);
		}

		if (thirdIndex < 0) {
			thirdItem = new WheelItem(-1, "", -1);
		} else {
			thirdItem = thirdAdapter.getItem(thirdIndex);
		}

		ret[0] = new BottomWheelItem(0, firstItem.value, firstItem.code);
		ret[1] = new BottomWheelItem(1, secondItem.value, secondItem.code);
		ret[2] = new BottomWheelItem(2, thirdItem.value, thirdItem.code);

		return ret;
	}
	
	public void setLeftBtnText(String leftBtnText) {
		// Stores the text so createByHand can apply it later, and updates the button at once when
		// the view already exists.
		this.leftBtnText = leftBtnText;
		if(leftButton != null)
			this.leftButton.setText(leftBtnText);
	}
	
	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
		if(rightButton != null)
			this.rightButton.setText(rightBtnText);
	}

	public void setDialogCallBack(BottomWheelDialog.DialogCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Title for the Wheel dialog
	 * 
	 * @param titleText
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
		if(titleView != null)
			titleView.setText(titleText);
	}
	
	
	@Override
	public String getTitleText() {
		return titleText;
	}

	/**
	 * Set visibility for the textView between wheels, if there are 2-3 wheels to be shown
		@param visible
	 */
	public void setTvBetweenWheelVisiable(boolean visible) {
		// The flag is stored for updateWheelVisibility; the label views change at once only after
		// createByHand has found them.
		this.betweenWheelVisible = visible;
		if(firstBetweenView != null && secondBetweenView != null ){
			// With one wheel nothing changes here.
			int startIndex = visible ? View.VISIBLE : View.GONE;
			if(wheelCount ==2 )
				firstBetweenView.setVisibility(startIndex);
			if(wheelCount == 3){
				firstBetweenView.setVisibility(startIndex);
				secondBetweenView.setVisibility(startIndex);
			}
		}
	}

	/**
	 * Text for the textView between wheels, if there are 2-3 wheels to be shown
	 * @param betweenWheelText
	 */
	public void setTvBetweenWheelText(String betweenWheelText) {
		this.betweenWheelText = betweenWheelText;
		if(firstBetweenView != null && secondBetweenView != null ){
		firstBetweenView.setText(betweenWheelText);
		secondBetweenView.setText(betweenWheelText);
		}
	}

	public void setFirstCurIndex(int firstCurIndex) {
		// There is no range check: the index is stored as given and, once the wheel exists, the
		// wheel is moved to it; getResult later reads the adapter at this index.
		this.firstIndex = firstCurIndex;
		if(firstWheel != null)
			this.firstWheel.setCurrentItem(firstCurIndex);;
	}
	public void setSecondCurIndex(int secondCurIndex) {
		this.secondIndex = secondCurIndex;
		if(secondWheel != null)
			this.secondWheel.setCurrentItem(secondCurIndex);
	}
	public void setThirdCurIndex(int thirdCurIndex) {
		this.thirdIndex = thirdCurIndex;
		if(thirdWheel != null)
			this.thirdWheel.setCurrentItem(thirdCurIndex);
	}

	/**
	 * Linear search of the first wheel's data for the first entry whose text equals value, e.g.
	 * "7" on the default 0 to 9 list gives 7. It returns 0 when no param is set, when value is
	 * null, or when nothing matches, so a miss looks the same as a match at position 0.
	 */
	public int getFirstWheelCurIndex(String value) {
		int index = 0;
		if (firstParam == null || value == null) {
			return index;
		} else {
			for (int i = 0; i < firstParam.dataList.size(); i++) {
				if (value.equals(firstParam.dataList.get(i).value)) {
					return i;
				}
			}
			return index;
		}

	}

	/**
	 * Same search keyed on code instead of text, e.g. code 12 in a list from
	 * getDataList4Numeric(10, 20, null) gives position 2.
	 */
	public int getFirstWheelCurIndex(int number) {
		int index = 0;
		if (firstParam == null) {
			return index;
		} else {
			for (int i = 0; i < firstParam.dataList.size(); i++) {
				if (number == firstParam.dataList.get(i).code) {
					return i;
				}
			}
			return index;
		}

	}

	/**
	 * Second-wheel counterpart of the text search; it gives the same 0 result for no param, null
	 * or no match.
	 */
	public int getSecondWheelCurIndex(String value) {
		int index = 0;
		if (secondParam == null || value == null) {
			return index;
		} else {
			for (int i = 0; i < secondParam.dataList.size(); i++) {
				if (value.equals(secondParam.dataList.get(i).value)) {
					return i;
				}
			}
			return index;
		}
	}

	public int getSecondWheelCurIndex(int number) {
		int index = 0;
		if (secondParam == null) {
			return index;
		} else {
			for (int i = 0; i < secondParam.dataList.size(); i++) {
				if (number == secondParam.dataList.get(i).code) {
					return i;
				}
			}
			return index;
		}

	}

	/**
	 * Third-wheel counterpart of the text search; it gives the same 0 result for no param, null or
	 * no match.
	 */
	public int getThirdWheelCurIndex(String value) {
		int index = 0;
		if (thirdParam == null || value == null) {
			return index;
		} else {
			for (int i = 0; i < thirdParam.dataList.size(); i++) {
				if (value.equals(thirdParam.dataList.get(i).value)) {
					return i;
				}
			}
			return index;
		}
	}

	public int getThirdWheelCurIndex(int number) {
		int index = 0;
		if (thirdParam == null) {
			return index;
		} else {
			for (int i = 0; i < thirdParam.dataList.size(); i++) {
				if (number == thirdParam.dataList.get(i).code) {
					return i;
				}
			}
			return index;
		}
	}

	/**
	 * Builds one entry per number from min to max inclusive. index counts from 0, code is the
	 * number, and the text is the number, passed through String.format when formatStr is
	 * non-empty. Example: (5, 7, "%s:00") gives "5:00", "6:00", "7:00" with codes 5 to 7. The
	 * number goes in as a String, so %d throws IllegalFormatConversionException. When max is below
	 * min the list is empty.
	 */
	public List<WheelItem> getDataList4Numeric(int min, int max,
			String formatStr) {
		List<WheelItem> numericList = new ArrayList<BottomWheelDialog.WheelItem>();
		for (int i = 0; i < (max - min + 1); i++) {
			String text = "" + (min + i);
			if(!StringUtil.isNullOrEmpty(formatStr))
				text=String.format(formatStr, text);
			WheelItem item = new WheelItem(i, text,
					min + i);
			numericList.add(item);
		}
		return numericList;
	}

	public void setFirstWheel(WheelParam firstWheelParam) {
		// The param is always stored so setupWheels can apply it later. The adapter is built only
		// once the wheel view exists, with text size 20 and the param's wrap setting.
		this.firstParam = firstWheelParam;
		if(firstWheel != null){
			firstAdapter = new BottomWheelAdapter(this, context,
					firstWheelParam.dataList);
			firstAdapter.setTextSize(20);
			firstWheel.setViewAdapter(firstAdapter);
			firstWheel.setCyclic(firstWheelParam.cyclic);
		}
	}

	public void setSecondWheel(WheelParam secondWheelParam) {
		this.secondParam = secondWheelParam;
		if(secondWheel != null){
			secondAdapter = new BottomWheelAdapter(this, context,
					secondWheelParam.dataList);
			secondAdapter.setTextSize(20);
			secondWheel.setViewAdapter(secondAdapter);
			secondWheel.setCyclic(secondWheelParam.cyclic);
		}
	}

	public void setThirdWheel(WheelParam thirdWheelParam) {
		this.thirdParam = thirdWheelParam;
		if(thirdWheel != null){
			thirdAdapter = new BottomWheelAdapter(this, context,
					thirdWheelParam.dataList);
			thirdAdapter.setTextSize(20);
			thirdWheel.setViewAdapter(thirdAdapter);
			thirdWheel.setCyclic(thirdWheelParam.cyclic);
		}
	}

	@Override
	public View getWheelPanel() {
		return wheelPanel;
	}
	
}
