/*
 * Draws one cell per entry in the scores list. currentDay decides which cells get the complete
 * circle with no text and which get the half circle showing their value. Both positive and
 * non-positive scores use the same styling rules and differ only in the "+" prefix. The list is
 * read by position, getItem returns the boxed score and the item id is the position.
 */
package com.garbera.mq.view.adapter.group.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;

import java.util.ArrayList;

import unnamed.ScoreSigninViewHolder;

public class ScoreSigninAdapter extends BaseAdapter {

	private ArrayList<Integer> scores;
	private Context context;
	private int currentDay;
	private int weekPosition; // 周几

	public ScoreSigninAdapter(Context context, ArrayList<Integer> scores,
			int currentDay) {
		super();
		this.context = context;
		this.scores = scores;
		this.currentDay = currentDay;
		// For example, currentDay 9 gives weekPosition 2, so the first two cells are drawn
		// complete and later ones show their value. currentDay 7 or 14 gives 0, which makes every
		// cell complete, while currentDay 0 also gives 0 but, being under 7, makes every cell show
		// its value.
		weekPosition = currentDay % 7;

	}

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreSigninViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ScoreSigninViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_score_item_signin, null);
			ScoreSigninViewHolder.setTextView(viewHolder, (TextView) convertView
					.findViewById(R.id.tvScoreSigninItem));
			ScoreSigninViewHolder.setView(viewHolder, convertView.findViewById(R.id.viewScoreSigninLine));
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScoreSigninViewHolder) convertView.getTag();
		}

		// The last cell hides its connecting line; with 7 scores only position 6 does.
		if (position == scores.size() - 1) {
			ScoreSigninViewHolder.getView(viewHolder).setVisibility(View.GONE);
		} else {
            ScoreSigninViewHolder.getView(viewHolder).setVisibility(View.VISIBLE);
		}

		// Positive scores show "+" before the value; zero or negative ones show the bare number
		// under the same half-circle style.
		if (scores.get(position) > 0) {
			if (((position + 1) > weekPosition)
					&& (weekPosition != 0 || currentDay < 7)) {
				ScoreSigninViewHolder.getTextView(viewHolder).setBackgroundResource(
						R.drawable.circle_green_half);
				ScoreSigninViewHolder.getTextView(viewHolder)
						.setText("+" + String.valueOf(scores.get(position)));
				ScoreSigninViewHolder.getTextView(viewHolder).setTextColor(
						context.getResources().getColor(R.color.white));
				ScoreSigninViewHolder
						.getView(viewHolder)
						.setBackgroundColor(
								context.getResources().getColor(
										R.color.green_06));
			} else {
				// The text is cleared explicitly so a recycled cell does not keep an earlier
				// value.
				ScoreSigninViewHolder.getTextView(viewHolder).setText("");
				ScoreSigninViewHolder.getTextView(viewHolder).setBackgroundResource(
						R.drawable.circle_green_complete);
				ScoreSigninViewHolder.getTextView(viewHolder).setTextColor(
						context.getResources().getColor(R.color.green_07));
				ScoreSigninViewHolder
						.getView(viewHolder)
						.setBackgroundColor(
								context.getResources().getColor(
										R.color.green_08));
			}

		} else {
			if (((position + 1) > weekPosition)
					&& (weekPosition != 0 || currentDay < 7)) {
				ScoreSigninViewHolder.getTextView(viewHolder).setBackgroundResource(
						R.drawable.circle_green_half);
				ScoreSigninViewHolder.getTextView(viewHolder).setText(
						"" + String.valueOf(scores.get(position)));
				ScoreSigninViewHolder.getTextView(viewHolder).setTextColor(
						context.getResources().getColor(R.color.white));
				ScoreSigninViewHolder
						.getView(viewHolder)
						.setBackgroundColor(
								context.getResources().getColor(
										R.color.green_06));
			} else {
				// The same complete style as the positive branch, so a passed cell looks the same
				// whatever its score.
				ScoreSigninViewHolder.getTextView(viewHolder).setText("");
				ScoreSigninViewHolder.getTextView(viewHolder).setBackgroundResource(
						R.drawable.circle_green_complete);
				ScoreSigninViewHolder.getTextView(viewHolder).setTextColor(
						context.getResources().getColor(R.color.green_07));
				ScoreSigninViewHolder
						.getView(viewHolder)
						.setBackgroundColor(
								context.getResources().getColor(
										R.color.green_08));
			}

		}


		return convertView;
	}

}
