/*
 * Robolectric tests that drive the daily record screens as a logged-in user would. They cover a
 * sport record posted to the server for an earlier day being fetched, edited and deleted, the
 * day's analysis and its share screen, sharing the sport section as a picture, and the screen that
 * retries records not yet synced. Helpers build a midnight date and a one-sport record JSON, open
 * the records screen after saving a run, and find the sport section's menu on the page in view.
 * Each test walks from screen to screen by taking the activity the previous one started, and waits
 * on conditions wherever data loads asynchronously.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.RecordNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Steps such as login, postRecord, host, next, choose and waitFor are called unqualified and come
 * from DailyLogSteps.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest extends DailyLogSteps {

	/** Local midnight some days ago, as the app stamps a day's record. */
	static Date daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		// The day is subtracted before the time fields are cleared, so daysAgo(0) is today's
		// midnight and daysAgo(2) is midnight two days back.
		c.add(Calendar.DAY_OF_YEAR, -days);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * Builds a type-4 record holding one sport; the _id comes from the name's hashCode, so the
	 * same name always gives the same id.
	 */
	static JsonObject sportRecord(Date day, String name, int minutes, int kcal) {
		JsonObject sport = new JsonObject();
		sport.addProperty("_id", "s" + name.hashCode());
		sport.addProperty("name", name);
		// The rate is fixed at 480 kcal per hour, so callers pass a kcal that matches it: 30
		// minutes gives 480 × 30 / 60 = 240.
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
		// Going back at most dayOfMonth − 1 days keeps the day in the current month: on the 3rd it
		// goes back 2 days to the 1st, and on the 1st it stays on today.
		final Date day = daysAgo(Math.min(5, c.get(Calendar.DAY_OF_MONTH) - 1));
		// The yyyyMMdd key is the form PendingSportDB.getSport takes for a day.
		final String key = new SimpleDateFormat("yyyyMMdd").format(day);
		postRecord(sportRecord(day, "游泳", 30, 240));
		Activity host = host();
		MyRecordActivity.enterActivity(host, null);
		final MyRecordActivity records = next(host, MyRecordActivity.class);
		// Opening the records screen must pull the posted record into the local pending-sport
		// table before the calendar is used.
		waitFor(() -> PendingSportDB.getSport(key).size() == 1);
		records.findViewById(R.id.record_to_calendar).performClick();
		pickDay(key);
		final TextView burnt = records.findViewById(R.id.record_totalcost_burn);
		// 240 is the posted 30 minutes at 480 kcal per hour.
		waitFor(() -> "240".equals(burnt.getText().toString()));
		sportMenu(records);
		choose("编辑");
		AddSportActivity edit = next(records, AddSportActivity.class);
		((ListView) edit.findViewById(R.id.list_sports_selected)).performItemClick(null, 1, 1);
		SportsDetailActivity detail = next(edit, SportsDetailActivity.class);
		detail.findViewById(R.id.add_button_edit).performClick();
		pickWheel(0, 45);
		edit.findViewById(R.id.confirm_button).performClick();
		// Changing the swim to 45 minutes gives 45 × 480 / 60 = 360.
		assertEquals(360, (int) PendingSportDB.getSport(key).get(0).getAmountOfExercise());
		waitFor(() -> "360".equals(burnt.getText().toString()));
		sportMenu(records);
		choose("删除运动");
		// The second choice confirms the delete; without it the sport stays in the table.
		choose("删掉（→_→）");
		assertTrue(PendingSportDB.getSport(key).isEmpty());
		waitFor(() -> "0".equals(burnt.getText().toString()));
	}

	/** As a new user, saves a run today and opens my records on today. */
	static MyRecordActivity recordsAfterARun() throws Exception {
		login();
		saveRunToday();
		Activity host = host();
		MyRecordActivity.enterActivity(host, null);
		return next(host, MyRecordActivity.class);
	}

	/** Opens the menu of the sport section on the page shown. */
	static void sportMenu(MyRecordActivity records) {
		// The pager's item is taken modulo 4 to pick one of the page views, so item 6 uses view 2.
		View page = records.getPageViews().get(records.getViewPager().getCurrentItem() % 4);
		View section = text(page, "运动");
		// Climbs from the section's title text through its parents until one holds the add button,
		// which opens that section's menu.
		while (section.findViewById(R.id.sction_add) == null) {
			section = (View) section.getParent();
		}
		section.findViewById(R.id.sction_add).performClick();
	}

	@Test
	public void analyseADay() throws Exception {
		MyRecordActivity records = recordsAfterARun();
		records.findViewById(R.id.tv_header_right).performClick();
		Locale locale = Locale.getDefault();
		// The analysis screen is created under a locale with a decimal comma, and the default is
		// restored in finally so other tests keep theirs.
		Locale.setDefault(Locale.GERMANY); // a phone set to a language that writes 1,5
		EveryDayAnalyseAcitivity analyse;
		try {
			analyse = next(records, EveryDayAnalyseAcitivity.class);
		} finally {
			Locale.setDefault(locale);
		}
		// 210 is the burn of the run saved today, the same figure the share test waits for.
		assertEquals("210", text(analyse, R.id.daily_analyse_calory));
		assertEquals("饮食未记录", text(analyse, R.id.daily_analyse_summary_food));
		assertEquals("运动消耗不合理", text(analyse, R.id.daily_analyse_summary_sport));
		analyse.findViewById(R.id.tv_header_right).performClick();
		// The share sheet may start only after the header click has been handled, so the test
		// waits for the started intent before reading it.
		waitFor(() -> shadowOf(analyse).peekNextStartedActivity() != null);
		assertEquals(MqBottomShareDialog.class.getName(), next(analyse).getComponent().getClassName());
	}

	@Test
	public void shareASportRecordAsAPicture() throws Exception {
		final MyRecordActivity records = recordsAfterARun();
		waitFor(() -> "210".equals(((TextView) records.findViewById(R.id.record_totalcost_burn)).getText().toString()));
		sportMenu(records);
		choose("分享");
		FoodOrSportRecordShareActivity share = next(records, FoodOrSportRecordShareActivity.class);
		ListView list = share.findViewById(R.id.share_food_listview);
		View row = list.getAdapter().getView(0, null, list);
		// The row's name is checked with startsWith because more text can follow the sport's name.
		assertTrue(((TextView) row.findViewById(R.id.item_name_text)).getText().toString().startsWith("慢跑"));
		share.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
		assertEquals(MqBottomShareDialog.class.getName(), next(share).getComponent().getClassName());
	}

	@Test
	public void retryUnsyncedRecords() throws Exception {
		login();
		saveRunToday();
		RecordManager.getInstance().updateWeight(new Date(), "60.5Kg");
		// The clean-up after a sync removes only synced rows, not these unsynced ones.
		RecordManager.getInstance().deleteSucceedRecord();
		Activity host = host();
		host.startActivity(new Intent(host, SyncActivity.class));
		SyncActivity sync = next(host, SyncActivity.class);
		assertEquals(View.VISIBLE, sync.findViewById(R.id.llLyt).getVisibility());
		ListView list = sync.findViewById(R.id.swipelistview);
		// One row shows although both a run and a weight are unsynced, both dated today.
		assertEquals(1, list.getAdapter().getCount());
		// Tapping the row opens the records screen.
		list.getAdapter().getView(0, null, list).findViewById(R.id.swipe).performClick();
		assertEquals(MyRecordActivity.class.getName(), next(sync).getComponent().getClassName());
		sync.findViewById(R.id.addText).performClick();
		final String user = MqHelper.getUserId();
		final String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Waits until the user has no failed sport rows and today's weight row carries status 2.
		waitFor(() -> PendingSportDB.getSyncFail(user).isEmpty() && WeightDB.getMyWeight(user, day).getAsynStatus() == 2);
		waitFor(() -> sync.findViewById(R.id.mListEmptyView).getVisibility() == View.VISIBLE); // the synced rows leave this screen too
		final JsonObject[] stored = {null};
		// Reads back what the server stored, using empty parameters; the one-element array lets
		// the callback hand the message out.
		new RecordNet().syncRecord(new HashMap<String, String>(), new CallBack() {
			public void parseOK(JsonObject o) {
				stored[0] = o.getAsJsonObject("message");
			}
		});
		waitFor(() -> stored[0] != null);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(stored[0].getAsJsonObject("exerciseGroupByDay").has(today));
		assertTrue(stored[0].getAsJsonObject("weightGroupByDay").has(today));
		// A newly built sync screen is still empty, so the synced rows are gone from storage as
		// well as from the first screen.
		SyncActivity again = Robolectric.buildActivity(SyncActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.mListEmptyView).getVisibility());
	}

	@Test
	public void retryNeedsALoginAndANetwork() throws Exception {
		Activity host = host();
		// Built before any login, the screen lists nothing and its retry button is disabled.
		SyncActivity visitor = Robolectric.buildActivity(SyncActivity.class).setup().get();
		assertEquals(View.VISIBLE, visitor.findViewById(R.id.mListEmptyView).getVisibility());
		assertFalse(visitor.findViewById(R.id.addText).isEnabled());

		recordsAfterARun();
		// With background data turned off, a retry shows the no-data toast, keeps the button
		// enabled and leaves the failed row in place.
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(false);
		SyncActivity offline = Robolectric.buildActivity(SyncActivity.class).setup().get();
		offline.findViewById(R.id.addText).performClick();
		assertEquals(host.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
		assertTrue(offline.findViewById(R.id.addText).isEnabled());
		assertEquals(1, PendingSportDB.getSyncFail(MqHelper.getUserId()).size());
		ListView list = offline.findViewById(R.id.swipelistview);
		// Ignoring the row and confirming the dialog clears it from the list without syncing.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ignore).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.mListEmptyView).getVisibility());
	}
}
