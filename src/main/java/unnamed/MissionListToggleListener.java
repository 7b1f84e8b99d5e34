/*
 * Flips the list between the day's tasks and all tasks on each click. It empties the shared task
 * list, inverts the activity's flag, refills the list from the matching source and relabels the
 * toggle.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionListActivity;

public class MissionListToggleListener implements View.OnClickListener {
    final MissionListActivity activity;

    public MissionListToggleListener(MissionListActivity missionListActivity) {
        this.activity=missionListActivity;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps the shown list from holding both sources. The same list object is
        // refilled rather than replaced, and notifyDataSetChanged below redraws from it.
        activity.getTaskList(activity).clear();
        activity.setShowDayTasks(activity, !activity.isShowDayTasks(activity));

        if (activity.isShowDayTasks(activity)) {//day mission, all mission to day mission
            activity.getTaskList(activity).addAll(activity.getDayTaskList(activity));
            // The label names the view a further click will switch to, here all tasks; the other
            // branch offers the day's tasks.
            activity.getToggleTextView(activity).setText("查看任务全部");
        } else {//day mission to all mission
            activity.getTaskList(activity).addAll(activity.getAllTaskList(activity));
            activity.getToggleTextView(activity).setText("查看当天任务");
        }
        activity.getAdapter(activity).notifyDataSetChanged();
    }

}
