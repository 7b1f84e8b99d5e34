/*
 * Lets the user review and change the clock times of a user mission's tasks. onCreate loads the
 * mission from UserMissionDB and fills timeMap, which maps each task's original time to its shown
 * time; rebuildTaskList then draws one clickable row per key. Separate listener and handler
 * classes reach the private state through the static accessors. changedTimes holds new times keyed
 * by original time: applyLaterChanges or applySameDayChanges write them into the tasks and the
 * database and then clear the map, while applyTimeChanges puts changed tasks back on their
 * original times. Back press goes through confirmDiscard, which asks before leaving only while
 * changedTimes is non-empty.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.fragment.mission.TimeFragment;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import unnamed.MissionTimeResetRefreshListener;
import unnamed.MissionTimeResetDefaultListener;
import unnamed.MissionTimeResetSaveListener;
import unnamed.MissionTimeResetHandler;
import unnamed.MissionTimeSelectListener;
import unnamed.MissionTimeResetCancelListener;
import unnamed.MissionTimeResetDismissListener;

public class MissionTimeResetActivity extends BaseActivity {
    private LinearLayout container;
    private MqButton button;
    private TextView timeView;
    private UserMission userMission;
    /**
     * Maps each task's original time string to the time its row shows. Tasks that share an
     * original time share one entry, and so one row.
     */
    private HashMap<String, String> timeMap;
    /**
     * New times keyed by original time. While it is non-empty, confirmDiscard asks before leaving;
     * both apply methods clear it after writing.
     */
    private HashMap<String, String> changedTimes;
    private ArrayList<MissionTask> tasks;
    /**
     * Mission day from the "day" extra, or -1 if absent. The task filters below compare task days
     * against day, day+1 and day+2.
     */
    private int day;
    private TimeFragment timeFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private MqDialog dialog;
    private View view;

    public Handler handler = new MissionTimeResetHandler(this);

    // Accessors used by the listener and handler classes
    public static FragmentTransaction setFragmentTransaction(MissionTimeResetActivity activity, FragmentTransaction fragmentTransaction) {
        activity.fragmentTransaction = fragmentTransaction;
        return fragmentTransaction;
    }

    public static View setView(MissionTimeResetActivity activity, View view) {
        activity.view = view;
        return view;
    }

    public static TimeFragment setTimeFragment(MissionTimeResetActivity activity, TimeFragment timeFragment) {
        activity.timeFragment = timeFragment;
        return timeFragment;
    }

    public static MqDialog setDialog(MissionTimeResetActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static void doConfirmDiscard(MissionTimeResetActivity activity) {
        activity.confirmDiscard();
    }

    public static void doApplyTimeChanges(MissionTimeResetActivity activity) {
        activity.applyTimeChanges();
    }

    public static HashMap getChangedTimes(MissionTimeResetActivity activity) {
        return activity.changedTimes;
    }

    public static void doRebuildTaskList(MissionTimeResetActivity activity) {
        activity.rebuildTaskList();
    }

    public static MqButton getButton(MissionTimeResetActivity activity) {
        return activity.button;
    }

    public static UserMission getUserMission(MissionTimeResetActivity activity) {
        return activity.userMission;
    }

    public static void doApplyLaterChanges(MissionTimeResetActivity activity) {
        activity.applyLaterChanges();
    }

    public static MqDialog getDialog(MissionTimeResetActivity activity) {
        return activity.dialog;
    }

    public static void doApplySameDayChanges(MissionTimeResetActivity activity) {
        activity.applySameDayChanges();
    }

    public static View getView(MissionTimeResetActivity activity) {
        return activity.view;
    }

    public static HashMap getTimeMap(MissionTimeResetActivity activity) {
        return activity.timeMap;
    }

    public static void doDismissFragment(MissionTimeResetActivity activity) {
        activity.dismissFragment();
    }

    public static FragmentManager getTimeFragmentManager(MissionTimeResetActivity activity) {
        return activity.fragmentManager;
    }

    public static FragmentTransaction getFragmentTransaction(MissionTimeResetActivity activity) {
        return activity.fragmentTransaction;
    }

    public static TimeFragment getTimeFragment(MissionTimeResetActivity activity) {
        return activity.timeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_time_reset);

        container = (LinearLayout) findViewById(R.id.mission_task_list_ly);
        findViewById(R.id.title_bar_left).setOnClickListener(new MissionTimeResetRefreshListener(this));

        timeView = (TextView) findViewById(R.id.recommend_time);
        button = (MqButton) findViewById(R.id.complete);
        
        Intent intent = getIntent();
        day = intent.getIntExtra("day", -1);
        String umissionId = intent.getStringExtra("umission_id");

        userMission = UserMissionDB.getUserMission(umissionId);
        if (userMission != null) {
            tasks = (ArrayList<MissionTask>) userMission.getTasks();
        }

        // When the mission or its task list is null, timeMap and changedTimes stay null and no
        // rows are built.
        if (tasks != null) {
            timeMap = new HashMap<String, String>();
            changedTimes = new HashMap<String, String>();
            ArrayList<MissionTask> listLater = new ArrayList<MissionTask>();
            for(int i=0; i<tasks.size(); i++) {
                MissionTask task = tasks.get(i);
                // Null entries are skipped here and in every loop over tasks below.
                if (task == null) continue;

                // Tasks on day+2 are held back and added after the others, so where they share an
                // original time with another day, their entry overwrites the earlier one. Example:
                // a day+1 task at 08:00 changed to 09:00 and a day+2 task at 08:00 with no change
                // leave 08:00 mapped to 08:00.
                if(task!= null && task.getDay() == day + 2) {
                    listLater.add(task);
                } else {
                    String originTime = task.getTime();
                    String changedTime = task.getTimeChanged();
                    // A null or empty changed time falls back to the original, so every row shows
                    // a time.
                    if (changedTime == null || changedTime.isEmpty()) {
                    	changedTime = task.getTime();
                    }
                    timeMap.put(originTime, changedTime);
                }
            }
            
            if (listLater != null && !listLater.isEmpty()) {
                for(int i=0; i<listLater.size(); i++) {
                    MissionTask task = listLater.get(i);
                    String originTime = task.getTime();
                    String changedTime = task.getTimeChanged();
                    if (changedTime == null || changedTime.isEmpty()) {
                        changedTime = task.getTime();
                    }
                    timeMap.put(originTime, changedTime);
                }
            }
            rebuildTaskList();
        }

        timeView.setOnClickListener(new MissionTimeResetSaveListener(this));
        button.setOnClickListener(new MissionTimeResetDefaultListener(this));
        button.setClickable(false);
        button.setEnabled(false);
    }

    private void rebuildTaskList() {
        // Emptying the container first makes each rebuild replace the rows rather than append to
        // them.
        container.removeAllViews();
        // The placeholder is inflated on every rebuild but added only when there are no times to
        // show.
        View nullView = getLayoutInflater().inflate(R.layout.mission_task_null, null, false);
        TextView text = (TextView)nullView.findViewById(R.id.null_task_text);
        int emptyLen = "明天没有任务\n去看看其他的任务吧！".length();
        SpannableStringBuilder style = new SpannableStringBuilder("明天没有任务\n去看看其他的任务吧！");
        // Both spans start at index 6, the newline after the six-character first line, so the
        // color and the 14dp size cover only the second line.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text_color)), 6, emptyLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(14, true), 6, emptyLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(style);
        
        if(!timeMap.isEmpty()){
            Set<String> keys = timeMap.keySet();
            String[] timeArr = keys.toArray( new String[keys.size()]);
            // Keys sort as strings, which matches clock order for zero-padded HH:mm values; "9:00"
            // would sort after "12:00".
            Arrays.sort(timeArr);
            if(timeArr.length > 0){
                for(int i = 0;i < timeArr.length; i++){
                    View missionTimeView = getLayoutInflater().inflate(R.layout.mission_time_reset_task, null);
                    String key = timeArr[i];
                    String time = timeMap.get(key);
                    if(time != null){
                        // Only the hour before the first colon picks the label: "07:30" gives the
                        // morning label, "18:45" the afternoon one and "20:00" the evening one. An
                        // hour above 23 keeps the layout's default label, and a non-numeric hour
                        // makes parseInt throw.
                        String[] timeList = time.split(":");
                        if(timeList != null && timeList.length > 0){
                            String hour = timeList[0];
                            if(hour != null && !hour.isEmpty()){
                                Integer hourInt = Integer.parseInt(hour);
                                if(hourInt < 12){
                                    ((TextView)missionTimeView.findViewById(R.id.time_label)).setText("上午时间：");
                                }else if(hourInt < 19){
                                    ((TextView)missionTimeView.findViewById(R.id.time_label)).setText("下午时间：");
                                }else if(hourInt <= 23){
                                    ((TextView)missionTimeView.findViewById(R.id.time_label)).setText("晚上时间：");
                                }
                                // The row's label and time are rewritten after a pick under time_label and time_setting.
                                ((TextView)missionTimeView.findViewById(R.id.time_setting)).setText(time);
                            }
                        }
                    }
                    // Rows are added in sorted order. The tag holds the row's original-time key,
                    // the same key used by timeMap and changedTimes.
                    container.addView(missionTimeView, i);
                    missionTimeView.setTag(key);
                    
                    missionTimeView.setOnClickListener(new MissionTimeSelectListener(this));
                    
                    // Separator lines: a single row hides its line; with two rows the first shows
                    // it; with three rows the first two show it. All other rows and row counts
                    // keep the layout's default visibility.
                    if(timeArr.length == 1){
                        missionTimeView.findViewById(R.id.time_reset_line).setVisibility(View.GONE);
                    }else if(timeArr.length == 2){
                        if(i == 0){
                            missionTimeView.findViewById(R.id.time_reset_line).setVisibility(View.VISIBLE);
                        }
                    }else if(timeArr.length == 3){
                        if(i == 1 || i == 0){
                            missionTimeView.findViewById(R.id.time_reset_line).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                container.addView(nullView);
            }
        }else{
            // Also reached when tasks exist but every entry was null, which leaves timeMap empty.
            container.addView(nullView);
        }
    }

    /**
     * fragmentManager is assigned only here, so getTimeFragmentManager returns null until this
     * method has run once.
     */
    private void dismissFragment() {
        fragmentManager = getSupportFragmentManager();
        if (timeFragment != null){
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(timeFragment);
            fragmentTransaction.commit();
            // Clearing the field makes a second call a no-op instead of removing the same fragment
            // again.
            timeFragment = null;
        }
    }

    /**
     * Reverts tasks to their original times. Each task from day onward that has a non-null changed
     * time and status 0 loses that change, its row maps back to the original time, and its start
     * time and alarm are recomputed; all such tasks are then saved in one batch.
     */
    private void applyTimeChanges() {
        if (tasks != null) {
            ArrayList<MissionTask> resetTasks = new ArrayList<MissionTask>();
            for(int i=0; i<tasks.size(); i++) {
                MissionTask task = tasks.get(i);
                if (task == null) continue;

                if(task.getDay() >= day && task != null && task.getTimeChanged() != null && task.getStatus() == 0) {
                    task.setTimeChanged(null);
                    timeMap.put(task.getTime(), task.getTime());
                    
                    // The one-second margin keeps the alarm on for a start time that has just
                    // passed: a task that started 500 ms ago still gets alarm status 1, while one
                    // that started 2 s ago gets 0.
                    long nowTime = System.currentTimeMillis() - 1000;
                    long taskTime = UserMissionDB.getTaskStartTime(task);
                    // getTaskStartTime runs after setTimeChanged, so the start time is derived
                    // from the task as just updated. The two apply methods below keep the same
                    // order.
                    task.setStartTime(taskTime);
                    if(nowTime <= taskTime){
                        task.setAlarmStatus(1);
                    }else{
                        task.setAlarmStatus(0);
                    }
                    resetTasks.add(task);
                }
            }
            // No database call happens when no task qualified.
            if (resetTasks != null && !resetTasks.isEmpty()) {
                UserMissionDB.updateMissionTasks(resetTasks);
            }
        }
    }

    /**
     * Writes pending times to tasks from day+1 onward that are still at status 0 and whose pending
     * time differs from their current changed time, saving each task on its own. changedTimes is
     * cleared afterwards even if tasks is null.
     */
    private void applyLaterChanges() {
        if (changedTimes != null && !changedTimes.isEmpty()) {
            if (tasks != null) {
                for (int i=0; i<tasks.size(); i++) {
                    MissionTask task = tasks.get(i);
                    if (task == null) continue;

                    if (task != null && task.getDay() >= day+1) {
                        String start = task.getTime();
                        String changed = changedTimes.get(start);                        
                        // The equals check skips tasks already on that time, so unchanged picks
                        // cause no writes. A task with no changed time always differs.
                        if (changed != null && !changed.equals(task.getTimeChanged()) &&
                        		task.getStatus() == 0) {
                            timeMap.put(start, changed);
                            task.setTimeChanged(changed);
                            
                            long nowTime = System.currentTimeMillis() - 1000;
                            long taskTime = UserMissionDB.getTaskStartTime(task);
                            task.setStartTime(taskTime);
                            if(nowTime <= taskTime){
                                task.setAlarmStatus(1);
                            }else{
                                task.setAlarmStatus(0);
                            }
                            UserMissionDB.updateMissionTask(task);
                        }
                    }
                }
            }
            changedTimes.clear();
        }
    }

    /**
     * Performs the same write as applyLaterChanges, but only for tasks on day+2 and without the
     * status-0 and unchanged-time checks, so every matching pending time is written and saved.
     */
    private void applySameDayChanges() {
        if (changedTimes != null && !changedTimes.isEmpty()) {
            if (tasks != null) {
                for (int i=0; i<tasks.size(); i++) {
                    MissionTask task = tasks.get(i);
                    if (task == null) continue;

                    if (task != null && task.getDay() == day+2) {
                        String start = task.getTime();
                        String changed = changedTimes.get(start);
                        if (changed != null) {
                            timeMap.put(start, changed);
                            task.setTimeChanged(changed);

                            long nowTime = System.currentTimeMillis() - 1000;
                            long taskTime = UserMissionDB.getTaskStartTime(task);
                            task.setStartTime(taskTime);
                            if(nowTime <= taskTime){
                                task.setAlarmStatus(1);
                            }else{
                                task.setAlarmStatus(0);
                            }
                            UserMissionDB.updateMissionTask(task);
                        }
                    }
                }
            }
            changedTimes.clear();
        }
    }

    /**
     * Leaves at once when nothing is pending. Otherwise it keeps the dialog in the field, where
     * the cancel and dismiss listeners can reach it through getDialog.
     */
    private void confirmDiscard() {
        if (changedTimes == null || changedTimes.isEmpty()) {
            finish();
        } else {
        	dialog = new MqDialog(this, new MissionTimeResetCancelListener(this),new MissionTimeResetDismissListener(this));
            dialog.setTitle("提示");
            dialog.setMessage("是否放弃修改的时间");
            dialog.setLeftButtonBackground(getResources().getDrawable(R.drawable.mq_dialog_left_n));
            dialog.setLeftButtonText("放弃");
            dialog.setRightButtonText("不放弃");
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These analytics calls pair with those in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving by back press always goes through
        // confirmDiscard.
        confirmDiscard();
    }
}
