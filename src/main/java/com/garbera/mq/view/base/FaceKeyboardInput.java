/*
 * Couples the soft keyboard, an emoji popup and an optional topic-activity popup beneath one
 * EditText into a single input panel. getInputStatu works out the current state from which popup
 * is showing and the keyboardShown flag, and setStatus moves to a requested state by dismissing or
 * showing popups, forcing or hiding the soft input and swapping toggle backgrounds. Both popups
 * take their height from the measured keyboard height. When the keyboard is not yet up, setStatus
 * forces it open and only records a pending flag, which the listener objects can read and clear
 * through the public static accessors. Construction runs initView and then initListeners. A helper
 * also nulls view references held by InputMethodManager, using reflection.
 */
package com.garbera.mq.view.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garbera.mq.R;
import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.view.adapter.group.ActivityAdapter;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.FaceKeyboardButtonClickListener;
import unnamed.FaceKeyboardDeleteClickListener;
import unnamed.FaceKeyboardDismissListener;
import unnamed.FaceKeyboardFocusListener;
import unnamed.FaceKeyboardHideClickListener;
import unnamed.FaceKeyboardKeyboardClickListener;
import unnamed.FaceKeyboardLayoutListener;
import unnamed.FaceKeyboardPrimaryToggleListener;
import unnamed.FaceKeyboardSecondaryToggleListener;
import unnamed.FaceKeyboardTextWatcher;

public class FaceKeyboardInput implements EmoticonsGridAdapter.KeyClickListener {

	/**
	 * Codes returned by getInputStatu and accepted by setInputStatu; DEFAULT means no popup and no
	 * keyboard is showing.
	 */
	public final static int DEFAULT = 0;
	public final static int KEYBOARD = 1;
	public final static int EMOJI = 2;
	public final static int ACTIVITY = 3;
	/**
	 * Intent extra key for the TopicActivity list that PublishTopicActivity passes in.
	 */
	public final static String HASACTIVITY = "has_activity";

	private FragmentActivity activity;
	private View faceView;
	private LayoutInflater inflater;
	private ToggleButton faceToggle;
	private ToggleButton activityToggle;
	private PopupWindow facePopup;
	private EmoticonsPagerAdapter pagerAdapter;
	/**
	 * Keyboard height in pixels, 0 until updateHeight accepts a value above 100; popups are
	 * re-sized to it each time setStatus shows them.
	 */
	private int height;
	/**
	 * Changed only through setKeyboardShown; getInputStatu reports KEYBOARD from it only when
	 * neither popup is showing.
	 */
	private boolean keyboardShown;
	private EditText inputEdit;
	private TextView leftLabel;
	private TextView maxLengthLabel;
	private TextView faceDisabledView;

	private View anchorView;

	/**
	 * Shown in maxLengthLabel after setEtMaxLength and readable by listeners through getMaxLength;
	 * nothing in this class enforces it on the text.
	 */
	private int maxLength = 2500;

	private FaceKeyboardInput.InputChangeHandler inputChangeHandler;

	private FaceKeyboardInput.TextChangeHandler textChangeHandler;

	// 选择图片插件
	private MQPicImageGridView picGridView;

	FaceKeyboardInput.onItemSelectListner itemSelectListener;

	private boolean hasActivity = false;
	/**
	 * Written only in setStatus(Activity) and read only by toggleFace; nothing resets it to 0
	 * afterwards.
	 */
	private int activityStatus = 0;// 当没有表情面板的时候使用，为0还没有处理，为1时已经打开了键盘，为2的时候关闭了键盘
	private PopupWindow activityPopup;
	private TextView activityButton;
	/**
	 * Replaced by the intent extra in initView, so it is null when a PublishTopicActivity starts
	 * without that extra.
	 */
	private ArrayList<TopicActivity> topicActivities = new ArrayList<TopicActivity>();
	private ActivityAdapter activityAdapter;

	/**
	 * Starts true and only changes while the emoji panel is closed.
	 */
	private boolean faceClickable = true;

	/**
	 * Set when the emoji panel was asked for before the keyboard was up, so the panel could not be
	 * placed yet.
	 */
	private boolean faceShowPending = false;

	/**
	 * Same as faceShowPending, but for the topic-activity popup.
	 */
	private boolean keyboardShowPending = false;

	// Static accessors used by the listener classes
	public static void performToggleKeyboard(FaceKeyboardInput input) {
		input.toggleKeyboard();
	}

	public static void performUpdateHeight(FaceKeyboardInput input, int h) {
		input.updateHeight(h);
	}

	/**
	 * Like the other set accessors below, returns the value it was given so a caller can store and
	 * test it in one expression.
	 */
	public static boolean setKeyboardShown(FaceKeyboardInput input, boolean shown) {
		input.keyboardShown = shown;
		return shown;
	}

	public static void performToggleFace(FaceKeyboardInput input) {
		input.toggleFace();
	}

	public static void performSetButtonBackground(FaceKeyboardInput input, boolean has) {
		input.setButtonBackground(has);
	}

	public static void performToggleActivity(FaceKeyboardInput input) {
		input.toggleActivity();
	}

	public static boolean setFaceShowPending(FaceKeyboardInput input, boolean pending) {
		input.faceShowPending = pending;
		return pending;
	}

	public static PopupWindow getFacePopup(FaceKeyboardInput input) {
		return input.facePopup;
	}

	public static boolean setKeyboardShowPending(FaceKeyboardInput input, boolean pending) {
		input.keyboardShowPending = pending;
		return pending;
	}

	public static FragmentActivity getActivity(FaceKeyboardInput input) {
		return input.activity;
	}

	public static ToggleButton getActivityToggle(FaceKeyboardInput input) {
		return input.activityToggle;
	}

	public static ToggleButton getFaceToggle(FaceKeyboardInput input) {
		return input.faceToggle;
	}

	public static PopupWindow getActivityPopup(FaceKeyboardInput input) {
		return input.activityPopup;
	}

	public static FaceKeyboardInput.InputChangeHandler getInputChangeHandler(FaceKeyboardInput input) {
		return input.inputChangeHandler;
	}

	public static boolean isKeyboardShown(FaceKeyboardInput input) {
		return input.keyboardShown;
	}

	public static boolean isFaceShowPending(FaceKeyboardInput input) {
		return input.faceShowPending;
	}

	public static int getHeight(FaceKeyboardInput input) {
		return input.height;
	}

	public static boolean isKeyboardShowPending(FaceKeyboardInput input) {
		return input.keyboardShowPending;
	}

	public static boolean hasActivity(FaceKeyboardInput input) {
		return input.hasActivity;
	}

	public static EditText getInputEdit(FaceKeyboardInput input) {
		return input.inputEdit;
	}

	public static TextView getLeftLabel(FaceKeyboardInput input) {
		return input.leftLabel;
	}

	public static int getMaxLength(FaceKeyboardInput input) {
		return input.maxLength;
	}

	public static TextView getMaxLengthLabel(FaceKeyboardInput input) {
		return input.maxLengthLabel;
	}

	public static FaceKeyboardInput.TextChangeHandler getTextChangeHandler(FaceKeyboardInput input) {
		return input.textChangeHandler;
	}

	/**
	 * Both constructors go through init; the shorter one passes null for both change handlers.
	 */
	public FaceKeyboardInput(BaseActivityR activity, EditText inputEdit, FaceKeyboardInput.TextChangeHandler textChangeHandler, FaceKeyboardInput.InputChangeHandler inputChangeHandler, MQPicImageGridView picGridView) {
		init(activity, inputEdit, textChangeHandler, inputChangeHandler, picGridView);
	}

	public FaceKeyboardInput(BaseActivityR activity, EditText inputEdit, MQPicImageGridView picGridView) {
		init(activity, inputEdit, null, null, picGridView);
	}

	/**
	 * The activity must already have its content view set, because initView looks up the toggle,
	 * label and anchor views by id and initListeners then attaches to them without null checks.
	 */
	private void init(BaseActivityR activity, EditText inputEdit, FaceKeyboardInput.TextChangeHandler textChangeHandler, FaceKeyboardInput.InputChangeHandler inputChangeHandler, MQPicImageGridView picGridView) {
		this.activity = activity;
		this.inputEdit = inputEdit;
		this.textChangeHandler = textChangeHandler;
		this.inputChangeHandler = inputChangeHandler;
		this.picGridView = picGridView;
		initView();
		initListeners();
	}

	private void initView() {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		faceToggle = (ToggleButton) activity.findViewById(R.id.face_primary_toggle);
		leftLabel = (TextView) activity.findViewById(R.id.face_comment_input_left_label);
		maxLengthLabel = (TextView) activity.findViewById(R.id.face_comment_input_label);

		activityToggle = (ToggleButton) activity.findViewById(R.id.face_secondary_toggle);
		pagerAdapter = new EmoticonsPagerAdapter(activity, this);
		anchorView = activity.findViewById(R.id.face_keyboard_layout);
		faceDisabledView = (TextView) activity.findViewById(R.id.face_disabled_pending);
		activityButton = (TextView) activity.findViewById(R.id.topic_activity_list_button);

		// Only a PublishTopicActivity given a non-empty list gets the activity popup, so
		// activityPopup and activityAdapter stay null in any other case.
		if (activity instanceof PublishTopicActivity) {// 动态发布的脸小窝
			topicActivities = activity.getIntent().getParcelableArrayListExtra(HASACTIVITY);
			if (topicActivities != null && topicActivities.size() > 0) {
				// 初始化话题弹框
				hasActivity = true;
				activityButton.setVisibility(View.VISIBLE);
				initActivityPopup();
			}
		}
		// Built after the activity popup, while height is still 0; the real height is applied
		// later in setStatus.
		initFacePopup();
	}

	private void initListeners() {
		faceToggle.setOnCheckedChangeListener(new FaceKeyboardPrimaryToggleListener(FaceKeyboardInput.this));
		activityToggle.setOnCheckedChangeListener(new FaceKeyboardSecondaryToggleListener(FaceKeyboardInput.this));
		activityButton.setOnClickListener(new FaceKeyboardButtonClickListener(FaceKeyboardInput.this));
		if (picGridView != null) {
			// The picture grid is optional; its extra button gets a listener only when one was
			// supplied.
			picGridView.setPlusExtClick(new FaceKeyboardHideClickListener(FaceKeyboardInput.this));
		}
		initInputListeners();
		// The anchor view's layout observer gets this instance, so it can reach updateHeight and
		// setKeyboardShown through the static accessors.
		addLayoutListener(anchorView);
	}

	/** 点击了话题 */
	private void toggleActivity() {
		// Logs an analytics event on every tap, whatever state follows.
		MobclickAgent.onEvent(activity, "com_mq_publish_topic_activity");
		// Any state but ACTIVITY opens the activity popup; tapping again while it is open returns
		// to the keyboard.
		switch (getInputStatu()) {
		case DEFAULT:
			setStatus(FaceKeyboardInput.InputStatus.Activity);
			break;
		case KEYBOARD:
			setStatus(FaceKeyboardInput.InputStatus.Activity);
			break;
		case EMOJI:
			setStatus(FaceKeyboardInput.InputStatus.Activity);
			break;
		case ACTIVITY:
			setStatus(FaceKeyboardInput.InputStatus.Keyboard);
			break;
		}
	}

	/** 点击了表情 */
	private void toggleFace() {
		// From ACTIVITY the choice depends on activityStatus: 1 (keyboard was up when the popup
		// opened) returns to the keyboard, while 2 or 0 opens the emoji panel.
		switch (getInputStatu()) {
		case DEFAULT:
			setStatus(FaceKeyboardInput.InputStatus.Face);
			break;
		case KEYBOARD:
			setStatus(FaceKeyboardInput.InputStatus.Face);
			break;
		case EMOJI:
			setStatus(FaceKeyboardInput.InputStatus.Keyboard);
			break;
		case ACTIVITY:
			if (activityStatus == 1) {// 当点击表情的时候，当前状态是已经打开了键盘，然后弹出了话题
				setStatus(FaceKeyboardInput.InputStatus.Keyboard);
			} else {
				setStatus(FaceKeyboardInput.InputStatus.Face);
			}
			break;
		}
	}

	/** 点击了键盘图标，准备收起键盘 */
	private void toggleKeyboard() {
		// From DEFAULT this opens the keyboard; from every other state it closes everything.
		switch (getInputStatu()) {
		case DEFAULT:
			setStatus(FaceKeyboardInput.InputStatus.Keyboard);
			break;
		case KEYBOARD:
			// 点击键盘和表情按钮的时候都是切换到隐藏状态
			setStatus(FaceKeyboardInput.InputStatus.Hide);
			break;
		case EMOJI:
			setStatus(FaceKeyboardInput.InputStatus.Hide);
			break;
		case ACTIVITY:
			setStatus(FaceKeyboardInput.InputStatus.Hide);
			break;
		}
	}

	private void addLayoutListener(final View view) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new FaceKeyboardLayoutListener(FaceKeyboardInput.this, view));
	}

	/**
	 * Values of 100 or less and repeats are ignored; e.g. h = 80 leaves height as is, while h =
	 * 600 stores 600 and passes it to the emoji pager adapter.
	 */
	private void updateHeight(int h) {
		if (h > 100 && this.height != h) {
			this.height = h;
			pagerAdapter.setHeight(height);
		}
	}
	
	/**
	 * Inserts the emoji text at the selection start without removing any selected text.
	 */
	@Override
	public void keyClickedIndex(String index) {
		// 录入Emoji表情文字，支持库存EMoji表情列表
		int cursor = inputEdit.getSelectionStart();
		// 在光标处插入Emoji文字
		inputEdit.getText().insert(cursor, index);
	}

	/**
	 * The label shows the plain number, e.g. 140 becomes "140".
	 */
	public void setEtMaxLength(int length) {
		maxLengthLabel.setText(length + "");
		this.maxLength = length;
	}

	private void initActivityPopup() {

		View popView = inflater.inflate(R.layout.topic_activity_panel_layout, null);

		GridView activityGrid = (GridView) popView.findViewById(R.id.activity_grid);

		activityAdapter = new ActivityAdapter(activity, topicActivities);
		activityGrid.setAdapter(activityAdapter);
		// Not focusable, so the EditText keeps input focus while the popup is up; the height given
		// here is replaced before each show.
		activityPopup = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, height, false);
	}

	private void initFacePopup() {
		faceView = inflater.inflate(R.layout.emoticons_panel_layout, null);
		ViewPager pager = (ViewPager) faceView.findViewById(R.id.emoticons_pager);
		// Keeps up to 8 emoji pages on either side of the current one in memory.
		pager.setOffscreenPageLimit(8);
		pager.setAdapter(pagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) faceView.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setStrokeWidth(0);
		// Colours are ARGB: opaque grey for the selected dot, lighter grey for the others.
		indicator.setFillColor(0xff777777);
		indicator.setPageColor(0xffaeaeae);
		indicator.setTabList(faceView, pagerAdapter);
		// height is still 0 at this point; setStatus sets the real height before each
		// showAtLocation.
		facePopup = new PopupWindow(faceView, WindowManager.LayoutParams.MATCH_PARENT,

		height, false);
		ImageView delBtn = (ImageView) faceView.findViewById(R.id.emoticons_del_btn);
		delBtn.setOnClickListener(new FaceKeyboardDeleteClickListener(FaceKeyboardInput.this));

		facePopup.setOnDismissListener(new FaceKeyboardDismissListener(FaceKeyboardInput.this));

		EmojiUtils.bindDeleteWholeEmojiText(inputEdit);
	}

	private void initInputListeners() {
		inputEdit.setOnClickListener(new FaceKeyboardKeyboardClickListener(FaceKeyboardInput.this));

		inputEdit.setOnFocusChangeListener(new FaceKeyboardFocusListener(FaceKeyboardInput.this));

		inputEdit.addTextChangedListener(new FaceKeyboardTextWatcher(FaceKeyboardInput.this));
	}

	/**
	 * Returns true when a popup or the keyboard was open and has been hidden, so the caller should
	 * consume the back press; otherwise false.
	 */
	public boolean onBack() {

		if (getInputStatu() != DEFAULT) {
			setStatus(FaceKeyboardInput.InputStatus.Hide);
			return true;
		}

		return false;
	}

	public void onResume() {

	}

	/**
	 * Hides both popups and the keyboard so none stays up while the activity is paused.
	 */
	public void onPause() {
		setStatus(FaceKeyboardInput.InputStatus.Hide);
	}

	public void onDestroy() {
		 if (facePopup != null && facePopup.isShowing()) {
			facePopup.dismiss();
		}

	}

	/**
	 * Does nothing if the value is unchanged or the emoji panel is open. It hides and disables
	 * activityToggle and shows faceDisabledView in its place, or reverses that when clickable is
	 * true.
	 */
	public void setFaceClickable(boolean clickable) {
		if (faceClickable != clickable) {
			if (getInputStatu() != EMOJI) {
				faceClickable = clickable;

				if (faceClickable) {
					faceDisabledView.setVisibility(View.GONE);
					activityToggle.setVisibility(View.VISIBLE);
				} else {
					faceDisabledView.setVisibility(View.VISIBLE);
					activityToggle.setVisibility(View.GONE);
				}

				activityToggle.setClickable(faceClickable);
			}
		}

	}

	/**
	 * Maps an int code to an InputStatus; a code equal to the current state, or not one of the
	 * four, is ignored.
	 */
	public void setInputStatu(int status) {
		if (getInputStatu() != status) {
			if (status == DEFAULT) {
				setStatus(FaceKeyboardInput.InputStatus.Hide);
			} else if (status == KEYBOARD) {
				setStatus(FaceKeyboardInput.InputStatus.Keyboard);
			} else if (status == EMOJI) {
				setStatus(FaceKeyboardInput.InputStatus.Face);
			} else if (status == ACTIVITY) {
				setStatus(FaceKeyboardInput.InputStatus.Activity);
			}
		}

	}

	/**
	 * Checked in order: activity popup, emoji popup, keyboard flag. So with the emoji popup
	 * showing and keyboardShown true the result is EMOJI.
	 */
	public int getInputStatu() {

		int status = DEFAULT;
		if (activityPopup != null && activityPopup.isShowing()) {// 活动弹框
			status = ACTIVITY;
		} else if (facePopup != null && facePopup.isShowing()) {// 表情面板
			status = EMOJI;
		} else if (keyboardShown) {// 键盘
			status = KEYBOARD;
		}
		return status;
	}

	public void setStatus(FaceKeyboardInput.InputStatus status) {
		InputMethodManager inFM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		switch (status) {
		// Ignored when there are no topic activities. Without the keyboard it only forces the
		// keyboard and marks the popup pending; with it, the emoji popup is dismissed and the
		// activity popup is shown at the keyboard's height.
		case Activity:
			if (hasActivity) {
				// Read before any popup changes, so it records whether the bare keyboard was up
				// when the tap came.
				boolean wasKeyboard = getInputStatu() == KEYBOARD;
				if (!keyboardShown) {
					inFM.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
					keyboardShowPending = true;
				} else {
					if (facePopup != null) {
						facePopup.dismiss();
					}
					activityPopup.setHeight(height);
					activityPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
				}
				faceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_face));
				if (wasKeyboard) {// 当键盘还弹出着的时候，需要记录状态
					activityStatus = 1;
					activityToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_keyboard_checked));
				} else {
					activityToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic));
					activityStatus = 2;
				}

				setButtonBackground(true);
			}
			break;
		case Keyboard:
			// Dismisses both popups and forces the keyboard only when the flag says it is down.
			if (activityPopup != null && activityPopup.isShowing()) {
				activityPopup.dismiss();
			}
			if (facePopup != null && facePopup.isShowing()) {
				facePopup.dismiss();
			}

			if (!keyboardShown) {
				inFM.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
			}
			faceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_face));
			activityToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic));

			setButtonBackground(false);

			break;
		// Without the keyboard it forces the keyboard and sets faceShowPending instead of showing
		// the panel; with it, the panel is shown over the keyboard's area and the activity popup
		// is dismissed.
		case Face:
			if (!keyboardShown) {
				inFM.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
				faceShowPending = true;
			} else {
				facePopup.setHeight(height);
				facePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
				if (activityPopup != null) {
					activityPopup.dismiss();
				}
			}
			faceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_face));
			activityToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_keyboard_checked));
			setButtonBackground(false);
			break;
		// Hides the keyboard only if the flag says it is up; keyboardShown itself is not cleared
		// here.
		case Hide:
			if (activityPopup != null && activityPopup.isShowing()) {
				activityPopup.dismiss();
			}
			if (facePopup != null && facePopup.isShowing()) {
				facePopup.dismiss();
			}
			if (keyboardShown) {
				inFM.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			}

			faceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic_keyboard_pressed));
			activityToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.publish_topic));
			setButtonBackground(false);
			break;
		}

	}

	/**
	 * true gives the list button its normal drawable, false the pressed one; View.setBackground
	 * only exists from API 16, so older versions use setBackgroundDrawable.
	 */
	private void setButtonBackground(boolean has) {
		if (has) {
			if (Build.VERSION.SDK_INT < 16) {
				activityButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.topic_activity_list_button));
			} else {
				activityButton.setBackground(activity.getResources().getDrawable(R.drawable.topic_activity_list_button));
			}
		} else {
			if (Build.VERSION.SDK_INT < 16) {
				activityButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.topic_activity_list_button_pressed));
			} else {
				activityButton.setBackground(activity.getResources().getDrawable(R.drawable.topic_activity_list_button_pressed));
			}
		}
	}

	/**
	 * Stored and also handed to the adapter, which exists only when topic activities were
	 * supplied.
	 */
	public void setOnItemSelectListner(FaceKeyboardInput.onItemSelectListner itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
		if (activityAdapter != null) {
			activityAdapter.setOnItemSelectListner(itemSelectListener);
		}
	}

	public ArrayList<TopicActivity> getTopicActivities() {
		return topicActivities;
	}

	public ActivityAdapter getActivityAdapter() {
		return activityAdapter;
	}

	/**
	 * Returns early on a null context or missing service. For each of the three InputMethodManager
	 * fields, a View whose context is destContext is set to null; the first View belonging to
	 * another context stops the loop. Errors are printed and the next field is tried.
	 */
	public void fixInputMethodManagerLeak(Context destContext) {
		if (destContext == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
		Field field = null;
		Object obj_get = null;
		for (int i = 0; i < arr.length; i++) {
			String param = arr[i];
			try {
				field = imm.getClass().getDeclaredField(param);
				// The fields are private in InputMethodManager, so they must be made accessible
				// before get and set.
				if (field.isAccessible() == false) {
					field.setAccessible(true);
				}
				obj_get = field.get(imm);
				// Null or non-View values are skipped and the loop goes on to the next field.
				if (obj_get != null && obj_get instanceof View) {
					View v_get = (View) obj_get;

					 Log.d("aaa", "aaa:input:"+v_get.getContext());
					if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
						 Log.d("aaa", "aaa:input:true");
						field.set(imm, null); // 置空，破坏掉path to
											// gc节点
					} else {
						// 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
						Log.d("aaa", "aaa:input:false");
						break;
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Receives an int length after a change.
	 */
	public interface InputChangeHandler {
		public void afterChange(int length);
	}

	/**
	 * Targets for setStatus; Hide is the state getInputStatu reports as DEFAULT.
	 */
	public enum InputStatus {
		Face, Keyboard, Activity, Hide
	}

	public interface TextChangeHandler {
		public void afterChange(String text);
	}

	/**
	 * Receives the TopicActivity picked in the activity popup's grid.
	 */
	public interface onItemSelectListner {
		public void onItemSelectListner(TopicActivity item);
	}
}
