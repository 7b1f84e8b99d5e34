/*
 * Renders UserMission rows with a circular cover, a title, a start–end date range, a degree
 * percentage and a badge counting tasks that have started but are still open. getView inflates
 * widget_mission_process_item when no view is given and builds a MissionDoneViewHolder when the
 * view's plain tag holds none. It recomputes the badge on every bind from the mission's task list
 * and the current clock.
 */
package com.garbera.mq.view.adapter.mission;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.MissionDoneViewHolder;

public class MissionDoneAdapter extends ArrayAdapter<UserMission> {

    private Context context;
    private final LayoutInflater inflater;
    private Bitmap defaultCover;

    public MissionDoneAdapter(Context context, int textViewResourceId,
            ArrayList<UserMission> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultCover = BitmapUtil.readBitmap(context,
                R.drawable.bg_mission_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.widget_mission_process_item,
                    null);

        MissionDoneViewHolder holder = (MissionDoneViewHolder) convertView
                .getTag();
        if (holder == null) {
            holder = new MissionDoneViewHolder(this, convertView);
        }

        final UserMission um = getItem(position);
        UserMission mission = getItem(position);
        // Only a non-null cover is converted and written back; the circular image call runs either
        // way, including with a null cover.
        if (mission.getCover() != null) {
            mission.setCover(ParserUtils.toUTF(mission.getCover()));
        }
        ImageLoaderManager.getInstance().disPlayImageCircle(holder.iconView, mission.getCover());

        holder.titleText.setText(mission.getTitle());
        // The date range shows only when both ends exist; if either is missing, the text is
        // cleared so a recycled row is reset.
        if (mission.getStarted_at() != null && mission.getEnded_at() != null) {
            holder.dateText.setText(TimeUtils.getMMddDate(mission.getStarted_at())
                    + "-" + TimeUtils.getMMddDate(mission.getEnded_at()));
        } else {
            holder.dateText.setText("");
        }
        holder.valueText.setText(mission.getDegree() + "%");
        // The clock is read once per bind, so every task in this row is compared against the same
        // instant.
        long currentTime = System.currentTimeMillis();
        int statusNum = 0;

        ArrayList<MissionTask> tasks = (ArrayList<MissionTask>) mission
                .getTasks();
        if (tasks != null && !tasks.isEmpty()) {
            for (int i = 0; i < tasks.size(); i++) {
                MissionTask task = tasks.get(i);
                // A task counts when isChecked is false (a null flag is skipped), its start time
                // is set and not later than now, and its status is 0. For example, three unchecked
                // tasks that started yesterday with statuses 0, 0 and 1 give a badge of 2.
                if (task != null && task.getIsChecked() != null
                        && !task.getIsChecked()
                        && task.getStartTime() != null
                        && task.getStartTime() <= currentTime
                        && task.getStatus() == 0) {
                    statusNum++;
                }
            }
        }
        // The badge hides at zero rather than showing "0".
        if (statusNum > 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(statusNum + "");
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        return convertView;
    }
}
