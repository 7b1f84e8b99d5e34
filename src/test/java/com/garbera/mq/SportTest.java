/*
 * Robolectric tests for logging exercise. They cover searching the server's sports from today's
 * screen, setting a duration and saving the sport for today, and looking sports up in the discover
 * tools. They also cover creating custom sports from a search the server can't match, the older
 * picker with its list of chosen sports, searches that fall back to the bundled database when the
 * server can't be reached, and the custom sport form's checks. The calorie figures asserted follow
 * kcal per kg and hour times the user's weight, rounded, with 61.36 kg used when no weight is
 * known. Screens are chained by building each activity from the intent the previous one started
 * and passing results back by hand.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.util.ImportDB;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;
import com.garbera.mq.view.activity.sport.SportListActivity;
import com.garbera.mq.view.activity.sport.SportPickerActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Steps such as login, today, tab, search, pickWheel and next are called unqualified and come from
 * DailyLogSteps.
 */
@RunWith(RobolectricTestRunner.class)
public class SportTest extends DailyLogSteps {

	@Test
	public void logExerciseFoundOnTheServer() throws Exception {
		login();
		// the stand-in scales its rates by the user's latest weight
		JsonObject weight = new JsonObject();
		// A type-6 record dated now becomes the user's latest weight, which the server's rates are
		// scaled by.
		weight.addProperty("type", 6);
		weight.addProperty("weight", "70.5Kg");
		weight.addProperty("date", System.currentTimeMillis());
		postRecord(weight);
		Activity main = today();
		main.findViewById(R.id.addsport).performClick();
		final SportResearchActivity research = next(main, SportResearchActivity.class);
		search(SportResearchActivity.getSearchBar(research), "跑");
		final ListView results = research.findViewById(R.id.sportResultList);
		// More than one row is needed because position 0 is a header, and position 1 is the first
		// sport found.
		waitFor(() -> results.getAdapter().getCount() > 1);
		results.performItemClick(null, 1, 1);
		SportsDetailActivity detail = next(research, SportsDetailActivity.class);
		detail.findViewById(R.id.add_button_edit).performClick();
		// Sets the duration to 30 minutes, after which the add screen opens.
		pickWheel(0, 30);
		AddSportActivity add = next(research, AddSportActivity.class);
		// a long press on the chosen list's header offers no delete, with a sport chosen or on a day without any
		for (AddSportActivity screen : new AddSportActivity[] {add, Robolectric.buildActivity(AddSportActivity.class).setup().get()}) {
			ListView chosen = screen.findViewById(R.id.list_sports_selected);
			// The long press must be consumed yet open no BottomSelectDialog.
			assertTrue(chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 0, 0));
			assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSelectDialog);
		}
		add.findViewById(R.id.confirm_button).performClick();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		List<PendingSport> saved = PendingSportDB.getSport(today);
		assertEquals(1, saved.size());
		assertEquals("慢跑", saved.get(0).getName());
		assertEquals(30, (int) saved.get(0).getTime());
		// 7.0 kcal per kg and hour × 70.5 kg = 494 (rounded half up, as offline), half an hour 247
		assertEquals("494", saved.get(0).getCalory());
		// Half an hour of the 494 kcal per hour rate is 247.
		assertEquals(247, (int) saved.get(0).getAmountOfExercise());
		main.findViewById(R.id.addsport).performClick();
		SportResearchActivity again = next(main, SportResearchActivity.class);
		// The search screen's history now starts with the sport just saved.
		assertEquals("慢跑", SportResearchActivity.getHistoryList(again).get(0).getName());
	}

	@Test
	public void lookUpASportAndCreateACustomOne() throws Exception {
		login();
		Activity main = today();
		tab(main, 2);
		main.findViewById(R.id.frag_discover_heathtools).performClick();
		final SportsSearchActivity search = next(main, SportsSearchActivity.class);
		final SearchBar bar = SportsSearchActivity.getSearchBar(search);
		// Ten sports are listed before any keyword is entered, and the swim search narrows them to
		// one.
		waitFor(() -> SportsSearchActivity.getSportResults(search).size() == 10);
		bar.requestEidtFocus();
		search(bar, "游泳");
		waitFor(() -> SportsSearchActivity.getSportResults(search).size() == 1);
		((MqSuperListview) search.findViewById(R.id.sports_list)).getList().performItemClick(null, 1, 1);
		SportsDetailActivity detail = next(search, SportsDetailActivity.class);
		// no weight known yet: 6.0 kcal per kg and hour for 61.36 kg, as offline
		assertEquals("每60分钟消耗热量为：368千卡", ((TextView) detail.findViewById(R.id.calory_text)).getText().toString());

		tab(main, 0);
		main.findViewById(R.id.addsport).performClick();
		final SportResearchActivity research = next(main, SportResearchActivity.class);
		search(SportResearchActivity.getSearchBar(research), "飞盘");
		// A keyword the server has no sport for shows the not-found row, which opens the sport
		// creator.
		waitFor(() -> research.findViewById(R.id.sports_not_found_layout).getVisibility() == View.VISIBLE);
		research.findViewById(R.id.sports_not_found_layout).performClick();
		// next(research) yields the intent that research started, and the creator is built from
		// it.
		ActivityController<CreateNewSportActivity> create = Robolectric.buildActivity(CreateNewSportActivity.class, next(research)).setup();
		((TextView) create.get().findViewById(R.id.edit_name)).setText("飞盘");
		((TextView) create.get().findViewById(R.id.calory_edit)).setText("350");
		create.get().findViewById(R.id.save).performClick();
		// Saving writes the sport to the custom sport table under the current user at once.
		List<CustomSport> mine = CustomSportDB.getSportsByUserId(MqHelper.getUserId());
		assertEquals("飞盘", mine.get(0).getName());
		assertEquals("350", mine.get(0).getCalory());
		// The creator's result is handed back as the result of the request research made, and
		// research then opens the history screen.
		shadowOf(research).receiveResult(shadowOf(research).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(create.get()).getResultIntent());
		SportHistoryActivity history = next(research, SportHistoryActivity.class);
		// The history screen lists the one custom sport just made.
		waitFor(() -> SportHistoryActivity.getCustomSports(history).size() == 1);
	}

	/** The older sport picker, opened with the sports its intent carries: their summary, a search on the server, a sport the server lacks created from the search's header and listed under 自定义, and the chosen sports' list, which takes the first one out and hands the rest back. */
	@Test
	public void pickASportInTheOlderPicker() throws Exception {
		login();
		PendingSport swim = new PendingSport();
		swim.set_id("swim");
		swim.setName("游泳");
		swim.setCalory("480");
		swim.setTime(30);
		// The swim is 30 minutes at 480 kcal per hour, so the summary reads one sport and 240.00
		// kcal.
		Intent chosen = new Intent(RuntimeEnvironment.getApplication(), SportPickerActivity.class).putParcelableArrayListExtra("sports", new ArrayList<PendingSport>(Arrays.asList(swim)));
		final SportPickerActivity picker = Robolectric.buildActivity(SportPickerActivity.class, chosen).setup().get();
		assertEquals("1 240.00", text(picker, R.id.sports_select_count) + " " + text(picker, R.id.sports_select_total));
		waitFor(() -> SportPickerActivity.getSearchResults(picker).size() > 0);
		EditText input = SportPickerActivity.getKeywordInput(picker);
		input.requestFocus();
		input.setText("跑");
		picker.findViewById(R.id.sport_keyword_search).performClick();
		waitFor(() -> "慢跑".equals(SportPickerActivity.getSearchResults(picker).get(0).getName()));
		input.requestFocus();
		input.setText("飞盘");
		picker.findViewById(R.id.sport_keyword_search).performClick();
		// No server sport matches this keyword, so the results empty and the header row can create
		// it.
		waitFor(() -> SportPickerActivity.getSearchResults(picker).isEmpty());
		picker.findViewById(R.id.history_keyword_search_layout).performClick();
		// The request is only peeked here, so getNextStartedActivityForResult can still take it
		// when the result comes back.
		CreateNewSportActivity create = Robolectric.buildActivity(CreateNewSportActivity.class, shadowOf(picker).peekNextStartedActivityForResult().intent).setup().get();
		// The creator arrives with the searched keyword as its name.
		assertEquals("飞盘", ((TextView) create.findViewById(R.id.edit_name)).getText().toString());
		((TextView) create.findViewById(R.id.calory_edit)).setText("350");
		create.findViewById(R.id.save).performClick();
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
		assertEquals("飞盘", SportPickerActivity.getCustomSports(picker).get(0).getName());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a screen the manifest lacks fails to start
		picker.findViewById(R.id.select_sport_finish_edit).performClick(); // the chosen sports' list: the swim taken out
		SportListActivity list = next(picker, SportListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.universal_listView1);
		// Idling the main looper lets the list lay out its rows before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		// The list shows the name, the count and the calories without decimals.
		assertEquals("游泳 1 240", ((TextView) rows.getChildAt(0).findViewById(R.id.sport_name)).getText() + " " + text(list, R.id.activity_sport_count_summary) + " " + text(list, R.id.activity_sport_calory_summary));
		rows.getChildAt(0).findViewById(R.id.delete).performClick();
		list.findViewById(R.id.activity_sport_back).performClick();
		// The list's result code and intent are passed back to the picker as the answer to its own
		// request.
		shadowOf(picker).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		picker.findViewById(R.id.select_sport_back).performClick(); // the title's back closes the changed picker
		assertTrue(picker.isFinishing());
		// Confirming hands back the chosen sports, now empty since the swim was deleted in the
		// list.
		picker.findViewById(R.id.select_sport_finish_confirm).performClick();
		assertTrue(shadowOf(picker).getResultIntent().getParcelableArrayListExtra("sports").isEmpty());
	}

	@Test
	public void offlineSearchesUseTheBundledDatabase() throws Exception {
		// A fresh process: the food and sport database helper opens this run's files, and the
		// launcher copies the bundled database on the first run.
		ReflectionHelpers.setStaticField(FoodSportDBHelper.class, "instance", null);
		// The helper is reset, then built again on this run's application.
		FoodSportDBHelper.initializeInstance(RuntimeEnvironment.getApplication());
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash screen starts its next screen, after which the copy of the bundled database
		// is checked.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		final File copy = splash.getDatabasePath(ImportDB.DB_NAME);
		final long size = splash.getAssets().open("garbera-food-sport.db").available();
		// The copy is waited on until its length equals the bundled asset's available() count.
		waitFor(() -> copy.length() == size);
		String online = Config.SERVERURL;
		// Points the server URL at port 1 on the loopback address, so searches fall back to the
		// bundled database; finally restores it for later tests.
		Config.SERVERURL = "http://127.0.0.1:1/3.4/";
		try {
			Activity host = host();
			SportResearchActivity.enterActivity(host, null, true);
			final SportResearchActivity research = next(host, SportResearchActivity.class);
			search(SportResearchActivity.getSearchBar(research), "跑");
			waitFor(() -> SportResearchActivity.getResultList(research).size() == 1);
			// 7.0 kcal per kg and hour for the default 61.36 kg
			assertEquals("慢跑 430", name(SportResearchActivity.getResultList(research).get(0)));

			host.startActivity(new Intent(host, SportsSearchActivity.class));
			final SportsSearchActivity lookup = next(host, SportsSearchActivity.class);
			waitFor(() -> SportsSearchActivity.getSportResults(lookup).size() == 10);
			SportsSearchActivity.getSearchBar(lookup).requestEidtFocus();
			search(SportsSearchActivity.getSearchBar(lookup), "游泳");
			waitFor(() -> SportsSearchActivity.getSportResults(lookup).size() == 1);
			// 6.0 × 61.36 = 368.16, shown as 368.
			assertEquals("游泳 368", name(SportsSearchActivity.getSportResults(lookup).get(0)));
		} finally {
			Config.SERVERURL = online;
		}
	}

	/**
	 * Joins the name and calorie value with a space so one assert checks both.
	 */
	static String name(Sport s) {
		return s.getName() + " " + s.getCalory();
	}

	@Test
	public void customSportNeedsANameAndCalories() throws Exception {
		login();
		CreateNewSportActivity create = Robolectric.buildActivity(CreateNewSportActivity.class).setup().get();
		// With the form empty, the name is checked first.
		create.findViewById(R.id.save).performClick();
		assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) create.findViewById(R.id.edit_name)).setText("飞盘");
		// With a name but no calories, the calorie check fails next.
		create.findViewById(R.id.save).performClick();
		assertEquals("热量值不能为空", ShadowToast.getTextOfLatestToast());
		// Neither failed save stores a custom sport or closes the form.
		assertTrue(CustomSportDB.getSportsByUserId(MqHelper.getUserId()).isEmpty());
		assertFalse(create.isFinishing());
	}
}
