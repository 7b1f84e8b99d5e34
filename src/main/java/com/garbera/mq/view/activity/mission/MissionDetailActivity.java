/*
 * Shows the detail of one mission task, identified by the "id" long extra. onCreate reads the task
 * and its user mission from UserMissionDB, marks the task as checked and saves it, and requests
 * the mission from MissionNet. It then fills the header, the day line, the status button and a
 * WebView page built from the mission and task codes. The click listeners, WebView client, network
 * callbacks and handler are separate classes that hold this activity and read or update its
 * fields, such as status, progress, changed and dialog, through the static accessors. On back, the
 * result carries the status only when changed is set, and a static counter of open detail screens
 * decides whether the splash screen is started.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.MissionDetailBackListener;
import unnamed.MissionDetailReloadListener;
import unnamed.MissionDetailCompleteListener;
import unnamed.MissionDiaryOpenListener;
import unnamed.MissionDetailWebViewClient;
import unnamed.MissionDetailDoneCallBack;
import unnamed.UserMissionUpdateCallBack;
import unnamed.MissionDiaryCountCallBack;
import unnamed.MissionDetailHandler;

public class MissionDetailActivity extends BaseActivityR {
	private WebView webView;
    private RelativeLayout topLayout;
    private LinearLayout backLayout;
    private LinearLayout statusLayout;
    private TextView statusView;
	
    private String taskCode;
    private long taskId;
    private String missionId;
    private String missionCode;
    private UserMission userMission;
    private MissionTask missionTask;
    /**
     * Task status read from the database: 0 shows the completion prompt and 1 shows the done text.
     * It keeps its default of 0 when no user mission is found.
     */
    private int status;
    private String shareTitle;
    private final Gson gson = new Gson();
    private int day;
    private int progress;
    /**
     * Set to 1 when the task's start time is still in the future; the not-started text then
     * replaces whatever status would show on the button.
     */
    private int notStarted = 0;
    /**
     * When this is true on back, the activity returns RESULT_OK with the status. The callbacks set
     * it through setChanged.
     */
    private boolean changed = false;
    private MqDialog dialog;
    /**
     * Each callback object is created with this activity. detailCallback and refreshCallback are
     * exposed through accessors, while missionCallback is passed to MissionNet directly.
     */
    private CallBack detailCallback = new MissionDetailDoneCallBack(this);
    private CallBack refreshCallback = new UserMissionUpdateCallBack(this);
    private CallBack missionCallback = new MissionDiaryCountCallBack(this);
    public Handler handler = new MissionDetailHandler(this);

	// Accessors used by the listener and callback classes.
	public static boolean setChanged(MissionDetailActivity activity, boolean value) {
		activity.changed = value;
		return value;
	}

	public static long getTaskId(MissionDetailActivity activity) {
		return activity.taskId;
	}

	public static int setProgress(MissionDetailActivity activity, int value) {
		activity.progress = value;
		return value;
	}

	public static boolean isChanged(MissionDetailActivity activity) {
		return activity.changed;
	}

	public static int getStatus(MissionDetailActivity activity) {
		return activity.status;
	}

	public static int getNotStarted(MissionDetailActivity activity) {
		return activity.notStarted;
	}

	public static MqDialog setDialog(MissionDetailActivity activity, MqDialog value) {
		activity.dialog = value;
		return value;
	}

	public static MissionTask getMissionTask(MissionDetailActivity activity) {
		return activity.missionTask;
	}

	public static String setShareTitle(MissionDetailActivity activity, String value) {
		activity.shareTitle = value;
		return value;
	}

	public static MqDialog getDialog(MissionDetailActivity activity) {
		return activity.dialog;
	}

	public static String getMissionId(MissionDetailActivity activity) {
		return activity.missionId;
	}

	public static CallBack getRefreshCallback(MissionDetailActivity activity) {
		return activity.refreshCallback;
	}

	public static String getMissionCode(MissionDetailActivity activity) {
		return activity.missionCode;
	}

	public static int getDay(MissionDetailActivity activity) {
		return activity.day;
	}

	public static UserMission getUserMission(MissionDetailActivity activity) {
		return activity.userMission;
	}

	public static String getTaskCode(MissionDetailActivity activity) {
		return activity.taskCode;
	}

	public static int getProgress(MissionDetailActivity activity) {
		return activity.progress;
	}

	public static String getShareTitle(MissionDetailActivity activity) {
		return activity.shareTitle;
	}

	public static int setStatus(MissionDetailActivity activity, int value) {
		activity.status = value;
		return value;
	}

	public static TextView getStatusView(MissionDetailActivity activity) {
		return activity.statusView;
	}

	public static LinearLayout getStatusLayout(MissionDetailActivity activity) {
		return activity.statusLayout;
	}

	public static WebView getWebView(MissionDetailActivity activity) {
		return activity.webView;
	}

	public static LinearLayout getBackLayout(MissionDetailActivity activity) {
		return activity.backLayout;
	}

	public static RelativeLayout getTopLayout(MissionDetailActivity activity) {
		return activity.topLayout;
	}

	public static Gson getGson(MissionDetailActivity activity) {
		return activity.gson;
	}

	public static CallBack getDetailCallback(MissionDetailActivity activity) {
		return activity.detailCallback;
	}

	@Override
	public int getLayoutId() {
        return R.layout.activity_mission_detail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTitleBar.setTitle(R.string.mission_detail);
		mTitleBar.setRightImageRes(R.drawable.ic_cross_misson);
		mTitleBar.setLeftButtonClickListener(new MissionDetailBackListener(this));

		ImageView iconView = (ImageView) findViewById(R.id.icon);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView dayView = (TextView) findViewById(R.id.opentime);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		backLayout = (LinearLayout) findViewById(R.id.back_container);
		backLayout.setOnClickListener(new MissionDetailReloadListener(this));

		taskId = getIntent().getLongExtra("id",-1L);
        missionTask = UserMissionDB.getMissionTask(taskId);
        changed = false;
		// If no task is found, userMission stays null, so the network request, header text and
		// page load below are all skipped.
		if (missionTask != null) {
            missionId = missionTask.getMissionId();
            userMission = UserMissionDB.getUserMission(missionId);
            // Opening the detail marks the task as checked and writes it back at once, before any
            // network data arrives.
            missionTask.setIsChecked(true);
            UserMissionDB.updateMissionTask(missionTask);
		}
		// userMission is only looked up when a task was found, so missionTask is non-null inside
		// this block.
		if (userMission != null) {
			missionCode = userMission.getMission();
            MissionNet.getInstance().getMission(missionCode,missionCallback);
			taskCode = missionTask.getTask();
			status = missionTask.getStatus();
			missionId = missionTask.getMissionId();
			day = missionTask.getDay();
			long endTime = missionTask.getStartTime();
			long systemTime  = System.currentTimeMillis();
			// A negative difference means the start time is later than now, so the task has not
			// started yet.
			long n = systemTime - endTime;
			if (n < 0){
				notStarted = 1;
			}
			ImageLoaderManager.getInstance().disPlayMissionDefaultImage(iconView, missionTask.getIcon());
			titleView.setText(missionTask.getTodo());
			String dayText = "当前是该任务的第" + day + "天，加油哦！";
			int index = dayText.indexOf("，");
			SpannableStringBuilder style=new SpannableStringBuilder(dayText);
			// The prefix before the day number is seven characters long, so the green span runs
			// from index 7, where "第" sits, up to the comma. For day 3 the comma lands at index
			// 10, and the span colours "第3天". The index check keeps the span from being applied if
			// the comma is not found.
			if(index>0){
				style.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.green)),
                        7, index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			dayView.setText(style);
		}

        statusLayout = (LinearLayout)findViewById(R.id.status_layout);
		statusView = (TextView)findViewById(R.id.status);
		// The not-started text takes priority over any status. Status values other than 0 and 1
		// leave the label as it is in the layout.
		if (notStarted == 1) {
			statusView.setText("任务时间未到");
		}else {
			if (status==0) {
				StringBuilder sb = new StringBuilder();
				sb.append("完成");
				// Only a non-zero energy value adds the bracket. A positive value uses the intake
				// string and a negative one the outtake string, with the sign dropped; for -120.5
				// the text becomes 完成( plus the outtake string plus 120.5千卡).
				if(missionTask!=null && missionTask.getMets()!=null
						&& !"null".equals(missionTask.getMets())
						&& missionTask.getMets() != 0){
					float mets = missionTask.getMets();
					sb.append("(");
					if(mets>0){
						sb.append(getResources().getString(R.string.intake));
					}else{
						sb.append(getResources().getString(R.string.outtake));
					}
					sb.append(Math.abs(mets));
					sb.append("千卡)");
				}

				statusView.setText(sb);
			} else if (status == 1){
				statusView.setText("任务已完成");
			}
		}
		// The listener is attached in every state, and it decides what a tap does.
		statusView.setOnClickListener(new MissionDetailCompleteListener(this));

        // With no user mission, the diary listener gets an empty mission code.
        String mission = userMission != null ? userMission.getMission() : "";
		mTitleBar.setRightBtnClickListener(new MissionDiaryOpenListener(this, mission));
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new MissionDetailWebViewClient(this));

		// taskCode is set only when the user mission was found, so otherwise no page is loaded.
		// The URL joins the server base with the mission and task codes.
		if (taskCode!=null){
			webView.loadUrl(com.garbera.mq.common.Config.SERVERURL + "public/webview/missions/" + missionCode + "/tasks/" + taskCode);
		}

        // Counts open detail screens; the back-key path in onKeyDown decrements it.
        ONDISPLAY++;
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        if(keyCode == KeyEvent.KEYCODE_BACK){  
        	Intent intent = getIntent();
			if(changed){
				intent.putExtra("status", status);
				setResult(RESULT_OK, intent);
			} else{
				setResult(RESULT_CANCELED, intent);
			}
            ONDISPLAY--;
            if(ONDISPLAY<=0) {
                ONDISPLAY=0;
                if (MainActivity.sMainActivity == null) {
                    startActivity(new Intent(this, SplashActivity.class));
                }
            }
        	finish();
        }
        return false;  
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 1 with RESULT_OK fetches the mission again through the same callback used
    	// in onCreate; any other code or result is ignored.
    	if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
                MissionNet.getInstance().getMission(missionCode,missionCallback);
				break;
			default:
				break;
			}
		}
    }

	/**
	 * Shared by all instances of this activity; only onCreate and the back-key path change it.
	 */
	static public int ONDISPLAY = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing, paired with the calls in onPause.
		MobclickAgent.onPageStart("MissionDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MissionDetailActivity");
		MobclickAgent.onPause(this);
	}
}
