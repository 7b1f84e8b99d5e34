/*
 * Shows the completion screen for a finished mission task. It reads the task and mission details
 * from the launching Intent and the local task store, then requests the mission's rank over the
 * network. It renders the completion percentage with the number highlighted and wires the back,
 * diary and share buttons. The listener and callback classes live elsewhere and reach this
 * activity's private state through the static accessors, where setDoneDays is the only writer.
 * Returning RESULT_OK from request 1 opens the mission's diary list. Backing out without a posted
 * diary sends the task through SendDynamicActivity when a default diary text was supplied.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.widget.MqButton;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.MissionDoneDynamicListener;
import unnamed.MissionDoneFinishListener;
import unnamed.MissionDoneSharePlatform1Listener;
import unnamed.MissionDoneSharePlatform2Listener;
import unnamed.MissionDoneSharePlatform4Listener;
import unnamed.MissionRankCallBack;
import unnamed.MissionShareCallBack;
import unnamed.MissionShareListener;

public class MissionDoneActivity extends BaseActivity {
	private String defaultDiary;
	private String taskId;
	private String missionId;
	private String umissionId;
	private int day;
	private int degree;
	private int doneDays;
	private int diaryCount;
	private long startTimeMillis;
	private String missionTitle;
	private long missionTaskId;
	/**
	 * Set only when request 1 returns RESULT_OK; onBackPressed checks it to skip the automatic
	 * send once the user has posted.
	 */
	private boolean diaryPosted = false;


	/**
	 * Both callbacks are created with the instance and keep a reference to it; callBack receives
	 * the getRank response started in onCreate.
	 */
	public ShareManager.ISendCallBack shareCallBack = new MissionShareCallBack(
			this);
	protected CallBack callBack = new MissionRankCallBack(this);

	private IWeiboShareAPI weiboApi = null;
	private HashMap<String, Object> extras = new HashMap<String, Object>();

	// Accessors used by the listener and callback classes.
	public static String getTaskId(MissionDoneActivity activity) {
		return activity.taskId;
	}

	public static String getMissionId(MissionDoneActivity activity) {
		return activity.missionId;
	}

	public static String getUmissionId(MissionDoneActivity activity) {
		return activity.umissionId;
	}

	public static boolean isDiaryPosted(MissionDoneActivity activity) {
		return activity.diaryPosted;
	}

	public static String getDefaultDiary(MissionDoneActivity activity) {
		return activity.defaultDiary;
	}

	/**
	 * Returns the value it stores so the caller can use the assignment as an expression.
	 */
	public static int setDoneDays(MissionDoneActivity activity, int value) {
		activity.doneDays = value;
		return value;
	}

	public static String getMissionTitle(MissionDoneActivity activity) {
		return activity.missionTitle;
	}

	public static int getDay(MissionDoneActivity activity) {
		return activity.day;
	}

	public static int getDegree(MissionDoneActivity activity) {
		return activity.degree;
	}

	public static int getDoneDays(MissionDoneActivity activity) {
		return activity.doneDays;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mission_done);


		Intent i = getIntent();
		// Defaults to -1 when the launching Intent carries no id.
		missionTaskId = i.getLongExtra("id", -1);

		MissionTask item = UserMissionDB.getMissionTask(missionTaskId);
		long startTime = item.getStartTime();
		Date sdate = new Date(startTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curtime = "";
		// Compares calendar days only. A task started on another day keeps its own start time,
		// while one started today is stamped with the current time. Example: a start two days ago
		// at 09:30 keeps 09:30 of that day; a start today at 09:30 with the clock at 14:00 gives
		// 14:00 today.
		if(!sdf.format(sdate).equals(sdf.format(new Date())))
			 curtime = sdf2.format(sdate);
		else
			 curtime = sdf2.format(new Date());
		try {
			// Formatting to whole seconds and parsing back drops the milliseconds, so
			// startTimeMillis is a whole-second value.
			startTimeMillis = sdf2.parse(curtime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		taskId = i.getStringExtra("task_id");
		degree = i.getIntExtra("degree", 0);
		missionId = i.getStringExtra("mission_id");
		umissionId = i.getStringExtra("umission_id");
		day = i.getIntExtra("day", 0);
		missionTitle = i.getStringExtra("mission_title");
		defaultDiary = i.getStringExtra("default_diary");
		diaryCount = i.getIntExtra("diariescnt", 0);

		// Issued before the views are set up; the response goes to the rank callback.
		MissionNet.getInstance().getRank(missionId, degree, callBack);

		ImageView bg_iv = (ImageView) findViewById(R.id.complete_pro);
		// Exactly 100 picks the completed background; any other degree, including the default 0,
		// uses the regular one.
		if (degree == 100) {
			bg_iv.setImageResource(R.drawable.drawable_recs);
		} else {
			bg_iv.setImageResource(R.drawable.drawable_rec);
		}
		//设置进度
		String temp_str = "本次任务累计完成" + degree + "%";
		int len = temp_str.length();
		int fgColorId = this.getResources().getColor(R.color.ffff554c);
		SpannableStringBuilder ssb = new SpannableStringBuilder(temp_str);
		// Index 8 is the length of the fixed prefix, so only the number and percent sign are
		// colored. Example: degree 75 gives an 11-character string, and the span covers indices 8
		// to 11, i.e. "75%".
		ssb.setSpan(new ForegroundColorSpan(fgColorId), 8, len,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView progress_tv = (TextView) findViewById(R.id.complete_pro_tv);
		progress_tv.setText(ssb);

		//返回按钮
		findViewById(R.id.comm_title_back).setOnClickListener(
				new MissionDoneFinishListener(this));

		MqButton addDiary = (MqButton) findViewById(R.id.mission_add_diary_btn);
		addDiary.setOnClickListener(new MissionDoneDynamicListener(this));
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// Registration runs on every creation, before any share button can be pressed.
		weiboApi.registerApp();
		TextView showShare = (TextView) findViewById(R.id.mission_share_btn);
		showShare.setOnClickListener(new MissionShareListener(this));
	
		TextView share_one_btn = (TextView) findViewById(R.id.mission_share_btn_1);
		share_one_btn
				.setOnClickListener(new MissionDoneSharePlatform1Listener(this));
		TextView share_two_btn = (TextView) findViewById(R.id.mission_share_btn_2);
		share_two_btn
				.setOnClickListener(new MissionDoneSharePlatform2Listener(this));
	
		TextView share_four_btn = (TextView) findViewById(R.id.mission_share_btn_4);
		share_four_btn
				.setOnClickListener(new MissionDoneSharePlatform4Listener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result goes to the QQ helper first, so QQ flows started from this screen get their
		// results whatever the request code.
		QQCoreManager.getInstance().onActivityForResult(requestCode,
				resultCode, intent);
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				// The diary list is opened with the mission id and diary count from the original
				// Intent, and this screen finishes.
				diaryPosted = true;
				Intent i = new Intent(this, MissionDiaryActivity.class);
				i.putExtra("mission", missionId);
				i.putExtra("diariescnt", diaryCount);
				i.putExtra("isusermission", true);
				startActivity(i);
				finish();
				break;
			default:
				break;
			}
		default:
			break;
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

	@Override
	public void onBackPressed() {
		// The task is looked up again by task id and user mission id, not by the numeric id used
		// in onCreate.
		if (!diaryPosted && defaultDiary != null) {
			MissionTask mt = UserMissionDB.getMissionTask(taskId, umissionId);
			SendDynamicActivity.sendMission(null, null, missionId,
					taskId, mt, null);
			
		}

		finish();
		super.onBackPressed();
	}
}
