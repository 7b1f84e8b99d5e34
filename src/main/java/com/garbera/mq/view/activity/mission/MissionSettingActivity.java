/*
 * Shows the settings screen for one user mission looked up in UserMissionDB by the "umission_id"
 * extra: cover, title, day counters, an alarm switch, and an abandon or delete button whose
 * wording follows the mission status. Clicks and switch changes are handled by separate listener
 * and callback classes, which read and write this activity's private state through the static
 * accessors. A RESULT_OK from request code 1 marks the screen as changed, and pressing back then
 * passes RESULT_OK on to the caller.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.SwitchButton;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.MissionSettingSwitchListener;
import unnamed.MissionSettingPreviewClickListener;
import unnamed.MissionFinishClickListener;
import unnamed.MissionDeleteClickListener;
import unnamed.MissionTimeResetClickListener;
import unnamed.MissionDeleteCallBack;

public class MissionSettingActivity extends BaseActivity {
    /**
     * Day number taken from the "day" extra, or -1 when the extra is absent.
     */
    private int day;
    private String missionName;
    /**
     * Set only in onActivityResult; it is read on back press and by the listeners through
     * isChanged.
     */
    private boolean changed;
    /**
     * Stays 0 when no mission is found, and 0 selects the abandon wording below.
     */
    private int status = 0;
    private UserMission userMission;
    private MqDialog dialog;

    // Accessors used by the listener and callback classes
    public static UserMission getUserMission(MissionSettingActivity activity) {
        return activity.userMission;
    }

    public static CallBack getCallBack(MissionSettingActivity activity, String missionName) {
        return activity.createCallBack(missionName);
    }

    public static MqDialog setDialog(MissionSettingActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static MqDialog getDialog(MissionSettingActivity activity) {
        return activity.dialog;
    }

    public static String getMissionName(MissionSettingActivity activity) {
        return activity.missionName;
    }

    public static boolean isChanged(MissionSettingActivity activity) {
        return activity.changed;
    }

    public static int getStatus(MissionSettingActivity activity) {
        return activity.status;
    }

    public static int getDay(MissionSettingActivity activity) {
        return activity.day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_setting);

        changed = false;

        Intent intent = getIntent();
        day = intent.getIntExtra("day", -1);
        String umissionId = intent.getStringExtra("umission_id");

        ImageView cover = (ImageView) findViewById(R.id.cover);
        TextView missionTitle = (TextView) findViewById(R.id.mission_title);
        TextView currentDay = (TextView) findViewById(R.id.current_day);
        TextView totalDays = (TextView) findViewById(R.id.total_days);
        TextView remainingDays = (TextView) findViewById(R.id.remaining_days);
        SwitchButton sb = (SwitchButton) findViewById(R.id.switchButton);

        userMission = UserMissionDB.getUserMission(umissionId);
        // Defaults to 1, so the switch starts checked when the mission lookup returns null.
        int alarmStatus = 1;
        if(userMission != null) {
            alarmStatus = userMission.getAlarmStatus();
            status = userMission.getStatus();
        }
        sb.setChecked((alarmStatus > 0)? true:false);
        sb.setOnCheckedChangeListener(new MissionSettingSwitchListener(this,sb));

        if (userMission != null) {
            missionName = userMission.getMission();
            ImageLoaderManager.getInstance().disPlayMissionDefaultImage(cover, userMission.getCover());
            missionTitle.setText(userMission.getTitle());
            // Example: 30 total days on day 12 gives 18 remaining, while day 35 gives -5, which is
            // clamped to 0. With the -1 default day, remaining becomes the total plus one.
            int remaining = userMission.getTotalDays() - day;
            if (remaining < 0) {
                remaining = 0;
            }
            currentDay.setText(day + "天");
            remainingDays.setText(remaining + "天");
            totalDays.setText(userMission.getTotalDays() + "天");
        }
        
        RelativeLayout previewLayout = (RelativeLayout) findViewById(R.id.mission_preview);
        previewLayout.setOnClickListener(new MissionSettingPreviewClickListener(this));
        findViewById(R.id.title_bar_left).setOnClickListener(new MissionFinishClickListener(this));

        //delete
        MqButton deleteButton = (MqButton) findViewById(R.id.delete_btn);
        TextView hint = (TextView) findViewById(R.id.delete_hint);
        // Status 0, which is also the value kept when no mission was loaded, shows the abandon
        // text; any other status shows the delete text.
        if(status == 0) {
            deleteButton.setText("放弃任务");
            hint.setText("若放弃任务，之前的任务过程也将被清空哦，还是再坚持一会儿吧！");
        } else {
            deleteButton.setText("删除任务");
            hint.setText("若删除任务，之前的任务过程也将被清空哦，还是再坚持一会儿吧！");
        }
        deleteButton.setOnClickListener(new MissionDeleteClickListener(this));
        
        RelativeLayout resetLayout = (RelativeLayout) findViewById(R.id.reset_time_layout);
        resetLayout.setOnClickListener(new MissionTimeResetClickListener(this));        
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts; any other result leaves changed as it was.
        if (requestCode==1 && RESULT_OK == resultCode) {
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to run before finish for the caller to receive RESULT_OK; when nothing
        // changed, the caller gets the default result.
        if (changed) setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * Each call made through getCallBack builds a fresh MissionDeleteCallBack bound to this
     * activity and the given name.
     */
    private CallBack createCallBack(String missionName) {
        return new MissionDeleteCallBack(this, missionName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with the page end and pause in onPause, both keyed by
        // the class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }    
}
