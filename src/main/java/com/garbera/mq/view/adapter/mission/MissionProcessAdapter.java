/*
 * Renders in-progress UserMission rows with a cover, a title, a degree progress bar, a
 * days-elapsed summary with dimmed parts and a badge of started but open tasks. getView looks for
 * a MissionProcessViewHolder under R.id.id_holder_process, binds the mission, and finally sets the
 * view's plain tag to the mission id. Day counts compare start and today after both pass through
 * TimeUtils.getyyyyMMdd, while the badge compares each task's exact start time with the current
 * clock.
 */
package com.garbera.mq.view.adapter.mission;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import java.util.Date;

import unnamed.MissionProcessViewHolder;

public class MissionProcessAdapter extends ArrayAdapter<UserMission> {

    private Context context;
    private final LayoutInflater inflater;
    private Bitmap defaultCover;

    public MissionProcessAdapter(Context context, int textViewResourceId,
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
            convertView = inflater.inflate(
                    R.layout.widget_mission_process_item_v2,
                    null);

        // view holder tag key
        MissionProcessViewHolder holder = (MissionProcessViewHolder) convertView
                .getTag(R.id.id_holder_process);
        if (holder == null) {
            holder = new MissionProcessViewHolder(this, convertView);
        }

        final UserMission um = getItem(position);

        // The default cover is set first and is replaced only when the cover is non-null.
        holder.iconView.setImageBitmap(defaultCover);
        if (um.getCover() != null) {
            um.setCover(ParserUtils.toUTF(um.getCover()));
            ImageLoaderManager.getInstance().disPlayImageCircle(holder.iconView, um.getCover());
        }

        holder.titleText.setText(um.getTitle());
        holder.progressText.setText(um.getDegree() + "%");

        // The same degree value drives both the percent text and the bar.
        holder.progressBar.setProgress(um.getDegree());
        holder.missionId = um.get_id();
        holder.descText.setText(um.getMethod());

        // Both times pass through getyyyyMMdd before they are subtracted; a start later than today
        // leaves the elapsed days at 0.
        long missionStartTime = TimeUtils.getyyyyMMdd(um.getStarted_at()).getTime();
        long currentTime = TimeUtils.getyyyyMMdd(new Date()).getTime();

        int hasGoneTime = 0;
        if (currentTime >= missionStartTime) {
            // Whole days by integer division; for example, a gap of 3 days and 5 hours gives 3.
            hasGoneTime = (int) ((currentTime - missionStartTime) / 24 / 60 / 60 / 1000);
        }

        int totalTime = um.getTotalDays();
        // Remaining days go negative once elapsed passes the total, and the text clamps them to 0;
        // for example, 12 elapsed of 10 shows 0 remaining.
        int remainTime = totalTime - hasGoneTime;

        String valueString = "已进行" + hasGoneTime + "天，共" + totalTime + "天，还剩"
                + (remainTime < 0 ? 0 : remainTime) + "天";
        // Span ranges come from the full-width commas: the first three characters, the first comma
        // plus the next character, and the second comma plus the next two are dimmed. Each range
        // gets its own span object, because setting the same span again only moves it.
        int firstSplitIndex = valueString.indexOf("，");
        int secondSplitIndex = valueString.indexOf("，", firstSplitIndex + 1);

        SpannableStringBuilder builder = new SpannableStringBuilder(valueString);
        ForegroundColorSpan weightColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.text_dim_color));

        ForegroundColorSpan kcalColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.text_dim_color));
        ForegroundColorSpan dayColorSpan = new ForegroundColorSpan(context
                .getResources().getColor(R.color.text_dim_color));

        builder.setSpan(weightColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(kcalColorSpan, firstSplitIndex, firstSplitIndex + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(dayColorSpan, secondSplitIndex, secondSplitIndex + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.valueText.setText(builder);

        int statusNum = 0;
        long currentTimestamp = System.currentTimeMillis();

        ArrayList<MissionTask> tasks = (ArrayList<MissionTask>) um.getTasks();
        if (tasks != null && !tasks.isEmpty()) {
            for (int i = 0; i < tasks.size(); i++) {
                MissionTask task = tasks.get(i);
                // A task counts when it is unchecked, has started by now and has status 0,
                // matching the badge rule in the done list.
                if (task != null && !task.getIsChecked()
                        && task.getStartTime() <= currentTimestamp
                        && task.getStatus() == 0) {
                    statusNum++;
                }
            }
        }

        if (statusNum > 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(statusNum + "");
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        // The last row hides its footer.
        if (getCount() == position + 1 ) {
            holder.footerView.setVisibility(View.GONE);
        }else{
            holder.footerView.setVisibility(View.VISIBLE);
        }

        // The plain tag carries the mission id, separate from the keyed holder tag read above.
        convertView.setTag(um.get_id());
        return convertView;
    }
}
