/*
 * Renders MissionTask rows for a day-by-day task list, placing each task on a day counted from its
 * start date and labelling that day relative to today. getView reuses a MissionListViewHolder kept
 * under R.id.id_holder_tasks, resets colours and hides itemView, then fills the icon, title, time,
 * day number and energy text. A status label and icon follow from the task status and the clock:
 * done, not yet due, pending until the end of its day, or missed. The highlightDone flag, fixed at
 * construction, only sets the status colour before the status branch may override it.
 */
package com.garbera.mq.view.adapter.mission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.MissionListViewHolder;

public class MissionListAdapter extends ArrayAdapter<MissionTask> {
    private final LayoutInflater inflater;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it false.
     */
    private boolean highlightDone = false;

    public MissionListAdapter(Context context, int textViewResourceId,
            ArrayList<MissionTask> objects) {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MissionListAdapter(Context context, int textViewResourceId,
            ArrayList<MissionTask> objects, boolean highlightDone) {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.highlightDone = highlightDone;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.widget_mission_list_item,
                    null);

        // view holder tag key
        MissionListViewHolder holder = (MissionListViewHolder) convertView
                .getTag(R.id.id_holder_tasks);
        if (holder == null) {
            holder = new MissionListViewHolder(this, convertView);
            convertView.setTag(R.id.id_holder_tasks, holder);
        }

        final MissionTask task = getItem(position);

        // draw the daily task view inside the mission list
        holder.itemView.setVisibility(View.GONE);
        holder.titleText.setTextColor(super.getContext().getResources()
                .getColor(R.color.text_dark_color));
        holder.progressText.setTextColor(super.getContext().getResources()
                .getColor(R.color.text_white_pink));

        if (task != null) {

            int day = task.getDay();

            // 任务开始的时间戳
            long startTime = task.getStartTime() == null ? 0 : task
                    .getStartTime();

            Date todayDate = new Date();
            Date todayDataWithoutTime = TimeUtils.getyyyyMMdd(todayDate);

            // 开始日期的时间戳
            long startDateTime = TimeUtils.getyyyyMMdd(task.getStart_date())
                    .getTime();

            // 这个任务计算出来的时间戳
            long taskDateTime = startDateTime + (day - 1) * 86400000L;

            // 任务开始的精确时间戳
            long missionStartTime = new Date(startTime).getTime();
            // 当前精确时间戳 ( 小时级别 )
            long currentTime = todayDate.getTime();
            // 当前时间戳，（但是时间是00:00)
            long todayTime = todayDataWithoutTime.getTime();

            // A changed time takes precedence; a null or empty one falls back to the original
            // time.
            String timeText = task.getTimeChanged();
            if (timeText == null || timeText.isEmpty()) {
                timeText = task.getTime();
            }
            ImageLoaderManager.getInstance().disPlayImageCircle(holder.iconView, task.getIcon());
            holder.titleText.setText(task.getTodo());
            holder.dateText.setText(timeText);
            holder.dayText.setText("Day " + task.getDay());

            // Mets of null or 0 shows the generic sports text. A positive value picks the input
            // label, a negative one the suggested label, and the magnitude is printed; for
            // example, -300 shows the suggested label, ":300" and the unit text.
            if (task.getMets() == null || task.getMets() == 0) {
                holder.countText.setText(R.string.MQ_MISSION_SPORTS);
            } else {

                StringBuilder builder = new StringBuilder();
                if (task.getMets() > 0)
                    builder = new StringBuilder(getContext().getString(R.string.MQ_MISSION_INNPUT_TEXT));
                else
                    builder = new StringBuilder(getContext().getString(R.string.MQ_MISSION_SUGGEST_SPORTS));

                builder.append(":")
                        .append(Math.abs(task.getMets()))
                        .append("千卡");
                holder.countText.setText(builder);

            }

            // 是否是今天,正数是前几天，负数是以后
            int beforeToday = (int) ((todayTime - taskDateTime) / 86400000L);
            String compareDateStr = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(taskDateTime));
            switch (beforeToday) {
                case 1:
                    holder.progressText.setText(" · 昨天");
                    break;

                case 0:
                    holder.progressText.setText(" · 今天");
                    break;

                case -1:
                    holder.progressText.setText(" · 明天");
                    break;

                default:
                    holder.progressText.setText(" · " + compareDateStr);
                    break;
            }
            // The date label goes back to the dim style on each bind; only today's open tasks
            // switch it to the highlighted shape.
            holder.dateText.setTextColor(getContext().getResources().getColor(R.color.text_dark_pure));
            holder.dateText.setBackgroundDrawable(getContext().getResources()
                    .getDrawable(R.drawable.label_dim_circle_shape));
            // This colour stays only for the not-yet-due and missed states; the done and pending
            // branches set their own.
            if (highlightDone) {
                if (task.getStatus() == 1)
                    holder.statusText.setTextColor(
                            getContext().getResources().getColor(R.color.text_white));
                else
                    holder.statusText.setTextColor(
                            getContext().getResources().getColor(R.color.text_dark_pure));
            } else {
                holder.statusText.setTextColor(
                        getContext().getResources().getColor(R.color.text_dim_color));
            }
            // Done takes precedence over every day and time check. setBounds is required because
            // setCompoundDrawables draws with the drawable's current bounds rather than its
            // intrinsic size.
            if (task.getStatus() == 1) {

                holder.statusText.setText("已完成");
                Drawable doneIcon = getContext().getResources().getDrawable(
                        R.drawable.ic_msg_count);

                doneIcon.setBounds(0, 0, doneIcon.getMinimumWidth(),
                        doneIcon.getMinimumHeight());

                holder.statusText.setCompoundDrawables(doneIcon, null, null,
                        null);
                holder.statusText.setTextColor(
                        getContext().getResources().getColor(R.color.text_white));
            } else {

                // Highlighting today's open task does not depend on which status text is chosen
                // below.
                if (beforeToday == 0) {
                    // 今天的任务，特殊处理
                    holder.itemView.setVisibility(View.VISIBLE);
                    int colorId = getContext().getResources().getColor(R.color.text_pink_white);
                    holder.titleText.setTextColor(colorId);
                    holder.progressText.setTextColor(colorId);
                    holder.dateText
                            .setTextColor(getContext().getResources().getColor(R.color.text_white));
                    holder.dateText.setBackgroundDrawable(getContext()
                            .getResources()
                            .getDrawable(R.drawable.label_circle_shape));
                }

                // Status order: before the exact start time the task is not yet due; otherwise it
                // is pending up to and including taskDateTime plus 24 hours; after that it is
                // missed. For example, Day 2 of a task whose start date is the 1st stays pending
                // until the end of the 2nd.
                if (currentTime < missionStartTime) {
                    // 未到时间的任务
                    holder.statusText.setText("时间未到");
                    // The icon is cleared because a recycled view may still carry one from another
                    // status.
                    holder.statusText.setCompoundDrawables(null, null, null,
                            null);
                } else if (currentTime <= taskDateTime + 24 * 60 * 60 * 1000) {

                    // 任务当天结束之前都是待完成的任务
                    holder.statusText.setText("待完成");
                    Drawable inProgressIcon = getContext().getResources()
                            .getDrawable(R.drawable.ic_msg_done);
                    inProgressIcon.setBounds(0, 0,
                            inProgressIcon.getMinimumWidth(),
                            inProgressIcon.getMinimumHeight());
                    holder.statusText.setCompoundDrawables(inProgressIcon, null,
                            null, null);
                    holder.statusText.setTextColor(getContext().getResources().getColor(R.color.text_pink));

                } else {
                    // 未完成的任务
                    holder.statusText.setText("未完成");
                    Drawable inProgressIcon = getContext().getResources()
                            .getDrawable(R.drawable.ic_msg_count_dim);
                    inProgressIcon.setBounds(0, 0,
                            inProgressIcon.getMinimumWidth(),
                            inProgressIcon.getMinimumHeight());
                    holder.statusText.setCompoundDrawables(inProgressIcon, null,
                            null, null);
                }
            }
        }

        return convertView;
    }
}
