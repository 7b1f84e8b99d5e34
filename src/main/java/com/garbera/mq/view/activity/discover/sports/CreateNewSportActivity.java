/*
 * Shows a form for creating or editing a user-defined sport: a name field capped at 12 characters
 * and a calorie field fed by the app's number keyboard, which is capped at 4 characters. onCreate
 * reads the extras "act_name" and "id" and looks up a stored CustomSport by that id. When the
 * lookup finds a record, its name and calorie prefill the form. Back, save and calorie-field
 * touches go to listener objects built with this activity. The static accessors expose the private
 * fields to other classes. Page-level analytics start in onResume and end in onPause.
 */
package com.garbera.mq.view.activity.discover.sports;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.umeng.analytics.MobclickAgent;

import unnamed.CreateNewSportCancelListener;
import unnamed.CreateNewSportTouchListener;
import unnamed.CreateNewSportSaveListener;

public class CreateNewSportActivity extends BaseActivity{

	private EditText nameEdit;
	private EditText caloryEdit;
	private TextView titleView;
	private MQNumberKeyboard keyboard;
	private String sportId;
	private TextView tipView;
	private String calory;

	/**
	 * Static accessors taking the activity return the fields' current values. calory stays null
	 * unless onCreate found a stored sport.
	 */
	public static String getCalory(CreateNewSportActivity activity) {
		return activity.calory;
	}

	public static EditText getCaloryEdit(CreateNewSportActivity activity) {
		return activity.caloryEdit;
	}

	public static MQNumberKeyboard getKeyboard(CreateNewSportActivity activity) {
		return activity.keyboard;
	}

	public static EditText getNameEdit(CreateNewSportActivity activity) {
		return activity.nameEdit;
	}

	public static String getSportId(CreateNewSportActivity activity) {
		return activity.sportId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_sport_custom);
		keyboard = (MQNumberKeyboard)findViewById(R.id.keyboard);
		findViewById(R.id.back).setOnClickListener(new CreateNewSportCancelListener(this));
		nameEdit = (EditText)findViewById(R.id.edit_name);
		// Caps the typed name at 12 characters through the shared StringUtil filter.
		nameEdit.setFilters(StringUtil.getInputLengthFilters(CreateNewSportActivity.this, 12, false));
		titleView = (TextView)findViewById(R.id.create_sport_title);

		// The keyboard is tied to this activity and limited to 4 characters of input.
		keyboard.setActivity(CreateNewSportActivity.this);
		keyboard.setTextMaxlength(4);
		caloryEdit = (EditText)findViewById(R.id.calory_edit);
		caloryEdit.setOnTouchListener(new CreateNewSportTouchListener(this));
		findViewById(R.id.save).setOnClickListener(new CreateNewSportSaveListener(this));
		// The name field gets focus first, so the form opens ready for the name.
		nameEdit.requestFocus();   
		nameEdit.setFocusable(true);  
		nameEdit.setFocusableInTouchMode(true);

		tipView = (TextView)findViewById(R.id.tip);
		// Without a login token the tip row is hidden. Otherwise it keeps its layout visibility.
		if(!MqHelper.hasToken()){
			tipView.setVisibility(View.GONE);
		}

		if(getIntent()!=null){
			String name = getIntent().getStringExtra("act_name");
			// A missing extra yields null and the field stays empty. A stored record found below
			// overwrites this name.
			nameEdit.setText(name);
			sportId = getIntent().getStringExtra("id");
			CustomSport sport = CustomSportDB.getById(sportId);
			if(sport!=null){
				calory = sport.getCalory();
				nameEdit.setText(sport.getName());
				// Only a non-empty stored calorie switches the title to the edit wording and fills
				// the calorie field. A record without calories keeps the create title.
				if(calory!=null && !calory.equals("")){
					titleView.setText("编辑运动信息");
					caloryEdit.setText(NumUntils.subZeroAndDot(String.valueOf(sport.getCalory())));
				}
			}
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Page start/end and resume/pause are paired under the same page name. Renaming one side
		// breaks the pairing in analytics.
		MobclickAgent.onPageStart("CreateNewSportActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CreateNewSportActivity");
		MobclickAgent.onPause(this);
	}
}
