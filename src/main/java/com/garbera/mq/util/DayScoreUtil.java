/*
 * Scores one day against the current goal by summing exercise calories and each meal's calories,
 * then handing them to AnalyseHelper. getScore loads the user's goal, or the visitor goal when
 * there is no user, and resets the accumulators. It then fills them from sports and from meals 0
 * to 3 and computes the total. The fields are shared state on the single instance and are rebuilt
 * on every call.
 */
package com.garbera.mq.util;

import android.util.Log;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.activity.record.AnalyseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayScoreUtil {

	/**
	 * Created lazily on the first getInstance call and never cleared here.
	 */
	private static DayScoreUtil instance = null;
	private int breakfastCalory;
	private int lunchCalory;
	private int dinnerCalory;
	private int snackCalory;
	private int exerciseCalory;
	private MyGoal goal;
	private int intakeGoal;
	private int consumeGoal;

	public static DayScoreUtil getInstance() {
		if (instance == null) {
			instance = new DayScoreUtil();
		}
		return instance;
	}

	public int getScore(Date date) {

		// Without a goal the result is 0 and the accumulators are not touched.
		boolean hasGoal = loadGoal();

		if (hasGoal) {
			// Needed because every sum method adds to the fields; without the reset, a second call
			// would add onto the previous day's totals.
			initCaloryFormat();
			String timeStr = new SimpleDateFormat("yyyyMMdd").format(date);
			addSportCalory(date, timeStr);
			sumBreakfast(timeStr);
			sumLunch(timeStr);
			sumDinner(timeStr);
			sumSnack(timeStr);
			return computeTotalScore();
		} else
			return 0;
	}

	/**
	 * 重置摄入量
	 */
	private void initCaloryFormat() {
		breakfastCalory = 0;
		lunchCalory = 0;
		dinnerCalory = 0;
		snackCalory = 0;
		exerciseCalory = 0;
	}

	/**
	 * 读取目标
	 */
	private boolean loadGoal() {
		if (MqHelper.hasUser())
			goal = GoalDB.getUserGoal();
		else
			goal = GoalDB.getVisitorGoal();
		if (goal != null) {
			intakeGoal = goal.getIntakePerDay();
			consumeGoal = goal.getConsumePerDay();
			return true;
		}
		return false;
	}

	/**
	 * 当天运动
	 * 
	 * @param date
	 * @param timeStr
	 */
	private void addSportCalory(Date date, String timeStr) {
		ArrayList<PendingSport> sports = (ArrayList<PendingSport>) RecordManager.getInstance()
				.getSports(timeStr);
		if (sports != null && sports.size() > 0) {
			for (PendingSport pensport : sports) {
				Log.d("tiao", "tiao:analyse:" + pensport.getName() + ","
						+ pensport.getTime() + ","
						+ pensport.getAmountOfExercise());
				exerciseCalory += pensport.getAmountOfExercise().intValue();
			}
			// Step calories from the pedometer are added only when at least one sport record
			// exists, so a day with steps but no sports scores exercise as 0.
			exerciseCalory += PedometerManage.getInstance()
					.getStepsColory(date);
		}
	}

	/**
	 * 当天早餐
	 * 
	 * @param timeStr
	 */
	private void sumBreakfast(String timeStr) {
		// The meal index passed to getFoods selects the meal: 0 breakfast, 1 lunch, 2 dinner, 3
		// snack.
		List<PendingFood> pfs = RecordManager.getInstance().getFoods(0, timeStr);
		if (pfs != null && pfs.size() > 0) {
			for (PendingFood pf : pfs) {
				breakfastCalory += pf.getTakeInCalory().intValue();
			}
		}
	}

	/**
	 * 当天午餐
	 * 
	 * @param timeStr
	 */
	private void sumLunch(String timeStr) {
		List<PendingFood> lfs = RecordManager.getInstance().getFoods(1, timeStr);
		if (lfs != null && lfs.size() > 0) {
			for (PendingFood pf : lfs) {
				lunchCalory += pf.getTakeInCalory().intValue();
			}
		}
	}

	/**
	 * 当天晚餐
	 * 
	 * @param timeStr
	 */
	private void sumDinner(String timeStr) {
		List<PendingFood> dfs = RecordManager.getInstance().getFoods(2, timeStr);
		if (dfs != null && dfs.size() > 0) {
			for (PendingFood pf : dfs) {
				dinnerCalory += pf.getTakeInCalory().intValue();
			}
		}
	}

	/**
	 * 当天加餐
	 * 
	 * @param timeStr
	 */
	private void sumSnack(String timeStr) {
		List<PendingFood> sfs = RecordManager.getInstance().getFoods(3, timeStr);
		if (sfs != null && sfs.size() > 0) {
			for (PendingFood pf : sfs) {
				snackCalory += pf.getTakeInCalory().intValue();
			}
		}
	}

	/**
	 * 计算分数
	 */
	private int computeTotalScore() {

		// FoodValue and SportValue are inner classes, so each is built on the AnalyseHelper
		// instance; the goals come from loadGoal in the same getScore call.
		AnalyseHelper.FoodValue foodValue = AnalyseHelper.getInstance()
				.new FoodValue(breakfastCalory, lunchCalory, dinnerCalory,
						snackCalory, intakeGoal);
		AnalyseHelper.SportValue sportValue = AnalyseHelper.getInstance().new SportValue(
				exerciseCalory, consumeGoal);
		return AnalyseHelper.getInstance().getTotalScore(foodValue, sportValue);
	}
}
