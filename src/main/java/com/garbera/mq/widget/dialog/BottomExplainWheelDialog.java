/*
 * Shows a full-width bottom dialog with one to three scroll wheels, an optional text or custom
 * view above them, and two buttons. Settings made before the dialog is created are kept in fields.
 * createByHand, run from onCreate, inflates the layout and applies them, and each setter also
 * pushes its value to the views once they exist. Each wheel gets its own WheelParam list wrapped
 * in a BottomExplainWheelAdapter, and WheelChangedListener copies every position a wheel reports
 * into the index fields. getResult and the button handler turn those indices back into items,
 * using a placeholder item for any index still below zero.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;
import com.garbera.mq.data.model.BottomWheelItem;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MqButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomExplainWheelAdapter;
import unnamed.BottomExplainWheelDialogClickListener;

/**
 * 底部滚轮Dialog
 * 
 * 
 */
public class BottomExplainWheelDialog extends Dialog implements BottomWheelDialogInterface {

	/**
	 * 滚轮参数
	 * 
	 */
	public class WheelParam {
		// 滚轮数据List
		public List<WheelItem> dataList;
		// 滚轮是否循环滚动
		public boolean cyclic;

		public WheelParam(List<WheelItem> dataList, boolean cyclic) {
			this.dataList = dataList;
			this.cyclic = cyclic;
		}
	}

	/**
	 * 滚轮item
	 * 
	 */
	public class WheelItem {

		// 滚轮对应索引
		public int index;
		// 显示的字符串
		public String value;
		// string型参数
		public String strcode;
		// 对应值
		public int code;

		/**
		 * Numeric form, with strcode left null; getDataList4Numeric and the placeholder items
		 * built with -1 use this constructor.
		 */
		public WheelItem(int index, String value, int code) {
			this.index = index;
			this.value = value;
			this.code = code;
		}

		/**
		 * String form: code keeps its default of 0, so a lookup by code 0 would match such an
		 * item.
		 */
		public WheelItem(int index, String value, String strcode) {
			this.index = index;
			this.value = value;
			this.strcode = strcode;
		}

	}

	/**
	 * Dialog回调 左右两个按钮
	 * 
	 * 
	 */
	public interface DialogCallBack {
		/**
		 * 左边按钮回调
		 */
		public void leftRefresh(String title);

		/**
		 * 右边按钮回调 可以获得滚轮上数据
		 * 
		 * @param title
		 *            对话框标题
		 * @param floorItem
		 *            第一个滚轮item
		 * @param wallItem
		 *            第二个滚轮item
		 * @param ceilItem
		 *            第三个滚轮item
		 */
		public void rightRefresh(String title, WheelItem floorItem, WheelItem wallItem, WheelItem ceilItem);

	}

	/**
	 * Dialog回调 滚轮滚动
	 * 
	 * 
	 */
	public interface DialogWheelChangeCallBack {
		/**
		 * 第一个滚轮item变化
		 * 
		 * @param title
		 *            对话框标题
		 * @param floorItem
		 *            第一个滚轮item
		 */
		public void firstWheelChange(String title, WheelItem floorItem);

		/**
		 * 第二个滚轮item变化
		 * 
		 * @param title
		 *            对话框标题
		 * @param wallItem
		 *            第二个滚轮item
		 */
		public void secondWheelChange(String title, WheelItem wallItem);

		/**
		 * 第三个滚轮item变化
		 * 
		 * @param title
		 *            对话框标题
		 * @param ceilItem
		 *            第三个滚轮item
		 */
		public void thirdWheelChange(String title, WheelItem ceilItem);
	}

	// 左边按钮
	private MqButton leftButton;
	// 右边按钮
	private MqButton rightButton;
	// 左边按钮文字
	private String leftBtnText;
	// 右边按钮文字
	private String rightBtnText;
	// title文字
	private TextView titleText;

	/**
	 * Static accessors like this one hand the private view, adapters, params, callbacks and
	 * indices to code outside this class.
	 */
	public static TextView getTitleView(BottomExplainWheelDialog dialog) {
		return dialog.titleText;
	}
	// 第一个滚轮
	private AbstractWheel firstWheel;
	// 第二个滚轮
	private AbstractWheel secondWheel;
	// 第三个滚轮
	private AbstractWheel thirdWheel;
	// 第一个滚轮对应适配器
	private BottomExplainWheelAdapter firstAdapter;

	public static BottomExplainWheelAdapter getFirstAdapter(BottomExplainWheelDialog dialog) {
		return dialog.firstAdapter;
	}
	// 第2个滚轮对应适配器
	private BottomExplainWheelAdapter secondAdapter;

	public static BottomExplainWheelAdapter getSecondAdapter(BottomExplainWheelDialog dialog) {
		return dialog.secondAdapter;
	}
	// 第3个滚轮对应适配器
	private BottomExplainWheelAdapter thirdAdapter;

	public static BottomExplainWheelAdapter getThirdAdapter(BottomExplainWheelDialog dialog) {
		return dialog.thirdAdapter;
	}
	// 第一个和第二个滚轮之间的文字
	private TextView betweenText1;
	// 第二个和第三个滚轮之间的文字
	private TextView betweenText2;

	// Dialog第一个滚轮参数
	private WheelParam firstParam;

	public static WheelParam getFirstParam(BottomExplainWheelDialog dialog) {
		return dialog.firstParam;
	}
	// Dialog第2个滚轮参数
	private WheelParam secondParam;

	public static WheelParam getSecondParam(BottomExplainWheelDialog dialog) {
		return dialog.secondParam;
	}
	// Dialog第3个滚轮参数
	private WheelParam thirdParam;

	public static WheelParam getThirdParam(BottomExplainWheelDialog dialog) {
		return dialog.thirdParam;
	}

	// 对话框按钮回调
	private DialogCallBack dialogCallBack;

	public static DialogCallBack getDialogCallBack(BottomExplainWheelDialog dialog) {
		return dialog.dialogCallBack;
	}

	// 对话框滚轮滚动回调
	private DialogWheelChangeCallBack wheelChangeCallBack;

	public static DialogWheelChangeCallBack getWheelChangeCallBack(BottomExplainWheelDialog dialog) {
		return dialog.wheelChangeCallBack;
	}

	// 对话框context
	private Context context;

	// 第一个滚轮当前索引
	private int firstIndex = -1;

	public static int getFirstIndex(BottomExplainWheelDialog dialog) {
		return dialog.firstIndex;
	}

	/**
	 * Writes the index without moving the wheel, unlike setFirstCurIndex; getResult reads this
	 * field directly.
	 */
	public static void assignFirstIndex(BottomExplainWheelDialog dialog, int index) {
		dialog.firstIndex = index;
	}
	// 第2个滚轮当前索引
	private int secondIndex = -1;

	public static int getSecondIndex(BottomExplainWheelDialog dialog) {
		return dialog.secondIndex;
	}

	public static void assignSecondIndex(BottomExplainWheelDialog dialog, int index) {
		dialog.secondIndex = index;
	}
	// 第3个滚轮当前索引
	private int thirdIndex = -1;

	public static int getThirdIndex(BottomExplainWheelDialog dialog) {
		return dialog.thirdIndex;
	}

	public static void assignThirdIndex(BottomExplainWheelDialog dialog, int index) {
		dialog.thirdIndex = index;
	}
	// 默认滚轮中间文本为不可见
	private boolean betweenVisible = false;
	// dialog title
	private String titleString;

	public static String getTitleString(BottomExplainWheelDialog dialog) {
		return dialog.titleString;
	}
	// 中间文本
	private String betweenWheelText;

	// 滚轮个数
	private int wheelCount;

	// 动态内容文本
	private TextView contentText;
	// 动态内容View
	private View contentView;
	// 动态内容父容器
	private LinearLayout contentContainer;
	// 动态文本
	private String contentString = "";
	// 滚轮面板
	private LinearLayout wheelPanel;

	/**
	 * 构造函数，滚轮个数限制在1到3之间
	 * 
	 * @param context
	 *            The context the dialog is to run in.
	 * @param wheelCount
	 *            滚轮个数
	 */
	public BottomExplainWheelDialog(Context context, int wheelCount) {
		super(context, R.style.style_a2);
		this.context = context;
		// Clamps the count into 1..3: 0 becomes 1 and 5 becomes 3.
		if (wheelCount < 1) {
			this.wheelCount = 1;
		} else if (wheelCount > 3) {
			this.wheelCount = 3;
		} else {
			this.wheelCount = wheelCount;
		}

	}

	@Override
	public void createByHand() {

		// Views are looked up only here, so every setter that checks a view for null reaches the
		// screen only after this point; before it, values wait in fields.
		setContentView(R.layout.dialog_bottom_wheel);
		findViewById(R.id.bottom_wheel_group).setVisibility(View.GONE);

		// 左边按钮
		leftButton = (MqButton) findViewById(R.id.tv_dialog_left);
		// 右边按钮
		rightButton = (MqButton) findViewById(R.id.tv_dialog_right);

		titleText = (TextView) findViewById(R.id.tv_dialog_title);

		// 第一个滚轮
		firstWheel = (AbstractWheel) findViewById(R.id.switchWheelPanel_id_wheel_one);
		// 第二个滚轮
		secondWheel = (AbstractWheel) findViewById(R.id.switchWheelPanel_id_wheel_two);
		// 第三个滚轮
		thirdWheel = (AbstractWheel) findViewById(R.id.switchWheelPanel_id_wheel_three);

		// first和second之间的文字
		betweenText1 = (TextView) findViewById(R.id.tv_dialog_between1);
		// second和third之间的文字
		betweenText2 = (TextView) findViewById(R.id.tv_dialog_between2);

		wheelPanel = (LinearLayout) findViewById(R.id.wheel_panel);

		// 动态文本内容
		contentText = (TextView) findViewById(R.id.tv_dialog_content_text);
		// 动态View父容器
		contentContainer = (LinearLayout) findViewById(R.id.ll_dialog_content);

		// Values stored before creation are applied now; a null or empty button text keeps the
		// layout's own label, while the title is set whenever it is not null.
		if (!StringUtil.isNullOrEmpty(leftBtnText))
			leftButton.setText(leftBtnText);

		if (!StringUtil.isNullOrEmpty(rightBtnText))
			rightButton.setText(rightBtnText);

		if (titleString != null)
			titleText.setText(titleString);

		if (betweenWheelText != null)
			setTvBetweenWheelText(betweenWheelText);

		// Content and listeners are set up before initWheels, so any change the wheels report
		// while initWheels sets their positions reaches WheelChangedListener; initWheels runs
		// before visibility and width are adjusted.
		updateContentViews();

		bindListeners();

		initWheels();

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
	 * Text wins over a content view in updateContentViews, so a non-empty string hides any view
	 * set with setContent(View).
	 */
	public void setContent(String text) {
		contentString = text;
		// Before creation only the field is set, and createByHand shows it later.
		if (contentText != null) {
			updateContentViews();
		}
	}

	/**
	 * The previous view is removed from the container, then the new one is detached from any other
	 * parent, because a view can have only one parent and addView would otherwise throw.
	 */
	public void setContent(View view) {
		if (contentContainer != null && contentView != null) {
			contentContainer.removeView(contentView);
		}
		contentView = view;
		if (contentContainer != null) {
			if (view.getParent() != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				parent.removeView(view);
			}
			updateContentViews();
		}
	}

	/**
	 * With one or two wheels, the first wheel's layout width is scaled by 1.5 (200 px becomes 300)
	 * and its height fills the parent. The same params object is then given to the second wheel,
	 * so both share that size. Three wheels keep the layout's widths.
	 */
	private void adjustWheelWidth() {
		if (wheelCount == 1 || wheelCount == 2) {
			ViewGroup.LayoutParams lParams = firstWheel.getLayoutParams();
			lParams.width = (int) (lParams.width * 1.5);
			lParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			firstWheel.setLayoutParams(lParams);
			secondWheel.setLayoutParams(lParams);
		}
	}

	/**
	 * Makes the window as wide as the screen and as tall as its content, and pins it to the bottom
	 * edge.
	 */
	private void setupWindow() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DensityUtil.getScreenWidth(context);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(lp);
	}

	/**
	 * Both areas are hidden first so that at most one shows: the text when contentString is
	 * non-empty, otherwise the view when one is set; with neither, both stay hidden.
	 */
	private void updateContentViews() {
		contentText.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);

		if (!StringUtil.isNullOrEmpty(contentString)) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(contentString);
		} else if (contentView != null) {
			contentContainer.setVisibility(View.VISIBLE);

			// The view is detached from any parent, including this container from an earlier call,
			// before being added again.
			if (contentView.getParent() != null) {
				ViewGroup parent = (ViewGroup) contentView.getParent();
				parent.removeView(contentView);
			}
			contentContainer.addView(contentView);
		}
	}

	/**
	 * 添加监听事件
	 */
	private void bindListeners() {
		// 左边按钮点击事件
		leftButton.setOnClickListener(new BottomExplainWheelDialogClickListener(this, null));
		// 右边按钮点击事件
		rightButton.setOnClickListener(new BottomExplainWheelDialogClickListener(this, null));

		// 滚轮滚动监听事件
		firstWheel.addChangingListener(new WheelChangedListener());
		// One listener class serves all three wheels and tells them apart by view id.
		secondWheel.addChangingListener(new WheelChangedListener());
		thirdWheel.addChangingListener(new WheelChangedListener());
	}

	/**
	 * 初始化滚轮
	 */
	private void initWheels() {
		// Default data is the digits 0 to 9, non-cyclic. One list object is shared by every wheel
		// without its own param, and the set methods store it as that wheel's param, so later
		// index lookups search this list.
		List<WheelItem> tempDataList = getDataList4Numeric(0, 9, null);
		WheelParam tempWheel = new WheelParam(tempDataList, false);

		if (firstParam != null)
			setFirstWheel(firstParam);
		else
			setFirstWheel(tempWheel);
		if (secondParam != null)
			setSecondWheel(secondParam);
		else
			setSecondWheel(tempWheel);
		if (thirdParam != null)
			setThirdWheel(thirdParam);
		else
			setThirdWheel(tempWheel);

		// A negative stored index shows the first item, but the field itself stays negative unless
		// the wheel reports a change.
		if (firstIndex >= 0)
			firstWheel.setCurrentItem(firstIndex);
		else
			firstWheel.setCurrentItem(0);

		if (secondIndex >= 0)
			secondWheel.setCurrentItem(secondIndex);
		else
			secondWheel.setCurrentItem(0);

		if (thirdIndex >= 0)
			thirdWheel.setCurrentItem(thirdIndex);
		else
			thirdWheel.setCurrentItem(0);

	}

	/**
	 * The between labels start hidden and appear only when betweenVisible is set: the first label
	 * for two wheels, both for three, none for one.
	 */
	private void updateWheelVisibility() {
		betweenText1.setVisibility(View.GONE);
		betweenText2.setVisibility(View.GONE);
		if (wheelCount == 1) {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.GONE);
			thirdWheel.setVisibility(View.GONE);
		} else if (wheelCount == 2) {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.GONE);
			if (betweenVisible)
				betweenText1.setVisibility(View.VISIBLE);
		} else {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.VISIBLE);
			if (betweenVisible) {
				betweenText1.setVisibility(View.VISIBLE);
				betweenText2.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public BottomWheelItem[] getResult() {
		// Reads the stored indices, not the wheels, so a negative index yields the placeholder
		// item (-1, empty text, code -1). All three slots are always filled, even for hidden
		// wheels. Each result keeps only value and code, at positions 0, 1 and 2.
		WheelItem floorItem = null;
		if (firstIndex < 0) {
			floorItem = new WheelItem(-1, "", -1);
		} else {
			floorItem = firstAdapter.getItem(firstIndex);
		}
		WheelItem wallItem = null;
		if (secondIndex < 0) {
			wallItem = new WheelItem(-1, "", -1);
		} else {
			wallItem = secondAdapter.getItem(secondIndex);
		}
		WheelItem ceilItem = null;
		if (thirdIndex < 0) {
			ceilItem = new WheelItem(-1, "", -1);
		} else {
			ceilItem = thirdAdapter.getItem(thirdIndex);
		}

		BottomWheelItem[] result = new BottomWheelItem[3];
		result[0] = new BottomWheelItem(0, floorItem.value, floorItem.code);
		result[1] = new BottomWheelItem(1, wallItem.value, wallItem.code);
		result[2] = new BottomWheelItem(2, ceilItem.value, ceilItem.code);
		return result;
	}

	/**
	 * Stored for createByHand and applied at once if the button exists; unlike createByHand, a
	 * null or empty text is passed through here.
	 */
	public void setLeftBtnText(String leftBtnText) {
		this.leftBtnText = leftBtnText;
		if (leftButton != null) {
			leftButton.setText(leftBtnText);
		}
	}

	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
		if (rightButton != null) {
			rightButton.setText(rightBtnText);
		}
	}

	public void setDialogCallBack(DialogCallBack dialogCallBack) {
		this.dialogCallBack = dialogCallBack;
	}

	public void setDialogWheelChangeCallBack(DialogWheelChangeCallBack wheelChangeCallBack) {
		this.wheelChangeCallBack = wheelChangeCallBack;
	}

	public void setTitleText(String title) {
		this.titleString = title;
		if (titleText != null)
			titleText.setText(title);
	}

	@Override
	public String getTitleText() {
		return titleString;
	}

	/**
	 * 设置滚轮中间的文字是否显示
	 * 
	 * @param isVisiable
	 */
	public void setTvBetweenWheelVisiable(boolean isVisiable) {
		// Stores the flag for updateWheelVisibility; if the labels exist, applies it for the
		// current count, which leaves a one-wheel dialog unchanged.
		betweenVisible = isVisiable;
		if (betweenText1 != null && betweenText2 != null) {
			int visibility = View.GONE;
			if (isVisiable)
				visibility = View.VISIBLE;
			if (wheelCount == 2) {
				betweenText1.setVisibility(visibility);
			} 
			if (wheelCount == 3){
				betweenText1.setVisibility(visibility);
				betweenText2.setVisibility(visibility);
			}
		}
	}

	/**
	 * 滚轮中间的文字
	 * 
	 * @param text
	 */
	public void setTvBetweenWheelText(String text) {
		// One text is used for both labels.
		betweenWheelText = text;
		if (betweenText1 != null && betweenText2 != null) {
			betweenText1.setText(betweenWheelText);
			betweenText2.setText(betweenWheelText);
		}
	}

	/**
	 * Before creation only the field changes and initWheels applies it later; afterwards the wheel
	 * is moved too, and any change it reports goes through WheelChangedListener.
	 */
	public void setFirstCurIndex(int index) {
		firstIndex = index;
		if (firstWheel != null)
			firstWheel.setCurrentItem(index);
	}

	public void setSecondCurIndex(int index) {
		secondIndex = index;
		if (secondWheel != null)
			secondWheel.setCurrentItem(index);
	}

	public void setThirdCurIndex(int index) {
		thirdIndex = index;
		if (thirdWheel != null)
			thirdWheel.setCurrentItem(index);
	}

	/**
	 * 获取第一个滚轮当前索引 Item的显示字符串作为标准判别
	 * 
	 * @param strcode
	 */
	public int getFirstWheelCurIndex(String strcode) {
		// Compares strcode with each item's value field, not its strcode field, and the first
		// match wins. The result is 0 on no match, no param or a null strcode, so a miss cannot be
		// told apart from a match on the first item.
		int num = 0;
		if (firstParam != null && strcode != null) {
			for (int i = 0; i < firstParam.dataList.size(); i++) {
				if (strcode.equals(firstParam.dataList.get(i).value)) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * 获取第一个滚轮当前索引 Item的int参数作为标准判别
	 * 
	 * @param code
	 */
	public int getFirstWheelCurIndex(int code) {
		// Same search by code; with codes 3, 4 and 5, code 5 gives 2 and code 9 gives 0.
		int num = 0;
		if (firstParam != null) {
			for (int i = 0; i < firstParam.dataList.size(); i++) {
				if (code == firstParam.dataList.get(i).code) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * 获取第二个滚轮当前索引 Item的显示字符串作为标准判别
	 * 
	 * @param strcode
	 */
	public int getSecondWheelCurIndex(String strcode) {
		// Same as the first-wheel search by display value, over secondParam.
		int num = 0;
		if (secondParam != null && strcode != null) {
			for (int i = 0; i < secondParam.dataList.size(); i++) {
				if (strcode.equals(secondParam.dataList.get(i).value)) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * 获取第二个滚轮当前索引 Item的int参数作为标准判别
	 * 
	 * @param code
	 */
	public int getSecondWheelCurIndex(int code) {
		// Same as the first-wheel search by code, over secondParam.
		int num = 0;
		if (secondParam != null) {
			for (int i = 0; i < secondParam.dataList.size(); i++) {
				if (code == secondParam.dataList.get(i).code) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * 获取第三个滚轮当前索引 Item的显示字符串作为标准判别
	 * 
	 * @param strcode
	 */
	public int getThirdWheelCurIndex(String strcode) {
		// Same as the first-wheel search by display value, over thirdParam.
		int num = 0;
		if (thirdParam != null && strcode != null) {
			for (int i = 0; i < thirdParam.dataList.size(); i++) {
				if (strcode.equals(thirdParam.dataList.get(i).value)) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * 获取第三个滚轮当前索引 Item的int参数作为标准判别
	 * 
	 * @param code
	 */
	public int getThirdWheelCurIndex(int code) {
		// Same as the first-wheel search by code, over thirdParam.
		int num = 0;
		if (thirdParam != null) {
			for (int i = 0; i < thirdParam.dataList.size(); i++) {
				if (code == thirdParam.dataList.get(i).code) {
					num = i;
					break;
				}
			}
		}

		return num;
	}

	/**
	 * Builds endNum - startNum + 1 items. For 3..5 with pattern "%s kg" they have index 0..2,
	 * values "3 kg", "4 kg" and "5 kg", and codes 3..5. When endNum is below startNum the list is
	 * empty, and a null or empty pattern leaves the plain number.
	 */
	public List<WheelItem> getDataList4Numeric(int startNum, int endNum, String strcode) {
		List<WheelItem> tempList = new ArrayList<BottomExplainWheelDialog.WheelItem>();
		for (int i = 0; i < endNum - startNum + 1; i++) {
			String value = "" + (startNum + i);
			if (!StringUtil.isNullOrEmpty(strcode))
				value = String.format(strcode, value);
			tempList.add(new WheelItem(i, value, startNum + i));
		}

		return tempList;
	}

	/**
	 * Always stores the param. The adapter, fixed text size 20 and cyclic flag are applied only
	 * once the wheel view exists; otherwise initWheels applies them. A fresh adapter replaces the
	 * old one, and firstIndex is kept as it was.
	 */
	public void setFirstWheel(WheelParam floorParam) {
		this.firstParam = floorParam;
		if (this.firstWheel != null) {
			this.firstAdapter = new BottomExplainWheelAdapter(this, this.context, floorParam.dataList);
			this.firstAdapter.setTextSize(20);
			firstWheel.setViewAdapter(firstAdapter);
			firstWheel.setCyclic(floorParam.cyclic);
		}
	}

	/**
	 * Same as setFirstWheel, for the second wheel.
	 */
	public void setSecondWheel(WheelParam wallParam) {
		this.secondParam = wallParam;
		if (this.secondWheel != null) {
			this.secondAdapter = new BottomExplainWheelAdapter(this, this.context, wallParam.dataList);
			this.secondAdapter.setTextSize(20);
			secondWheel.setViewAdapter(secondAdapter);
			secondWheel.setCyclic(wallParam.cyclic);
		}
	}

	/**
	 * Same as setFirstWheel, for the third wheel.
	 */
	public void setThirdWheel(WheelParam ceilParam) {
		this.thirdParam = ceilParam;
		if (this.thirdWheel != null) {
			this.thirdAdapter = new BottomExplainWheelAdapter(this, this.context, ceilParam.dataList);
			this.thirdAdapter.setTextSize(20);
			thirdWheel.setViewAdapter(thirdAdapter);
			thirdWheel.setCyclic(ceilParam.cyclic);
		}
	}

	@Override
	public View getWheelPanel() {
		return this.wheelPanel;
	}

	/**
	 * Dialog上左右两个按钮点击事件
	 * 
	 */
	private class DialogClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Nothing happens without a callback. The left button passes only the title. The right
			// button builds the three items as getResult does, with the placeholder for negative
			// indices, and passes whole WheelItems, strcode included.
			if (dialogCallBack == null)
				return;
			switch (v.getId()) {
			case R.id.tv_dialog_left:
				dialogCallBack.leftRefresh(titleString);
				break;
			case R.id.tv_dialog_right:
				WheelItem floorItem = null;
				if (firstIndex < 0) {
					floorItem = new WheelItem(-1, "", -1);
				} else {
					floorItem = firstAdapter.getItem(firstIndex);
				}

				WheelItem wallItem = null;
				if (secondIndex < 0) {
					wallItem = new WheelItem(-1, "", -1);
				} else {
					wallItem = secondAdapter.getItem(secondIndex);
				}

				WheelItem ceilItem = null;
				if (thirdIndex < 0) {
					ceilItem = new WheelItem(-1, "", -1);
				} else {
					ceilItem = thirdAdapter.getItem(thirdIndex);
				}

				dialogCallBack.rightRefresh(titleString, floorItem, wallItem, ceilItem);
				break;

			default:
				break;
			}
		}
	}

	// 滚轮滚动监听：记录当前索引并回调
	private class WheelChangedListener implements OnWheelChangedListener {

		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			// Each case records newValue as the current index even without a callback, then looks
			// the item up in that wheel's current adapter before notifying.
			switch (wheel.getId()) {
			case R.id.switchWheelPanel_id_wheel_one:
				firstIndex = newValue;
				if (wheelChangeCallBack != null) {
					WheelItem floorItem = firstAdapter.getItem(newValue);
					wheelChangeCallBack.firstWheelChange(titleString, floorItem);
				}
				break;
			case R.id.switchWheelPanel_id_wheel_two:
				secondIndex = newValue;
				if (wheelChangeCallBack != null) {
					WheelItem wallItem = secondAdapter.getItem(newValue);
					wheelChangeCallBack.secondWheelChange(titleString, wallItem);
				}
				break;
			case R.id.switchWheelPanel_id_wheel_three:
				thirdIndex = newValue;
				if (wheelChangeCallBack != null) {
					WheelItem ceilItem = thirdAdapter.getItem(newValue);
					wheelChangeCallBack.thirdWheelChange(titleString, ceilItem);
				}
				break;
			default:
				break;
			}
		}

	}

}
