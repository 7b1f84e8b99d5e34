package com.garbera.mq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.SplashActiveActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher, the splash ad and the first-run preparation. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

	/** Removes the visitor's goals (the app's database outlives a test). */
	static void noVisitorGoal() {
		for (MyGoal goal; (goal = GoalDB.getVisitorGoal()) != null; ) {
			GoalDB.deleteGoal(goal);
		}
	}

	/** A first run by a visitor: the app's preferences and database outlive a test, so log out and forget the goal. */
	static void firstRunAsVisitor() {
		UserManager.getInstance().logoutUserInfo(StartupTest.app());
		PrefManager.getInstance().remove("first");
		noVisitorGoal();
	}

	/** The first launch copies the food and sport database and, with no goal yet, opens the start screen. */
	@Test
	public void firstLaunchCopiesFoodDbAndOpensTheStartScreen() throws Exception {
		firstRunAsVisitor();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SplashActiveActivity active = next(splash, SplashActiveActivity.class);
		next(active, CheckLoginActivity.class);
		File db = StartupTest.app().getDatabasePath("garbera-food-sport-db");
		waitFor(() -> db.length() > 0);
		try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
				Cursor c = sql.rawQuery("select count(*) from foods", null)) {
			assertTrue(c.moveToFirst() && c.getInt(0) > 0);
		}
	}

	/** A visitor who has set a goal goes from the splash ad straight to the main screen. */
	@Test
	public void withAGoalTheLaunchOpensTheMainScreen() throws Exception {
		firstRunAsVisitor();
		MyGoal goal = new MyGoal();
		goal.setStartWeight("60Kg");
		goal.setGoalWeight("55Kg");
		goal.setHeight("165cm");
		goal.setBirthday("1990-01-01");
		goal.setSex(0);
		goal.setDays(100);
		GoalDB.setGoal(goal);
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			next(next(splash, SplashActiveActivity.class), MainActivity.class);
		} finally {
			noVisitorGoal();
		}
	}

	/** The splash ad that the start-up service fetched is shown for its time before the next screen. */
	@Test
	public void splashAdFetchedAtStartIsShown() throws Exception {
		firstRunAsVisitor();
		StartupTest.run(StartupTest.started(BackgroundService.class));
		waitFor(() -> BackgroundService.splash != null && MqImagesDB.getMqImageWithoutUUID(BackgroundService.splash.getPhoto_url()) != null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SplashActiveActivity active = next(splash, SplashActiveActivity.class);
		assertNotNull(((ImageView) active.findViewById(R.id.active_content)).getDrawable());
		assertNull(shadowOf(active).peekNextStartedActivity());
		next(active, CheckLoginActivity.class);
	}
}
