/*
 * A LinearLayout that inflates a numeric key grid, a horizontal wheel of strings such as units,
 * and a value row with confirm and cancel buttons. It hides the system soft keyboard before it
 * shows itself. Keys write either to an EditText bound through setLisenterEditText, or to the
 * keyboard's own value row once setNumShowOnView(true, ...) installs defaultKeySelect. With an
 * EditText bound, show() stops that field from raising the soft keyboard and delays its own
 * display by 500 ms; otherwise the keyboard and the toolbar view appear at once. Key, wheel and
 * button handling lives in listener objects built with this instance, and static accessors at the
 * bottom expose its private state to code taking the keyboard as an argument.
 */
package com.garbera.mq.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.NumberKeyboardInputListener;
import unnamed.NumberKeyboardKeyClickListener;
import unnamed.NumberKeyboardFinishListener;
import unnamed.NumberKeyboardDispatchListener;
import unnamed.NumberKeyboardHideListener;
import unnamed.NumberKeyboardShowRunnable;
import unnamed.NumberKeyboardFocusListener;
import unnamed.NumberKeyboardConfirmListener;
import unnamed.NumberKeyboardCancelListener;
import unnamed.NumberKeyboardWheelClickListener;
import unnamed.NumberKeyboardWheelChangeListener;

/**
 * 键盘输入面板 1-9, 小数点， 退格，清除 ｜可以操作自身的内容，也可以操作一个editText的内容
 */
@SuppressWarnings({ "deprecation", "unchecked", "unused" })
public class MQNumberKeyboard extends LinearLayout {

	private GridView gridView;
	private WheelHorizontalView wheelView;
	private View extSelectionView;
	private View numShowView;
	private TextView valueView;
	private TextView confirmView;
	private TextView cancelView;

	private List<String> extSelectionData; // 不定的滚动选择数据
	boolean numShowOn; // 数字显示区域是否启用
	boolean extSelectionShow; // 上方数据选择区域是否显示

	private KeyboardGridAdapter adapter;
	private Context context;
	private View toolbarView;
	// Set only by setIsDecimal, which also pushes the flag to the current grid adapter; a later
	// setAdapter does not re-apply it.
	private boolean decimal;
	// The default unit chosen by showKeybordAndAddfood before the wheel is filled; read through
	// getUnit.
	private String unit;

	public MQNumberKeyboard(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	// The field that keys edit. It is null when the keyboard shows its own value row, and
	// setNumShowOnView always clears it.
	private EditText editText;
	private Activity activity;
	private IKeySelect keySelectListener;
	private IShowNumOnViewLisenter finishListener;
	private IShowNumOnViewCancelLisenter cancelListener;
	/**
	 * external selection spinner 选中数据时的回调
	 */
	private IExtSelectionSelect extSelectionListener;
	private int textMaxLength; // 数字键盘上显示最大长度
	// Only stored and exposed through the static accessor; false unless
	// setClickFinishToFinishActivity changes it.
	private boolean clickFinishToFinishActivity = false;

	// Looks up the toolbar in the activity and makes a click on it hide the keyboard. A null
	// activity leaves any earlier toolbarView in place.
	public void setActivity(Activity activity) {
		this.activity = activity;
		if (activity != null) {
			this.toolbarView = activity.findViewById(R.id.truetime_toolbar);
			if (toolbarView != null) {
				toolbarView.setOnClickListener(new NumberKeyboardHideListener(this));
			}
		}
	}

	public void show(EditText editText) {
		// Passing null here also clears any key listener set earlier, because the two-argument
		// overload always overwrites it.
		show(editText, null);
	}

	public void show(EditText editText, IKeySelect keySelect) {
		this.setLisenterEditText(editText);
		this.setKeyLisenter(keySelect);

		this.show();
	}

	public void setTextMaxlength(int textMaxlength) {
		this.textMaxLength = textMaxlength;
	}

	public void setNumShowOnView(boolean on, IShowNumOnViewLisenter finishLisenter) {
		// Clearing the EditText makes a later show() take its immediate branch instead of the
		// delayed one.
		this.editText = null;
		this.numShowOn = on;
		this.finishListener = finishLisenter;
		if (on) {
			numShowView.setVisibility(View.VISIBLE);
			// When the row is turned off, the previous key listener is kept as it was.
			keySelectListener = defaultKeySelect;
		} else {
			numShowView.setVisibility(View.GONE);
		}
	}

	public void setExtSelectionShow(boolean on) {
		this.extSelectionShow = on;
		if (on) {
			this.extSelectionView.setVisibility(View.VISIBLE);
		} else {
			extSelectionView.setVisibility(View.GONE);
		}
	}

	public MQNumberKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	// 隐藏自己
	public void hide(Activity activity) {
		// The activity is kept for later show() calls, and the toolbar is looked up lazily if
		// setActivity never found it.
		this.activity = activity;
		setVisibility(View.GONE);

		if (toolbarView == null && activity != null) {
			toolbarView = activity.findViewById(R.id.truetime_toolbar);
		}
		if (toolbarView != null) {
			toolbarView.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public void show() {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view whose window token is used to hide the soft keyboard: the activity's focused
		// view when an activity is set, otherwise the bound EditText.
		View currFocusView = null;
		if (activity != null) {
			currFocusView = activity.getCurrentFocus();
		} else {
			if (editText != null) {
				currFocusView = this.editText;
			}
		}

		// 隐藏软键盘
		if (currFocusView != null && inputManager != null) {
			inputManager.hideSoftInputFromWindow(currFocusView.getWindowToken(), 0);
		}

		// 不同系统版本的兼容
		if (editText != null) {
			// On API level 10 or lower, the input type is cleared instead of using the reflective
			// call below.
			if (Build.VERSION.SDK_INT <= 10) {
				// 修改editText属性 不弹出键盘
				editText.setInputType(InputType.TYPE_NULL);
			} else {
				// The window's soft input mode is set only when an activity is set; without one the
				// EditText alone is kept from raising the soft keyboard below.
				if (activity != null) {
					activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				try {
					Class<EditText> cls = EditText.class;
					Method setShowSoftInputOnFocus;
					// getMethod finds public methods only. Any failure here, including a missing
					// method, is printed and ignored, and the delayed show is still posted.
					setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
					setShowSoftInputOnFocus.setAccessible(true);
					setShowSoftInputOnFocus.invoke(editText, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Neither branch sets visibility itself. The panel is left to the posted runnable,
			// which runs 500 ms later, after the soft keyboard has been asked to hide.
			int delayTime = 500;
			postDelayed(new NumberKeyboardShowRunnable(this), delayTime);
		} else {
			// 显示自己
			setVisibility(View.VISIBLE);

			// Same lazy toolbar lookup as in hide(), so a toolbar found here is reused later.
			if (toolbarView == null && activity != null) {
				toolbarView = activity.findViewById(R.id.truetime_toolbar);
			}
			if (toolbarView != null) {
				toolbarView.setVisibility(View.VISIBLE);
			}
		}
	}

	// Data must be non-null because it is turned into an array. Index 0 is preselected, and the
	// wheel area is always made visible.
	public void setExtSelectionData(List<String> data, IExtSelectionSelect extSelectionListener) {
		this.extSelectionData = data;
		this.extSelectionListener = extSelectionListener;
		ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<Object>(context, data.toArray());
		wheelView.setViewAdapter(adapter);
		wheelView.setVisibleItems(4);
		wheelView.setCyclic(false);
		wheelView.setCurrentItem(0);
		adapter.setItemResource(R.layout.wheel_text_centered);
		adapter.setItemTextResource(R.id.text);
		setExtSelectionShow(true);
	}

	public void setIsDecimal(boolean on) {
		this.decimal = on;
		this.adapter.setIsDecimal(on);
	}

	public void setAdapter(KeyboardGridAdapter adapter) {
		this.adapter = adapter;
		gridView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	public void setKeyLisenter(IKeySelect onKeySelectListener) {
		this.keySelectListener = onKeySelectListener;
	}

	public void setLisenterEditText(EditText editText) {
		this.editText = editText;

		// A null EditText is stored without setup. Otherwise its focus listener is replaced and
		// the cursor moves to the end of its text, so typed keys append.
		if (this.editText != null) {
			this.editText.setOnFocusChangeListener(new NumberKeyboardFocusListener(this));
			CharSequence text = this.editText.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
		}
	}

	public String getSelectedText() {
		// Returns "" before any wheel data is set. Otherwise the wheel's current index selects
		// from the stored list.
		if (extSelectionData != null) {
			return extSelectionData.get(wheelView.getCurrentItem());	
		} else {
			return "";
		}
	}

	public void selectExtSelectionByIndex(int index) {
		wheelView.setCurrentItem(index, false);
	}

	// Installed as the key listener by setNumShowOnView(true, ...), so keys then act on the
	// keyboard's own value row.
	IKeySelect defaultKeySelect = new NumberKeyboardInputListener(this);

	public IKeySelect dispatchKeySelect = new NumberKeyboardDispatchListener(this);

	public void setOnCancelLisenter(IShowNumOnViewCancelLisenter listener) {
		this.cancelListener = listener;
	}

	// Called from both constructors. It inflates keyboard_main into this layout, then wires the
	// cancel and confirm buttons, the wheel and a default grid adapter to listeners built with
	// this instance.
	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.keyboard_main, this);
		gridView = (GridView) this.findViewById(R.id.food_keyboard);
		wheelView = (WheelHorizontalView) this.findViewById(R.id.external_selection);
		extSelectionView = this.findViewById(R.id.spinner_selection_view);
		numShowView = this.findViewById(R.id.number_keyboard_showlayout);
		valueView = (TextView) this.findViewById(R.id.number_show);
		confirmView = (TextView) this.findViewById(R.id.number_show_confirm);
		cancelView = (TextView) this.findViewById(R.id.number_show_cancel);
		cancelView.setOnClickListener(new NumberKeyboardCancelListener(this));
		confirmView.setOnClickListener(new NumberKeyboardConfirmListener(this));

		wheelView.addClickingListener(new NumberKeyboardWheelClickListener(this));
		wheelView.addChangingListener(new NumberKeyboardWheelChangeListener(this));
		adapter = new KeyboardGridAdapter(context, new NumberKeyboardKeyClickListener(this));
		gridView.setAdapter(adapter);
	}

	private void setValue(String value) {
		valueView.setText(value);
	}

	/**
	 * 显示数字键盘及单位选择，用于添加食物
	 * @param pendingFood
	 * @param units 可选的单位
	 */
	public void showKeybordAndAddfood(PendingFood pendingFood, List<Unit> units, boolean isgrow, boolean isloosing) {
		// Defaults when no stored amount or unit exists: amount 0 and the built-in unit string.
		float defNum = 0;
		String unit = "克";
		// With isloosing, the amount and unit come from the food history saved under the food's
		// name. Otherwise they come from the pending food itself.
		if (isloosing) {
			FoodHistory fh = FoodHistoryDB.getFoodHistoryByName(pendingFood.getName());
			if (fh != null) {
				if (fh.getFoodNum() != null) {
					defNum = fh.getFoodNum();
				} 
				if (!StringUtil.isNullOrEmpty(fh.getFoodUnit())) {
					unit = fh.getFoodUnit();
				}
			}
		} else {
			if (pendingFood.getFoodNum() != null) {
				defNum = pendingFood.getFoodNum();
			}
			if (!StringUtil.isNullOrEmpty(pendingFood.getFoodUnit())) {
				unit = pendingFood.getFoodUnit();
			}
		}

		// A zero amount leaves the value row as it was. A stored 50 is shown as "50.0", because a
		// float is concatenated with "".
		if (defNum != 0) {
			setValue(defNum + "");
		}

		// The last unit whose name equals the default is preselected, or index 0 when none match.
		// For example, units [A, B] with default B give index 1.
		int selectindex = 0;
		List<String> unitStrings = new ArrayList<String>();
		if (units != null && !units.isEmpty()) {
			int len = units.size();
			for (int i=0; i<len; i++) {
				Unit u = units.get(i);
				if (u != null)  {
					String unitName = u.getName();
					if (unitName != null) {
						unitStrings.add(u.getName());
						if (unitName.equals(unit)) {
							selectindex = i;
						}
					}
				}
			}
		} else {
			// With no unit list, the wheel holds only the default unit.
			unitStrings.add(unit);
		}

		this.unit = unit;

		// No wheel-selection callback is registered for food entry.
		this.setExtSelectionData(unitStrings, null);

		this.selectExtSelectionByIndex(selectindex);

		// This clears the EditText, so the show() that follows displays the keyboard at once. The
		// finish listener receives the food, the units and the isgrow flag.
		this.setNumShowOnView(true, new NumberKeyboardFinishListener(this, isgrow,pendingFood,units));

		this.show();
	}

	// Static accessors that read or set private fields of the given keyboard. They take the
	// instance as an argument instead of using this.
	public static int getTextMaxLength(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.textMaxLength;
	}

	public static View setToolbarView(MQNumberKeyboard numKeyBoard, View toolbarView) {
		numKeyBoard.toolbarView = toolbarView;
		return toolbarView;
	}

	public static TextView getValueView(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.valueView;
	}

	public static Context getContext(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.context;
	}

	public static EditText getEditText(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.editText;
	}

	public static IKeySelect getKeySelectListener(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.keySelectListener;
	}

	public static Activity getActivity(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.activity;
	}

	public static IShowNumOnViewLisenter getFinishListener(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.finishListener;
	}

	public static View getToolbarView(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.toolbarView;
	}

	public static IShowNumOnViewCancelLisenter getCancelListener(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.cancelListener;
	}

	public static WheelHorizontalView getWheelView(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.wheelView;
	}

	public static IExtSelectionSelect getExtSelectionListener(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.extSelectionListener;
	}

	public static List getExtSelectionData(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.extSelectionData;
	}

	public static boolean isClickFinishToFinishActivity(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.clickFinishToFinishActivity;
	}

	public static boolean isDecimal(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.decimal;
	}

	public static String getUnit(MQNumberKeyboard numKeyBoard) {
		return numKeyBoard.unit;
	}

	public void setClickFinishToFinishActivity(boolean clickFinishToFinishActivity) {
		this.clickFinishToFinishActivity = clickFinishToFinishActivity;
	}

	public interface IExtSelectionSelect {
		public void onExtDataSelected(int index, String data);
	}

	// Receives grid input: a clear, a delete, or a key value string.
	public interface IKeySelect {
		
		public void onClear();
		
		public void onDelete();
		
		public void onKeySelect(String value);
	}

	public interface IShowNumOnViewCancelLisenter {

		public void onCancel();
	}

	// Receives the final value text and unit when entry through the value row is finished.
	public interface IShowNumOnViewLisenter {

		public void onFinish(String value, String unit);
	}
}
