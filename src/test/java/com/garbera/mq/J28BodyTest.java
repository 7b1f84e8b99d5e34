package com.garbera.mq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.view.activity.weidu.WeiduActivity;
import com.garbera.mq.view.fragment.home.RecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class J28BodyTest extends J28Steps {

	/** Draws the chart a few frames (it lays itself out while drawing) and taps its weight bubble. */
	static void tapBubble(View chart) {
		for (int i = 0; i < 3; i++) {
			chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		float x = chart.getWidth() / 2f;
		float y = 80 + (Float) ReflectionHelpers.getField(chart, "rowHeight") + 10;
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void logWeightAndSeeTheServerHistory() throws Exception {
		login();
		JsonObject old = new JsonObject();
		old.addProperty("type", 6);
		old.addProperty("weight", "62.0Kg");
		old.addProperty("date", System.currentTimeMillis() - 3 * 86400000L);
		postRecord(old);
		Activity host = host();
		host.startActivity(new Intent(host, MyWeightActivity.class));
		MyWeightActivity weight = start(MyWeightActivity.class, next(host));
		waitFor(() -> WeightDB.getMyWeights(MqHelper.getUserId()).size() == 1);
		assertEquals("62.0Kg", WeightDB.getMyWeights(MqHelper.getUserId()).get(0).getWeight());
		tapBubble(weight.findViewById(R.id.chart_data));
		pickWheel(60 - 30, 5);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		String today = day.format(new Date());
		assertEquals("60.5Kg", WeightDB.getMyWeight(MqHelper.getUserId(), today).getWeight());
	}

	@Test
	public void logGirthsFromTheTodayTab() throws Exception {
		FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecordFragment()).commitNow();
		main.findViewById(R.id.addlines).performClick();
		WeiduActivity weidu = start(WeiduActivity.class, next(main));
		weidu.findViewById(R.id.waistEdit).performClick();
		pickWheel(72 - 50, 5);
		weidu.findViewById(R.id.saveBtn).performClick();
		MyLines saved = MyLinesDB.getMyLatestLine(MqHelper.getUserId());
		assertEquals(72.5f, saved.getWaistLine(), 0.01f);
	}
}
