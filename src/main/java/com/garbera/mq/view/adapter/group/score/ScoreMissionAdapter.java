/*
 * Shows TodayScore items in one of two layouts, chosen by the runtime class of the Activity passed
 * in. Inside ScoreActivity, a row shows the point value, an optional mark icon and a done/limit
 * counter. Inside ScoreDetailActivity, it shows a signed point change, a date, and a leading icon
 * for type "101". For any other context, only the title and divider are set. Row views are cached
 * in a ScoreMissionViewHolder kept as the view tag.
 */
package com.garbera.mq.view.adapter.group.score;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;

import java.util.ArrayList;

import unnamed.ScoreMissionViewHolder;

public class ScoreMissionAdapter extends ArrayAdapter<TodayScore> {
	private LayoutInflater inflater;
	private Drawable drawable;
	private Context context;

	public ScoreMissionAdapter(Activity context, int resource,
			ArrayList<TodayScore> objects) {
		super(context, resource, objects);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Bounds are set once here because setCompoundDrawables draws nothing for a drawable with
		// empty bounds; this one instance is reused for every type "101" row.
		drawable = this.context.getResources().getDrawable(
				R.drawable.score_completed);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreMissionViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ScoreMissionViewHolder(this);
			convertView = inflater.inflate(R.layout.lv_score_item_mission,
					null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tvScoreMissionTitle);
			viewHolder.descView = (TextView) convertView
					.findViewById(R.id.tvScoreMissionDesc);
			viewHolder.rewardView = (TextView) convertView
					.findViewById(R.id.tvScoreMissionReward);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.ivScoreMission);
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.ivScoreMissionDone);
			viewHolder.dividerView = convertView.findViewById(R.id.viewScoreMissionDivider);
			viewHolder.bottomView = convertView.findViewById(R.id.viewScoreMissionBottom);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScoreMissionViewHolder) convertView.getTag();
		}
		TodayScore todayScore = getItem(position);
		String title = todayScore.getName() != null ? todayScore.getName() : "";
		viewHolder.titleView.setText(title);
		if(context instanceof ScoreActivity){
			// A null mark leaves the icon with whatever visibility the recycled view had before.
			if(todayScore.getMark()!=null){
				if(todayScore.getMark() == 1){
					viewHolder.iconView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.iconView.setVisibility(View.GONE);
				}
				
				
			}
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
			String score = todayScore.getScore() != null ? todayScore.getScore()
					+ "" : "";
			viewHolder.descView.setText(score);

			// A value of -1 shows the unlimited label, and 0 or more shows done/limit. For
			// example, 2 done of 3 gives "2/3" in red and 3 of 3 gives "3/3" in green; any value
			// below -1 hides the field.
			if (todayScore.getNumPerDay() == -1) {
				viewHolder.rewardView.setVisibility(View.VISIBLE);
				viewHolder.rewardView.setText("次数不限");
			} else if (todayScore.getNumPerDay() >= 0) {
				viewHolder.rewardView.setVisibility(View.VISIBLE);
				viewHolder.rewardView.setText(todayScore.getDone() + "/"
						+ todayScore.getNumPerDay());
				//是否完成
				if(todayScore.getDone().equals(todayScore.getNumPerDay())){
					viewHolder.rewardView.setTextColor(context.getResources()
							.getColor(R.color.green_01));
				}else{
					viewHolder.rewardView.setTextColor(context.getResources().getColor(R.color.red));
				}
			} else {
				viewHolder.rewardView.setVisibility(View.GONE);
			}
		}else if(context instanceof ScoreDetailActivity){
			viewHolder.iconView.setVisibility(View.GONE);
			if (todayScore.getScore() != null) {
				// Positive scores get an explicit plus sign, so 5 shows "+5", while -3 already
				// carries its minus and shows "-3"; a null score leaves the previous text.
				if(todayScore.getScore()>0){
					viewHolder.descView.setText("+"+todayScore.getScore());
				}else if(todayScore.getScore()==0){
				    viewHolder.descView.setText("0");
				}else{
                    viewHolder.descView.setText(todayScore.getScore() + "");
				}
                
			}
			viewHolder.statusIcon.setVisibility(View.GONE);
			String  time = todayScore.getDate() != null ? TimeUtils
					.dateParseString(todayScore.getDate()) : "";
			viewHolder.rewardView.setText(time);
			// Calling equals on the literal means a null type simply falls to the else branch.
			if ("101".equals(todayScore.getType())) {
				viewHolder.titleView.setCompoundDrawables(drawable, null, null, null);
			} else {
				viewHolder.titleView.setCompoundDrawables(null, null, null, null);
			}
		}
		
		// The last row hides its divider; with 4 items only position 3 does.
		if ((position + 1) == getCount()) {
			viewHolder.dividerView.setVisibility(View.GONE);
		}else{
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
