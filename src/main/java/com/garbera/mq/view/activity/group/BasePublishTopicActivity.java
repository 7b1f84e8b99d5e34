/*
 * Provides an abstract screen for composing a group topic with a title, a body of up to 800
 * characters and several pictures, then publishing it. onCreate registers a logout broadcast
 * receiver and a close-system-dialogs receiver, builds the views, popup and listeners, then reads
 * the group, activity and topic ids from the intent and restores any stored draft for that group.
 * saveDraft writes the current input to TopicDraftDB, and handleExit either deletes the draft and
 * finishes or asks whether to save. commitTopic validates the input, then either uploads pictures
 * through uploadListener or posts the JSON parameters straight away. The static accessors let the
 * separate listener and callback classes read and change this screen's private state.
 */
package com.garbera.mq.view.activity.group;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.TopicDraft;
import com.garbera.mq.data.datasource.TopicDraftDB;
import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.view.adapter.group.ActivityFilterAdapter;
import com.garbera.mq.view.base.FaceKeyboardInput;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;
import com.garbera.mq.widget.toast.MqToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.TopicTextChangeHandler;
import unnamed.BackClickListener;
import unnamed.TitleTextWatcher;
import unnamed.ContentFocusListener;
import unnamed.InputClickListener;
import unnamed.DoneEditorActionListener;
import unnamed.ActivitySelectListener;
import unnamed.DraftDialogClickListener;
import unnamed.PublishTopicCallBack;
import unnamed.PublishTopicUploadCallback;
import unnamed.PublishLogoutReceiver;
import unnamed.PublishInputChangeListener;
import unnamed.CloseSystemDialogReceiver;
import unnamed.PeriodicDraftSaver;
import unnamed.HideKeyboardClickListener;
import unnamed.DismissPopupResetClickListener;
import unnamed.ActivityAttendListener;
import unnamed.FilterDropDownObserver;
import unnamed.ActivityPopupDismissListener;
import unnamed.DismissPopupClickListener;
import unnamed.CommitTopicClickListener;

public abstract class BasePublishTopicActivity extends BaseSelectPicActivityR {
	public static final String ACTIVITY_NAME = "activity_name";
	public static final String TOPIC_ACTIVITY_ID = "topic_activity_id";
	public static final String TODAY_TOPIC_ID = "today_topic_id";
	public static final String GROUP_ID = "id";
	private MQPicImageGridView picGrid;
	private FaceKeyboardInput keyboardInput;
	private EditText titleEdit;
	private EditText contentEdit;
	private String activityName = "";
	private String groupId ;
	private String todayTopicId ;
	private String topicActivityId ;
	private JsonObject publishParams = new JsonObject();

	private PopupWindow activityPopup;
	private ListView activityListView;
	private ActivityFilterAdapter activityAdapter;

	private TextView activityNameView;
	private LinearLayout activityLayout;

	private TextView leftLabel;
	private TextView rightLabel;
	private BottomSelectDialog saveDialog;
	private TopicDraft draft;
	private MqLoadingDialog loadingDialog;
	private View activityToggle;

	private boolean hasWindowFocus = false;
	/**
	 * Starts at -1 and changes only through setSelectedActivity, which the listener classes call.
	 */
	private int selectedActivity = -1;
	/**
	 * Delay in milliseconds (20 × 1000 = 20000) before timeoutRunnable runs after onStart.
	 */
	private final int timeout = 20 * 1000;
	/**
	 * Read and written only through the canSave and setCanSave accessors.
	 */
	private boolean canSave = true;

	// Accessors used by the listener and callback classes
	public static CallBack getPublishCallBack(BasePublishTopicActivity activity) {
		return activity.createPublishCallBack();
	}

	public static Handler getHandler(BasePublishTopicActivity activity) {
		return activity.handler;
	}

	public static int getSelectedActivity(BasePublishTopicActivity activity) {
		return activity.selectedActivity;
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static int setSelectedActivity(BasePublishTopicActivity activity, int selectedActivity) {
		activity.selectedActivity = selectedActivity;
		return selectedActivity;
	}

	public static String setTopicActivityId(BasePublishTopicActivity activity, String topicActivityId) {
		activity.topicActivityId = topicActivityId;
		return topicActivityId;
	}

	public static boolean setCanSave(BasePublishTopicActivity activity, boolean canSave) {
		activity.canSave = canSave;
		return canSave;
	}

	public static LinearLayout getActivityLayout(BasePublishTopicActivity activity) {
		return activity.activityLayout;
	}

	public static String setActivityName(BasePublishTopicActivity activity, String activityName) {
		activity.activityName = activityName;
		return activityName;
	}

	public static EditText getContentEdit(BasePublishTopicActivity activity) {
		return activity.contentEdit;
	}

	public static PopupWindow getActivityPopup(BasePublishTopicActivity activity) {
		return activity.activityPopup;
	}

	public static String getActivityName(BasePublishTopicActivity activity) {
		return activity.activityName;
	}

	public static TextView getActivityNameView(BasePublishTopicActivity activity) {
		return activity.activityNameView;
	}

	public static EditText getTitleEdit(BasePublishTopicActivity activity) {
		return activity.titleEdit;
	}

	public static FaceKeyboardInput getKeyboardInput(BasePublishTopicActivity activity) {
		return activity.keyboardInput;
	}

	public static boolean isWindowFocused(BasePublishTopicActivity activity) {
		return activity.hasWindowFocus;
	}

	public static ActivityFilterAdapter getActivityAdapter(BasePublishTopicActivity activity) {
		return activity.activityAdapter;
	}

	public static View getActivityToggle(BasePublishTopicActivity activity) {
		return activity.activityToggle;
	}

	public static TitleBar getTitleBar(BasePublishTopicActivity activity) {
		return activity.mTitleBar;
	}

	/**
	 * Returns the same mTitleBar field as getTitleBar.
	 */
	public static TitleBar accessTitleBar(BasePublishTopicActivity activity) {
		return activity.mTitleBar;
	}

	public static void callHandleExit(BasePublishTopicActivity activity) {
		activity.handleExit();
	}

	public static TextView getLeftLabel(BasePublishTopicActivity activity) {
		return activity.leftLabel;
	}

	public static boolean canSave(BasePublishTopicActivity activity) {
		return activity.canSave;
	}

	public static TextView getRightLabel(BasePublishTopicActivity activity) {
		return activity.rightLabel;
	}

	public static void callSaveDraft(BasePublishTopicActivity activity) {
		activity.saveDraft();
	}

	public static BottomSelectDialog getSaveDialog(BasePublishTopicActivity activity) {
		return activity.saveDialog;
	}

	public static TopicDraft getDraft(BasePublishTopicActivity activity) {
		return activity.draft;
	}

	public static void callReleaseResources(BasePublishTopicActivity activity) {
		activity.releaseResources();
	}

	public static MqLoadingDialog getLoadingDialog(BasePublishTopicActivity activity) {
		return activity.loadingDialog;
	}

	public static JsonObject getPublishParams(BasePublishTopicActivity activity) {
		return activity.publishParams;
	}

	public static String getTodayTopicId(BasePublishTopicActivity activity) {
		return activity.todayTopicId;
	}

	public static String getTopicActivityId(BasePublishTopicActivity activity) {
		return activity.topicActivityId;
	}

	public static String getGroupId(BasePublishTopicActivity activity) {
		return activity.groupId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both receivers are registered here and unregistered in onDestroy. The logout receiver
		// uses the local broadcast manager, and the close-dialog receiver uses the system-wide
		// one.
		LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("action_user_logout"));
		this.registerReceiver(closeDialogReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		// initViews must run first because loadIntentData writes into activityNameView, titleEdit,
		// contentEdit and picGrid.
		initViews();
		loadIntentData();

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_topic_new;
	}

    @Override
    public SelectType getSelectedType() {
        return SelectType.SELECT_PIC_MUL;
    }

    private void initViews() {

		mTitleBar.setTitle("发布话题");
		mTitleBar.setLeftText("取消");
		mTitleBar.setRightText("发布");
		activityToggle = findViewById(R.id.toggle_activity);
		activityNameView = (TextView) findViewById(R.id.activity_name_tv);

		loadingDialog = new MqLoadingDialog(this);

		titleEdit = (EditText) findViewById(R.id.et_groups_title);
		contentEdit = (EditText) findViewById(R.id.et_groups_content);
		leftLabel = (TextView) findViewById(R.id.forbid_commit);
		rightLabel = (TextView) findViewById(R.id.post_timeline);

		// The popup container starts hidden. Listener classes reach it through getActivityLayout.
		activityLayout = (LinearLayout) mActivity
				.findViewById(R.id.pop_activity_layout);
		activityLayout.setVisibility(View.GONE);
		picGrid = (MQPicImageGridView) findViewById(R.id.pick_pic_grid);
		picGrid.setSelectActivity(this);
		// The keyboard helper owns contentEdit and the picture grid for emoji input and text
		// changes. The 800 limit below applies to that content field, not to the title.
		keyboardInput = new FaceKeyboardInput(this, contentEdit,
				new TopicTextChangeHandler(this),
				new PublishInputChangeListener(this), picGrid);
		keyboardInput.setEtMaxLength(800);
		picGrid.setPlusExtClick(new HideKeyboardClickListener(this));
		initSaveDialog();
		initListeners();
		initActivityPopup();
	}

	/**
	 * Builds the activity popup only when the keyboard helper reports at least one topic activity.
	 * Otherwise activityPopup, activityListView and activityAdapter stay null and the toggle gets
	 * no click listener, so accessor users must allow for null.
	 */
	private void initActivityPopup() {
		if (keyboardInput.getTopicActivities() != null
				&& keyboardInput.getTopicActivities().size() > 0) {
			View content = LayoutInflater.from(this).inflate(
					R.layout.popup_activity_list, null);
			activityPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, false);
			activityPopup
					.setAnimationStyle(R.style.AnimationFade_Popup_Bottom_Top);
			activityListView = (ListView) content.findViewById(R.id.listview);

			// The activities are copied into a new list, so the adapter does not hold the helper's
			// list object itself.
			ArrayList<TopicActivity> actList = new ArrayList<TopicActivity>();
			actList.addAll(keyboardInput.getTopicActivities());
			activityAdapter = new ActivityFilterAdapter(
					BasePublishTopicActivity.this, 0, actList,
					activityNameView);

            View footerView = getLayoutInflater().inflate(
					R.layout.view_filter_activity_footer, null);

			footerView.findViewById(R.id.not_attend)
					.setOnClickListener(new DismissPopupResetClickListener(this));

			// The footer is added before setAdapter because older ListView versions reject
			// addFooterView once an adapter is set.
			activityListView.addFooterView(footerView);
			activityListView.setAdapter(activityAdapter);

			activityAdapter
					.setOnActivityAttend(new ActivityAttendListener(this));

			activityAdapter
					.registerDataSetObserver(new FilterDropDownObserver(this));
			activityPopup.setOnDismissListener(new ActivityPopupDismissListener(this));

			activityToggle.setOnClickListener(new DismissPopupClickListener(this));
		}
	}

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Stored so listener classes can check focus through isWindowFocused.
		hasWindowFocus = hasFocus;
	}

	private void initListeners() {
		mTitleBar.setRightBtnClickListener(new CommitTopicClickListener(this));
		mTitleBar.setLeftBtnClickListener(new BackClickListener(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));

		// 标题获取焦点
		titleEdit.setOnFocusChangeListener(new ContentFocusListener(this));

		titleEdit.setOnClickListener(new InputClickListener(this));

		titleEdit
				.setOnEditorActionListener(new DoneEditorActionListener(this));

		keyboardInput.setOnItemSelectListner(new ActivitySelectListener(this));
	}

	private void loadIntentData() {

		// Any extra that is absent comes back as null. activityName is normalised to "" further
		// down, but the id fields stay null.
		if (getIntent() != null) {
			groupId = getIntent().getStringExtra(GROUP_ID);
			activityName = getIntent().getStringExtra(ACTIVITY_NAME);
			todayTopicId = getIntent().getStringExtra(TODAY_TOPIC_ID);
			topicActivityId = getIntent().getStringExtra(TOPIC_ACTIVITY_ID);
			// With no activity name the label is hidden. Otherwise it shows the name passed in.
			if (activityName == null || activityName.equals("")) {
				activityNameView.setVisibility(View.GONE);
			} else {
				activityNameView.setText(activityName);
				activityNameView.setVisibility(View.VISIBLE);

			}

		}

		// A stored draft is looked up only when a non-empty group id was passed.
		if (groupId != null && !groupId.equals("")) {
			draft = TopicDraftDB.getDraftByGroupId(groupId);

			if (draft != null) {
				LogUtils.LOGI("Lisher", draft.toString());
			}
		}

		// With an activity name present, the title is capped at 32 characters. Without one, the
		// title field keeps its default filters.
		if (activityName == null)
			activityName = "";
		if (activityName.length() > 0) {
			InputFilter[] filters = { new InputFilter.LengthFilter(32) };
			titleEdit.setFilters(filters);
		}

		// Each draft field is restored only when it is not the empty string saveDraft writes for
		// blank input.
		if (draft != null && !"".equals(draft.getTopicTitle()))
			titleEdit.setText(draft.getTopicTitle());
		if (draft != null && !"".equals(draft.getTopicContent()))
			contentEdit.setText(draft.getTopicContent());

		if (draft != null && !"".equals(draft.getTopicPhotos())) {
			// Reverses the join done in saveDraft. For example, "aMQ-SPLITb" becomes ["a", "b"],
			// which is handed to the grid as two images.
			String[] strs = draft.getTopicPhotos().split(
					"MQ-SPLIT");
			ArrayList<String> pics = new ArrayList<String>();
			Collections.addAll(pics, strs);
			picGrid.addImages(pics);
		}

	}

	private void initSaveDialog() {
		// Item order matters: DraftDialogClickListener receives the tapped item for this array.
		String[] items = new String[] { "保存", "不保存" };
		saveDialog = new BottomSelectDialog(mContext, items,
				new DraftDialogClickListener(this));
	}

	/**
	 * Writes only when at least one of title, content or pictures is non-empty, so an untouched
	 * form never creates a draft row.
	 */
	synchronized private void saveDraft() {
		if (!titleEdit.getText().toString().equals("")
				|| !contentEdit.getText().toString().equals("")
				|| picGrid.getImageUriList().size() > 0) {
			ArrayList<String> mUriList = picGrid.getImageUriList();
			// 对uri列表进行组拼
			StringBuilder uriAll = new StringBuilder();
			// The separator goes only between entries. For example, [u1, u2] becomes
			// "u1MQ-SPLITu2", and a single uri is stored without a separator.
			for (String uri : mUriList) {
				if (uriAll.length() > 0)
					uriAll.append("MQ-SPLIT");
				uriAll.append(uri);

			}
			LogUtils.LOGI("Lisher", "HH::"+titleEdit.getText().toString()+"::");
			// An existing draft keeps its id and is updated in place. A new one gets the current
			// time in milliseconds as its id, plus the group id and an empty todayTopicId.
			if (draft != null) {
				draft.setTopicTitle(titleEdit.getText().toString());
				draft.setTopicContent(contentEdit.getText().toString());
				if (uriAll.length() > 0)
					draft.setTopicPhotos(uriAll.toString());
				else
					draft.setTopicPhotos("");

			} else {
				draft = new TopicDraft();
				draft.set_id(System.currentTimeMillis());
				draft.setGroupId(groupId);
				draft.setTopicTitle(titleEdit.getText().toString());
				draft.setTopicContent(contentEdit.getText().toString());
				if (uriAll.length() > 0)
					draft.setTopicPhotos(uriAll.toString());
				else
					draft.setTopicPhotos("");
				draft.setTodayTopicId("");
			}

			// insertOrReplace lets the same draft id be saved repeatedly without duplicates.
			TopicDraftDB.insertOrReplace(draft);
		}
	}

	/**
	 * When title, content and pictures are all empty, the keyboard is hidden, any stored draft for
	 * the group is deleted, and the screen closes without asking.
	 */
	private void handleExit() {
		if (titleEdit.getText().toString().equals("")
				&& contentEdit.getText().toString().equals("")
				&& picGrid.getImageUriList().size() <= 0) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			if (draft != null) {
				TopicDraftDB.deleteByEntity(draft);
			}
			finish();
			return;
		}
		// The save dialog is shown only once and never after the activity is destroyed. Its
		// listener decides whether to save or discard.
		if (!saveDialog.isShowing() && !isDestory())
			saveDialog.show();
	}

	private void releaseResources() {

	}

	/**
	 * The subclass's initContentView can veto the commit by returning true, before any validation
	 * runs.
	 */
	public void commitTopic() {
		if (initContentView())
			return;
		// Checks run in order: empty title, title shorter than 4 once emoji are excluded, empty
		// content, then content shorter than 6. The first failure shows a toast and stops.
		if (titleEdit.getText().toString().trim().equals("")) {
			MqToast.makeText(BasePublishTopicActivity.this, "标题不能为空~",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (EmojiUtils.getExceptEmojiLength(titleEdit.getText()
				.toString().trim()) < 4) {
			MqToast.makeText(BasePublishTopicActivity.this,
					"呐~(￢_￢)标题最少要4个中文呢~", Toast.LENGTH_SHORT).show();
			return;
		} else if (contentEdit.getText().toString().trim().equals("")) {
			MqToast.makeText(BasePublishTopicActivity.this, "内容不能为空~",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (EmojiUtils.getExceptEmojiLength(contentEdit.getText()
				.toString().trim()) < 6) {
			MqToast.makeText(BasePublishTopicActivity.this,
					"呐~(￢_￢)内容最少要6个中文呢~", Toast.LENGTH_SHORT).show();
			return;
		}

		// The loading dialog is shown only if it is not already visible, so a repeated tap does
		// not stack dialogs.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.setText_content("准备提交中");
			loadingDialog.show();// 开启加载
		}
        // With pictures, only the upload starts here and uploadListener carries the publish
        // forward. Without pictures, the shared publishParams is filled and sent right away.
        if (picGrid.getImageUriList().size() > 0){
			picGrid.postPics(uploadListener);
		} else {
			// addProperty replaces an existing key, so repeated commits overwrite title and
			// content in the same object.
			publishParams.addProperty("title", titleEdit.getText().toString().trim());
			publishParams.addProperty("content", contentEdit.getText().toString().trim());
            // Optional fields are added only when non-empty, so the request omits topicTag,
            // topicActivity or preTitle when none was passed in.
            if (!StringUtil.isNullOrEmpty(todayTopicId)) publishParams.addProperty("topicTag",todayTopicId);
            if (!StringUtil.isNullOrEmpty(topicActivityId)) publishParams.addProperty("topicActivity",topicActivityId);
            if (!StringUtil.isNullOrEmpty(activityName)) publishParams.addProperty("preTitle", activityName);
            TopicNet.getInstance().publishTopic(groupId,publishParams, createPublishCallBack());

		}
		// Resets the keyboard helper's input state to 0 after either branch.
		if (keyboardInput != null)
			keyboardInput.setInputStatu(0);

	}

	private CallBack createPublishCallBack() {
		return new PublishTopicCallBack(this);
	}


	/**
	 * Created with the activity instance and passed to picGrid.postPics in commitTopic.
	 */
	private GarberaUploadCbListener uploadListener = new PublishTopicUploadCallback(
			this);

	/**
	 * Returning true stops commitTopic before validation.
	 */
	abstract boolean initContentView();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the save dialog is up, any key only dismisses it. Back first goes to the keyboard
		// helper, and only if the helper does not consume it does handleExit run. In both cases
		// false is returned, and other keys go to the superclass.
		boolean ret = false;
		if (saveDialog.isShowing()) {
			saveDialog.dismiss();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!keyboardInput.onBack())
				handleExit();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private BroadcastReceiver logoutReceiver = new PublishLogoutReceiver(this);

	private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogReceiver(this);

	private Handler handler = new Handler();

	Runnable timeoutRunnable = new PeriodicDraftSaver(this);

	@Override
	protected void onStart() {
		LogUtils.LOGI("Lisher", "start");
		// Runs once after 20 s. onStop removes it, so it never fires while the screen is stopped.
		handler.postDelayed(timeoutRunnable, timeout);
		super.onStart();
	}

	@Override
	protected void onStop() {
		handler.removeCallbacks(timeoutRunnable);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		keyboardInput.onResume();
		MobclickAgent.onPageStart("PublishTopicActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		keyboardInput.onPause();

		MobclickAgent.onPageEnd("PublishTopicActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {

		keyboardInput.onDestroy();

		// The loading dialog is dismissed before the window goes away, so no dialog is left
		// showing on a destroyed activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		releaseResources();
		// Unregisters the two receivers registered in onCreate, each with the manager it was
		// registered with.
		unregisterReceiver(closeDialogReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
		System.gc();
		super.onDestroy();
        // Runs after super.onDestroy, as the last step of teardown.
        keyboardInput.fixInputMethodManagerLeak(this);
	}
}
