package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class J28RecordTest extends J28Steps {

	/** Local midnight some days ago, as the app stamps a day's record. */
	static Date daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -days);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static JsonObject sportRecord(Date day, String name, int minutes, int kcal) {
		JsonObject sport = new JsonObject();
		sport.addProperty("_id", "s" + name.hashCode());
		sport.addProperty("name", name);
		sport.addProperty("calory", "480");
		sport.addProperty("time", minutes);
		sport.addProperty("amountOfExercise", kcal);
		JsonArray sports = new JsonArray();
		sports.add(sport);
		JsonObject record = new JsonObject();
		record.addProperty("type", 4);
		record.addProperty("date", day.getTime());
		record.add("sports", sports);
		return record;
	}

	@Test
	public void fetchOlderDaysAndDeleteASport() throws Exception {
		login();
		Calendar c = Calendar.getInstance();
		final Date day = daysAgo(Math.min(5, c.get(Calendar.DAY_OF_MONTH) - 1));
		final String key = new SimpleDateFormat("yyyyMMdd").format(day);
		postRecord(sportRecord(day, "游泳", 30, 240));
		Activity host = host();
		MyRecordActivity.enterActivity(host, null);
		final MyRecordActivity records = start(MyRecordActivity.class, next(host));
		waitFor(() -> PendingSportDB.getSport(key).size() == 1);
		records.findViewById(R.id.record_to_calendar).performClick();
		pickDay(key);
		final TextView burnt = records.findViewById(R.id.record_totalcost_burn);
		waitFor(() -> "240".equals(burnt.getText().toString()));
		View page = records.getPageViews().get(records.getViewPager().getCurrentItem() % 4);
		View section = text(page, "运动");
		while (section.findViewById(R.id.sction_add) == null) {
			section = (View) section.getParent();
		}
		section.findViewById(R.id.sction_add).performClick();
		choose("删除运动");
		choose("删掉（→_→）");
		assertTrue(PendingSportDB.getSport(key).isEmpty());
		waitFor(() -> "0".equals(burnt.getText().toString()));
	}

	@Test
	public void analyseADay() throws Exception {
		PendingSport run = new PendingSport();
		run.setName("慢跑");
		run.setCalory("420");
		run.setTime(30);
		run.setAmountOfExercise(210);
		RecordManager.getInstance().updateSportDB(new ArrayList<PendingSport>(Arrays.asList(run)), new Date());
		Activity host = host();
		MyRecordActivity.enterActivity(host, null);
		MyRecordActivity records = start(MyRecordActivity.class, next(host));
		records.findViewById(R.id.tv_header_right).performClick();
		EveryDayAnalyseAcitivity analyse = start(EveryDayAnalyseAcitivity.class, next(records));
		assertEquals("210", ((TextView) analyse.findViewById(R.id.daily_analyse_calory)).getText().toString());
		assertEquals("饮食未记录", ((TextView) analyse.findViewById(R.id.daily_analyse_summary_food)).getText().toString());
		assertEquals("运动消耗不合理", ((TextView) analyse.findViewById(R.id.daily_analyse_summary_sport)).getText().toString());
		analyse.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> shadowOf(analyse).peekNextStartedActivity() != null);
		assertEquals(MqBottomShareDialog.class.getName(), next(analyse).getComponent().getClassName());
	}
}
