/*
 * Shows a read-only web page for a mission task, given the mission code, task code and title as
 * string extras. enterActivity builds those extras from a task looked up in UserMissionDB and
 * starts the screen. onCreate reads the extras, replacing missing ones with empty strings, then
 * sets the title bar and loads the page into a WebView. The edit-button listener, reload listener
 * and WebView client are separate classes that reach the web view, back layout, dialog and mission
 * code through the static accessors.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

import unnamed.ViewOnlyMoreClickListener;
import unnamed.ViewOnlyReloadListener;
import unnamed.ViewOnlyWebViewClient;

public class MissionDetailActivityViewonly extends BaseActivityR {
	private WebView webView;

    private LinearLayout backLayout;
	
    /**
     * Holds whatever string the caller put in "task_id": enterActivity(long) puts the task code
     * there, and enterActivity(String) puts the id it was given.
     */
    private String taskId;
    private String mission;
    private String taskTitle;
    private BottomSelectDialog bottomDialog;

	// Accessors used by the listener and callback classes.
	public static String getMissionId(MissionDetailActivityViewonly activity) {
		// Returns the mission field, which holds the mission code taken from the user mission.
		return activity.mission;
	}

	public static BottomSelectDialog setBottomDialog(MissionDetailActivityViewonly activity, BottomSelectDialog value) {
		activity.bottomDialog = value;
		return value;
	}

	public static BottomSelectDialog getBottomDialog(MissionDetailActivityViewonly activity) {
		return activity.bottomDialog;
	}

	public static WebView getWebView(MissionDetailActivityViewonly activity) {
		return activity.webView;
	}

	public static LinearLayout getBackLayout(MissionDetailActivityViewonly activity) {
		return activity.backLayout;
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_detail_viewonly;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // initContentView must run first, because initViews uses the title and codes it sets.
        initContentView();
        initViews();
    }

    private void initContentView(){
        Intent intent = getIntent();
        if(intent != null){
            mission = intent.getStringExtra("mission_id");
            taskId = intent.getStringExtra("task_id");
            taskTitle = intent.getStringExtra("task_title");
        }
        // Missing extras become empty strings, so later code never sees null.
        this.mission = mission == null ? "" : mission;
        this.taskId = taskId == null ? "" : taskId;
        this.taskTitle = taskTitle == null ? "" : taskTitle;

    }

    private void initViews(){
        mTitleBar.setTitle(taskTitle);
        mTitleBar.setRightImageRes(R.drawable.ic_edit);
        mTitleBar.setRightBtnClickListener(new ViewOnlyMoreClickListener(this));

        backLayout = (LinearLayout) findViewById(R.id.back_container);
        backLayout.setOnClickListener(new ViewOnlyReloadListener(this));

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new ViewOnlyWebViewClient(this));

        // After initContentView neither value is null, so the page is loaded even when extras were
        // missing, with empty path segments.
        if (taskId!=null && mission!=null){
            webView.loadUrl(com.garbera.mq.common.Config.SERVERURL + "public/webview/missions/" + mission + "/tasks/" + taskId);
        }
    }
    static public void enterActivity(Context context, long taskId){
        // The results of both lookups are used without checks, so the task and its user mission
        // must exist locally before this is called.
        MissionTask missionTask = UserMissionDB.getMissionTask(taskId);
        UserMission missionTmp = UserMissionDB
                .getUserMission(missionTask.getMissionId());
        String mission = missionTmp.getMission();
        String taskCode = missionTask.getTask();
        String taskTitle = missionTask.getTodo();
        Intent intent = new Intent(context, MissionDetailActivityViewonly.class);
        intent.putExtra("mission_id", mission);
        intent.putExtra("task_id", taskCode);
        intent.putExtra("task_title", taskTitle);
        context.startActivity(intent);
    }
    static public void enterActivity(Context context, String taskId){
        // Works like the long overload, except that the given string goes into the "task_id" extra
        // unchanged instead of the task's own code.
        MissionTask missionTask = UserMissionDB.getMissionTask(taskId);
        UserMission missionTmp = UserMissionDB
                .getUserMission(missionTask.getMissionId());
        String mission = missionTmp.getMission();
        String taskTitle = missionTask.getTodo();
        Intent intent = new Intent(context, MissionDetailActivityViewonly.class);
        intent.putExtra("mission_id", mission);
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_title", taskTitle);
        context.startActivity(intent);
    }
}
