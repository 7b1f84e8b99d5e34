/*
 * Click handler that checks the name and calorie fields, then saves a custom sport locally and
 * closes the screen. When the activity holds a sport id the record keeps that id, so an existing
 * entry is updated. Otherwise a new random UUID makes a new entry. The saved name is handed back
 * to the caller in the result intent under act_name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;

import java.util.UUID;

public class CreateNewSportSaveListener implements View.OnClickListener {
	final CreateNewSportActivity activity;
	
	public CreateNewSportSaveListener(CreateNewSportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String name = CreateNewSportActivity.getNameEdit(activity).getText().toString()
				.trim();
		String calory = CreateNewSportActivity.getCaloryEdit(activity).getText().toString();
		// The name is trimmed first, so a name of only spaces counts as empty, but the calorie
		// text is not trimmed.
		if (name.equals("")) {
			UIUtils.showToast(activity, "名称不能为空");
		} else if (calory.equals("")) {
			UIUtils.showToast(activity, "热量值不能为空");
		} else {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(CreateNewSportActivity
					.getNameEdit(activity).getWindowToken(), 0);
			CustomSport cus = new CustomSport(true);
			if (CreateNewSportActivity.getSportId(activity) != null) {
				cus.set_id(CreateNewSportActivity.getSportId(activity));
			} else {
				cus.set_id(UUID.randomUUID().toString());
			}
			cus.setName(name);
			cus.setCalory(calory);
			// Time is fixed at 60 and the sync status reset to 0 on every save, whether the sport
			// is new or edited.
			cus.setTime(60);
			cus.setAsynStatus(0);
			cus.setUserId(MqHelper.getUserId());
			CustomSportDB.insertOrUpdate(cus);
			Intent intent = new Intent();
			intent.putExtra("act_name", name);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			// A null or empty calorie held by the activity marks a newly created sport and picks
			// the create message over the edit message.
			if (CreateNewSportActivity.getCalory(activity) == null || CreateNewSportActivity.getCalory(activity).equals("")) {
				UIUtils.showToast(activity, "创建成功");
			} else {
				UIUtils.showToast(activity, "编辑成功");
			}
		}
	}
}
