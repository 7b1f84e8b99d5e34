/*
 * An application form screen: each resume fills the birthday and sex menus from the locally stored
 * goal, the text groups collect the entries, and an emoji panel opens as popups over the bottom of
 * the layout. A one-shot layout listener and the keyboard-state listener measure the keyboard so
 * the emoji popup can open at the same height, and the toggle button shows or hides the overlay
 * and emoji popups. Birthday, sex and submit clicks go to holder objects built with this activity,
 * which exposes its state through public getters. Back presses go through checkSave, which asks
 * for confirmation only when some text was typed.
 */
package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter.KeyClickListener;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.fragment.diary.EmojiconPickerFragment;
import com.garbera.mq.widget.KeyboardLayout;
import com.garbera.mq.widget.KeyboardLayout.onKybdsChangeListener;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.MqMenuBar;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ExpertAuthenticateCancelListener;
import unnamed.ExpertAuthenticateHolder;

public class ExpertAuthenticateActivity extends BaseActivityR implements KeyClickListener{
	private MqMenuBar birthdayMenu;
	private MqMenuBar sexMenu;
	private MQEditTextGroup nameGroup;
	private MQEditTextGroup cardGroup;
	private MQEditTextGroup introGroup;
	private EditText contentEdit;
	private ToggleButton emojiToggle = null;
	/**
	 * Snapshots of the typed text; they stay null until checkSave runs, except that contentText is
	 * also set when the emoji picker is clicked.
	 */
	private String contentText, cardText, introText,nameText;
	/**
	 * A value of 1 selects the first sex label and any other value the second; onResume stores 0
	 * when the goal has no sex set.
	 */
	private int sex;
	private String birthday;
	private MqLoadingDialog loadingUtil;
	public int mode = 0;
	private EmojiconPickerFragment emojiPicker;
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;

	private View emoticonsView, overlayView;
	private EmoticonsPagerAdapter emoticonsAdapter;

	public LinearLayout parentLayout;
	private ScrollView scrollView;

	/**
	 * Starts at 0 and changes only through setPopupHeight, which ignores values of 100 or less.
	 */
	private int popupHeight;
	private PopupWindow panelPopup,emoticonPopup;

	public KeyboardLayout keyboardLayout;
	/**
	 * Keyboard state codes: -3 may open the emoji popup at keyboard height, -2 closes it when the
	 * toggle is off, -1 always closes it, and 1 and 2 do nothing.
	 */
	private onKybdsChangeListener keyboardListener = new onKybdsChangeListener() {

		@Override
		public void onKeyBoardStateChange(int state, int keyBoardHeight) {
			switch (state) {
			case -3:
				if (emojiToggle.isChecked()) {
					// The popup is opened here only when the measured keyboard height differs from
					// the stored popupHeight, so an equal height leaves it closed.
					if (!emoticonPopup.isShowing() && (popupHeight != keyBoardHeight)) {
						// If the height is 100 or less it is rejected, and the next line reapplies
						// the old popupHeight.
						setPopupHeight(keyBoardHeight);
						emoticonPopup.setHeight(popupHeight);
						emoticonPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
						// The picker fragment is removed once the popup takes its place, which
						// also stops the text watcher from updating it.
						if (emojiPicker != null) {
							removeEmojiPicker();
						}
					}
				}
				break;
			case -2:
				if (!emojiToggle.isChecked() && emoticonPopup.isShowing()) {
					emoticonPopup.dismiss();
				}
				break;
			case -1:
				if (emoticonPopup.isShowing()) {
					emoticonPopup.dismiss();
				}
				break;
			case 1:
				break;
			case 2:
				break;
			default:
				return;
			}
		}
	};
	
	private BottomSelectDialog discardDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_expert_authenticate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("达人认证申请");
		mTitleBar.setLeftText("取消");
		mTitleBar.setRightText("提交");
		mTitleBar.setLeftBtnClickListener(new ExpertAuthenticateCancelListener(this));
		birthdayMenu = (MqMenuBar) findViewById(R.id.birthdayMenu);
		sexMenu = (MqMenuBar) findViewById(R.id.sexMenu);
		nameGroup = (MQEditTextGroup) findViewById(R.id.editTextGroupName);
		cardGroup = (MQEditTextGroup) findViewById(R.id.editTextGroupCard);
		introGroup = (MQEditTextGroup) findViewById(R.id.editTextGroupIntro);
		contentEdit = (EditText) findViewById(R.id.nutChatEditText);
		
		loadingUtil = new MqLoadingDialog(ExpertAuthenticateActivity.this);
		// The index passed to each holder (0 birthday, 1 sex, 2 submit) tells the shared holder
		// type which click it handles.
		birthdayMenu.setOnClickListener(new ExpertAuthenticateHolder(this, 0));
		sexMenu.setOnClickListener(new ExpertAuthenticateHolder(this, 1));
		mTitleBar.setRightBtnClickListener(new ExpertAuthenticateHolder(this,2));
		
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(keyboardListener);
		EmojiUtils.bindDeleteWholeEmojiText(contentEdit);
		contentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
				}
			}
		});
		contentEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Forwards the current character count to the picker only while one is attached.
				if(emojiPicker != null){
					emojiPicker.setTextNum(s.length());
				}
			}
			
		});

		// Builds the emoji toggle and both popups and installs the layout watcher that sizes the
		// emoji popup.
		initContentView();
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opens the login screen when there is no user, but the rest of this method still runs.
		if(!MqHelper.hasUser()){
			startActivity(new Intent(this, LoginActivity.class));
		}
		// When no goal is stored, the settings screen is opened and sex keeps its previous value.
		MyGoal localGoal = GoalDB.getVisitorOrLoginGoal();
		if(localGoal!=null){
			sex = (localGoal.getSex() == null) ? 0 : localGoal.getSex();
			birthday = localGoal.getBirthday();
			if (birthday != null) {
				// Reparses the stored yyyy-MM-dd string and shows it in the year-month-day form
				// with Chinese markers; a parse failure only prints the trace and leaves the menu
				// text as it was.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = format.parse(birthday);
					format = new SimpleDateFormat("yyyy年MM月dd日");
					String birthdayString = format.format(date);
					birthdayMenu.setMenuDescp(birthdayString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else
			startActivity(new Intent(this,SexAgeSettingActivity.class));
		if (sex == 1) {
			sexMenu.setMenuDescp("男");
		} else {
			sexMenu.setMenuDescp("女");
		}
	}

	private void initContentView() {
		// Keeps the soft keyboard hidden when the window first gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		emoticonsAdapter = new EmoticonsPagerAdapter(ExpertAuthenticateActivity.this, this);
		emojiToggle = (ToggleButton) findViewById(R.id.emojiToggle);
		emojiToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Any picker fragment is dropped first, so only the popup panel represents the
				// emoji state.
				if(emojiPicker != null){
					removeEmojiPicker();
				}
				if (isChecked) {
					hideKeyboard();
					// Tapping the overlay closes only the emoji popup; the overlay and the
					// toggle's checked state remain.
					overlayView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (emoticonPopup.isShowing()) {
								emoticonPopup.dismiss();
							}
						}
					});
					// The full-screen overlay popup goes up; the emoji popup itself is opened
					// later by the keyboard listener.
					panelPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
				} else {
					// panelPopup is dismissed whether or not the emoji popup is still showing.
					if (emoticonPopup.isShowing()) {
						emoticonPopup.dismiss();
					}
					if (panelPopup.isShowing()) {
						panelPopup.dismiss();
					}
				}
			}
		});
		watchLayout(parentLayout);
		initEmoticonPanel();
	}

	private void hideKeyboard() {
		if (emoticonPopup.isShowing()) {
			emoticonPopup.dismiss();
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow hides the keyboard if visible and leaves it hidden otherwise.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	@SuppressWarnings("deprecation")
	private void initEmoticonPanel() {
		overlayView = getLayoutInflater().inflate(R.layout.overlay_below, null);
				// The overlay popup matches the parent in both directions, so it covers the whole
				// window.
				panelPopup = new PopupWindow(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		emoticonsView = getLayoutInflater().inflate(R.layout.emoticons_pager, null);
		ViewPager pager = (ViewPager) emoticonsView.findViewById(R.id.emoticons_pager);
		// Keeps up to eight pages on each side of the current one alive instead of recreating
		// them.
		pager.setOffscreenPageLimit(8);
		pager.setAdapter(emoticonsAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) emoticonsView.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setStrokeWidth(0.0f);
		indicator.setFillColor(Color.parseColor("#777777"));
		indicator.setPageColor(Color.parseColor("#aeaeae"));
		indicator.setTabList(emoticonsView, emoticonsAdapter);
		// Created with whatever popupHeight is at this moment, possibly 0; setHeight is called
		// again before each show. Passing false makes the popup non-focusable, so focus stays in
		// the window underneath.
		emoticonPopup = new PopupWindow(emoticonsView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, false);
		((ImageView) emoticonsView.findViewById(R.id.tv_send)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void watchLayout(View view) {
		// The listener removes itself on its first call, so the keyboard height is measured only
		// once.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				Rect r = new Rect();
				parentLayout.getWindowVisibleDisplayFrame(r);
				int screenHeight = parentLayout.getRootView().getHeight();
				// The root view height minus the visible frame height is the space hidden by
				// system bars or the keyboard; for example a 1920 root with a visible frame from
				// 75 to 1920 gives 75.
				int heightDifference = screenHeight - (r.bottom - r.top);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					parentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				// Only a difference larger than the test_panel_height dimension counts, and the
				// popup height is then that difference plus default_keybroad_height.
				if ((heightDifference - getResources().getDimension(R.dimen.test_panel_height)) > 0) {
					setPopupHeight((int) (heightDifference + getResources().getDimension(R.dimen.default_keybroad_height)));
				}
			}
		});
	}

	private void setPopupHeight(int height) {
		// The 100 threshold rejects small readings, such as 0 from a closed keyboard; an accepted
		// height also goes to the adapter so its pages fit the popup.
		if (height > 100) {
			popupHeight = height;
			emoticonsAdapter.setHeight(popupHeight);
		}
	}

	private void togglePopup() {
		if (!emoticonPopup.isShowing()) {
			emoticonPopup.setHeight(popupHeight);
			emoticonPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
		} else {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(contentEdit, 0);
			emoticonPopup.dismiss();
		}
	}
	
	/**
	 * Clearing the field after the commit lets the text watcher and toggle listener skip the
	 * picker from then on.
	 */
	private void removeEmojiPicker(){
		if(emojiPicker != null){
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(emojiPicker);
			fragmentTransaction.commit();
			emojiPicker = null;
		}
	}

	private void showEmojiPicker(){
		if(emojiPicker == null){
			emojiPicker = new EmojiconPickerFragment();
			emojiPicker.setKeyClickListener(new KeyClickListener() {

				@Override
				public void keyClickedIndex(String index) {
					int cursor = contentEdit.getSelectionStart();
					contentEdit.getText().insert(cursor, index);

				}
			});
			emojiPicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton v, boolean isChecked) {
					if(!isChecked){
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(contentEdit, 0);
					}
					else{
						removeEmojiPicker();
					}
				}
			});
			emojiPicker.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					contentText = contentEdit.getText().toString();
				}
			});
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_down_bottom,R.anim.slide_up_bottom);

			fragmentTransaction.add(R.id.emojiLayout, emojiPicker);
			fragmentTransaction.commit();
			emojiPicker.setTextNum(contentEdit.getText().length());
		}
	}

	@Override
	public void keyClickedIndex(String index) {
		int cursor = contentEdit.getSelectionStart();
		contentEdit.getText().insert(cursor, index);
	}
	
	@Override
	protected void onDestroy() {
		// The dialog and popups are dismissed before super.onDestroy so no popup window stays
		// attached to the finished activity.
		if (loadingUtil != null && loadingUtil.isShowing())
			loadingUtil.dismiss();
		if (emoticonPopup != null && emoticonPopup.isShowing())
			emoticonPopup.dismiss();
		if (panelPopup != null && panelPopup.isShowing())
			panelPopup.dismiss();
		super.onDestroy();
	}

	/**
	 * Reads all four texts; if any is non-empty a discard dialog asks first, and only its action
	 * finishes the activity, while a touch outside just closes the dialog.
	 */
	public void checkSave() {
		nameText = nameGroup.getText();
		cardText = cardGroup.getText();
		introText = introGroup.getText();
		contentText = contentEdit.getText().toString();
		boolean needToSave = false;
		if((nameText!= null && !"".equals(nameText))||
		   (contentText != null && !"".equals(contentText))||
		   (cardText != null && !"".equals(cardText))||
		   (introText != null && !"".equals(introText))){
			needToSave = true;
		}
		if(needToSave){
			discardDialog = new BottomSelectDialog(this, "放弃", new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			discardDialog.setTitle("是否放弃申请?");
			discardDialog.setCanceledOnTouchOutside(true);
			discardDialog.show();
		}else{
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		checkSave();
	}
	
	/**
	 * Getters expose the views, popups and the values stored by onResume and checkSave.
	 */
	public EditText getContentEdit() {
		return contentEdit;
	}
	public String getContentText() {
		return contentText;
	}
	public String getCardText() {
		return cardText;
	}
	public String getIntroText() {
		return introText;
	}
	public MqLoadingDialog getLoadingUtil() {
		return loadingUtil;
	}
	public BottomSelectDialog getDiscardDialog() {
		return discardDialog;
	}
	public PopupWindow getEmoticonPopup() {
		return emoticonPopup;
	}
	public EmoticonsPagerAdapter getEmoticonsAdapter() {
		return emoticonsAdapter;
	}
	public ToggleButton getEmojiToggle() {
		return emojiToggle;
	}
	public MQEditTextGroup getNameGroup() {
		return nameGroup;
	}
	public MQEditTextGroup getCardGroup() {
		return cardGroup;
	}
	public MQEditTextGroup getIntroGroup() {
		return introGroup;
	}
	public String getBirthday() {
		return birthday;
	}
	public int getSex() {
		return sex;
	}
	public String getNameText() {
		return nameText;
	}
	public EmojiconPickerFragment getEmojiPicker() {
		return emojiPicker;
	}

}
