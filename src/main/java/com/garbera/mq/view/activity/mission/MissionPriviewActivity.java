/*
 * Previews a mission from the mission id in the Intent. The id drives a detail request, a
 * membership request when a user and token are present, and a WebView page loaded from the server
 * path for that mission. The response, click and dialog handlers are separate listener and
 * callback classes. They reach the views, the cached mission, the Gson instance, the dialogs and
 * the joined flag only through the static accessors here. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, applying UPDATE events for the same mission to its cached
 * copy and diary count; a RESULT_OK return from request 1 refetches the details.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MissionEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import unnamed.MissionPreviewAddCallBack;
import unnamed.MissionPreviewAddListener;
import unnamed.MissionPreviewBackListener;
import unnamed.MissionPreviewDetailCallBack;
import unnamed.MissionPreviewDiaryListener;
import unnamed.MissionPreviewDismissListener;
import unnamed.MissionPreviewHandler;
import unnamed.MissionPreviewLoginListener;
import unnamed.MissionPreviewProgressCallBack;
import unnamed.MissionPreviewReloadListener;
import unnamed.MissionPreviewUserMissionCallBack;
import unnamed.MissionPreviewWebViewClient;

/**
 * 显示任务的所有内容
 */
public class MissionPriviewActivity extends BaseActivity {

	private LinearLayout contentLayout;
	private WebView webView;
	private LinearLayout joinLayout;
	private MqButton actionButton;
	private String missionId;
	private RelativeLayout bottomLayout;

	private String pendingMissionId;
	private Mission mission;
	private String missionTitle;

	private final Gson gson = new Gson();

	/**
	 * Starts true, so the join bar is hidden at creation. With no logged-in user the membership
	 * request is never sent, and the flag keeps this default unless a listener changes it through
	 * setIsUserMission.
	 */
	private boolean joined = true;

	private MqAddMissionDialog addMissionDialog;
	private MqDialog loginDialog;
	private ImageView coverImage;
	private TextView titleView;
	private TextView dateView;
	private TextView diaryCountView;
	private TextView actionView;

	/**
	 * Each callback holds this activity; the detail callback serves both the first load and the
	 * refetch after request 1.
	 */
	private CallBack missionCallBack = new MissionPreviewDetailCallBack(this);
	private CallBack userMissionCallBack = new MissionPreviewProgressCallBack(
			this);

	public Handler handler = new MissionPreviewHandler(this);

	// Accessors used by the listener and callback classes.
	public static boolean setIsUserMission(MissionPriviewActivity activity, boolean value) {
		activity.joined = value;
		return value;
	}

	public static boolean isUserMission(MissionPriviewActivity activity) {
		return activity.joined;
	}

	public static void promptLogin(MissionPriviewActivity activity) {
		activity.showLoginDialog();
	}

	public static MqAddMissionDialog setAddDialog(MissionPriviewActivity activity, MqAddMissionDialog value) {
		activity.addMissionDialog = value;
		return value;
	}

	public static MqAddMissionDialog getAddDialog(MissionPriviewActivity activity) {
		return activity.addMissionDialog;
	}

	public static String getMissionTitle(MissionPriviewActivity activity) {
		return activity.missionTitle;
	}

	public static String setMissionTitle(MissionPriviewActivity activity, String value) {
		activity.missionTitle = value;
		return value;
	}

	public static ImageView getCoverImageView(MissionPriviewActivity activity) {
		return activity.coverImage;
	}

	/**
	 * getTotalUsersView hands out the date view and getErrorView the main content layout, while
	 * getPageView and getWebView return the same WebView.
	 */
	public static TextView getTotalUsersView(MissionPriviewActivity activity) {
		return activity.dateView;
	}

	public static TextView getDiariesCountView(MissionPriviewActivity activity) {
		return activity.diaryCountView;
	}

	public static TextView getMethodView(MissionPriviewActivity activity) {
		return activity.actionView;
	}

	public static LinearLayout getAddMissionView(MissionPriviewActivity activity) {
		return activity.joinLayout;
	}

	public static LinearLayout getErrorView(MissionPriviewActivity activity) {
		return activity.contentLayout;
	}

	public static WebView getPageView(MissionPriviewActivity activity) {
		return activity.webView;
	}

	/**
	 * Each call builds a fresh callback. This one yields MissionPreviewAddCallBack with the given
	 * type, while getAddMissionCallBack yields MissionPreviewUserMissionCallBack with the isAfter
	 * flag.
	 */
	public static CallBack getUserMissionCallBack(MissionPriviewActivity activity, int type) {
		return activity.newDayCallBack(type);
	}

	public static CallBack getAddMissionCallBack(MissionPriviewActivity activity, boolean isAfter) {
		return activity.newJoinCallBack(isAfter);
	}

	public static Gson getGson(MissionPriviewActivity activity) {
		return activity.gson;
	}

	public static Mission setMission(MissionPriviewActivity activity, Mission value) {
		activity.mission = value;
		return value;
	}

	public static Mission getMission(MissionPriviewActivity activity) {
		return activity.mission;
	}

	public static TextView getTitleView(MissionPriviewActivity activity) {
		return activity.titleView;
	}

	public static String getMissionId(MissionPriviewActivity activity) {
		return activity.missionId;
	}

	public static MqDialog getLoginDialog(MissionPriviewActivity activity) {
		return activity.loginDialog;
	}

	public static WebView getWebView(MissionPriviewActivity activity) {
		return activity.webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		missionId = intent.getStringExtra("mission_Id");
		// Without a mission id no request is made, but the layout and listeners below are still
		// set up.
		if (missionId != null) {
			// The membership check needs both a stored user and a token; like the detail request,
			// it is issued before the content view is set.
			if (MqHelper.hasUser() && MqHelper.hasToken()) {
				MissionNet.getInstance()
						.IsUserMission(missionId, userMissionCallBack);
			}
			loadMission(missionId);
		}

		setContentView(R.layout.activity_mission_preview);

		// Must stay paired with the unregister in onDestroy, since a registered subscriber keeps
		// this activity reachable from the bus.
		EventBus.getDefault().register(this);

		coverImage = (ImageView) findViewById(R.id.id_atp_mission_bg);
		titleView = (TextView) findViewById(R.id.comm_title_content);
		dateView = (TextView) findViewById(R.id.id_atp_mission_date);
		diaryCountView = (TextView) findViewById(R.id.id_atp_mission_diary_count);
		actionView = (TextView) findViewById(R.id.mission_preview_action);

		
		findViewById(R.id.comm_title_back).setOnClickListener(
				new MissionPreviewBackListener(this));
		
		((Button) findViewById(R.id.id_atp_enter_diary))
				.setOnClickListener(new MissionPreviewDiaryListener(this));

		bottomLayout = (RelativeLayout) findViewById(R.id.id_atp_bottom_rl);

		contentLayout = (LinearLayout) findViewById(R.id.main_layout);
		contentLayout
				.setOnClickListener(new MissionPreviewReloadListener(this));

		//WebView配置
		webView = (WebView) findViewById(R.id.mission_webview); //内容显示的WEBVIEW
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for the mission page, and MissionPreviewWebViewClient receives the
		// page's navigation and loading callbacks.
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new MissionPreviewWebViewClient(this));
		// The URL is the configured server URL, then the missions path, then missionId appended as
		// is.
		webView.loadUrl(com.garbera.mq.common.Config.SERVERURL + "public/webview/missions/" + missionId);

		joinLayout = (LinearLayout) findViewById(R.id.id_atp_mission_join_layout);
		actionButton = (MqButton) findViewById(R.id.id_atp_add_mission_btn);
		// joined is read once here; later changes show or hide the bar only if a listener updates
		// joinLayout through getAddMissionView.
		if (joined) {
			joinLayout.setVisibility(View.GONE);
		} else {
			joinLayout.setVisibility(View.VISIBLE);
		}
		actionButton.setOnClickListener(new MissionPreviewAddListener(this));
	}

	private void loadMission(String missionId) {
		MissionNet.getInstance().getMission(missionId, missionCallBack);
	}

	private CallBack newJoinCallBack(final boolean isAfter) {
		CallBack callBack = new MissionPreviewUserMissionCallBack(this, isAfter);
		return callBack;
	}

	private CallBack newDayCallBack(int type) {
		return new  MissionPreviewAddCallBack(this, type);
	}

	private void showLoginDialog() { // 用户未登录时弹出

		// A new dialog is built on every call and stored in loginDialog, where getLoginDialog
		// exposes it to the listener classes.
		loginDialog = new MqDialog(this, new MissionPreviewDismissListener(this), 
				new MissionPreviewLoginListener(this));
		loginDialog.setTitle("提示");
		loginDialog.setMessage("您还未登录，前往登录界面？");
		loginDialog.setLeftButtonText("取消");
		loginDialog.setRightButtonText("确定");
		loginDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK matters; request 1 refetches the mission into the same detail callback,
		// and other request codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				MissionNet.getInstance().getMission(missionId, missionCallBack);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	public void onEventMainThread(MissionEvent event) {
		if (event != null) {
			String action = event.getAction();
			Mission _mission = event.getMission();
			// Only UPDATE events whose mission has this screen's id are applied: the cached
			// mission is replaced and the diary count view is refreshed from it.
			if (action != null && _mission != null
					&& action.equals(MqEvents.UPDATE)) {
				if (missionId != null && missionId.equals(_mission.get_id())) {
					mission = _mission;
					if (diaryCountView != null) {
						// Concatenating with an empty string passes text, so setText does not get
						// an int it would treat as a resource id.
						diaryCountView.setText(mission.getDiariescnt()+ "");
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so no further events reach the activity while it is
		// torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
