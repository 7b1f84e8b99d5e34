/*
 * Shows a sign-in result popup: the constructor only stores the streak length, points and signed
 * days, and onCreate later inflates the layout, fills the two text views and hands the days list
 * and streak to a ScoreSigninAdapter shown in a horizontal list. Touching outside closes it, and a
 * tap on the container goes to a ScoreSigninDismissListener given this dialog.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.group.score.ScoreSigninAdapter;
import com.garbera.mq.widget.HorizontalListView;

import java.util.ArrayList;

import unnamed.ScoreSigninDismissListener;

public class ScoreSigninDialog extends Dialog {
	private RelativeLayout container;
	private TextView dayText;
	private TextView scoreText;

	private HorizontalListView dayList;
	private ScoreSigninAdapter signinAdapter;

	private int points;
	private ArrayList<Integer> signedDays;
	private int consecutiveDays;


	private Context context;

	public ScoreSigninDialog(Context context, int consecutiveDays, int points, ArrayList<Integer> signedDays) {
		super(context, R.style.style_a2);

		this.context = context;
		this.consecutiveDays = consecutiveDays;
		this.points = points;
		this.signedDays = signedDays;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_signin_dialog);
		container = (RelativeLayout) findViewById(R.id.container);
		dayText = (TextView) findViewById(R.id.text_days);
		// The streak text has three forms: exactly 1, 2 to 6, and 7 or more. A streak of 0 or
		// below sets nothing, so the text from the layout stays.
		if(consecutiveDays == 1){
			dayText.setText("已签到1天~");
		}else if(consecutiveDays>1&&consecutiveDays<7)
		{
			dayText.setText("连续签到" + consecutiveDays + "天~");
		}else if (consecutiveDays >= 7) {
			dayText.setText("连续签到"+consecutiveDays+"天~获得奖励金币！");
		}

		scoreText = (TextView) findViewById(R.id.text_score);

		// Positive points get a leading plus, so 5 shows "+5"; zero and negatives are shown as
		// they are, so -3 shows "-3".
		if(points>0)
			scoreText.setText("+"+points);
		else
			scoreText.setText(String.valueOf(points));	

		dayList = (HorizontalListView) findViewById(R.id.listview_days);

		signinAdapter = new ScoreSigninAdapter(context, signedDays , consecutiveDays);
		dayList.setAdapter(signinAdapter);

		setCanceledOnTouchOutside(true);

		container.setOnClickListener(new ScoreSigninDismissListener(this));

	}
}
