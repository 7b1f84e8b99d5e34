/*
 * Scores and labels one day's recorded food and exercise against planned amounts, and estimates
 * weight change from the calorie balance. getTotalScore splits the daily food plan into meal
 * shares and scores each meal. It also scores the exercise, adds a negative penalty for extra
 * food, and clamps the sum. The tag methods compare actual amounts with a band around the plan and
 * return the shared label constants. FoodValue and SportValue are inner classes, so creating one
 * needs an enclosing instance, such as the one getInstance lazily builds.
 */
package com.garbera.mq.view.activity.record;

import android.util.Log;

import com.garbera.mq.data.dao.MyGoal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyseHelper {
	private final int foodScoreMax = 20;
	private final int foodScoreMin = 10;
	private final int sportScoreMin = 10;
	private final int sportScoreMax = 40;
	private final int addFoodScoreMin = 10;
	public static final String TAG_NORM = "正常";
	public static final String TAG_LESS = "偏少";
	public static final String TAG_MUCH = "偏多";

	private static AnalyseHelper instance;

	public AnalyseHelper() {

	}

	public static AnalyseHelper getInstance() {
		if (instance == null) {
			instance = new AnalyseHelper();
		}
		return instance;
	}

	/**
	 * The score peaks at 20 when actual equals plan and falls linearly either way, floored at 10
	 * for any recorded amount. Below 0.01 the score is 0. Example: plan 400, actual 600 gives 20 -
	 * 0.5*20 = 10; actual 300 gives 0.75*20 = 15.
	 */
	public int getFoodScore(float plan, float actual) {
		int ret = 0;

		if (actual < 0.01) {
			ret = 0;
		} else {
			if (actual >= plan) {
				actual = foodScoreMax - (actual / plan - 1) * foodScoreMax;
			} else {
				actual = actual / plan * foodScoreMax;
			}
			if (actual > foodScoreMax) {
				actual = foodScoreMax;
			}
			if (actual < foodScoreMin) {
				actual = foodScoreMin;
			}

			ret = Math.round(actual);
		}

		return ret;
	}

	/**
	 * The bar is 8% of the whole daily plan, and each bar-width of excess costs two points, capped
	 * at 10 and rounded up. Example: plan 2000 gives bar 160; actual 240 gives 80/160*2 = 1,
	 * returned as -1.
	 */
	public int getAddFoodScore(float plan, float actual) {
		float bar = (float) (plan * 0.08);

		if (actual <= bar) {
			return 0;
		} else {
			float temp = (actual - bar) / bar * 2;
			if (temp > addFoodScoreMin)
				temp = addFoodScoreMin;

			int ret = (int) Math.ceil(temp);

			return ret * -1;
		}
	}

	/**
	 * Same shape as getFoodScore, but the range is 10 to 40 and it rounds up. Example: plan 30,
	 * actual 45 gives 40 - 0.5*40 = 20.
	 */
	public int getSportScore(float plan, float actual) {
		int ret = 0;

		if (actual < 0.01) {
			ret = 0;
		} else {
			if (actual >= plan) {
				actual = sportScoreMax - (actual / plan - 1) * sportScoreMax;
			} else {
				actual = actual / plan * sportScoreMax;
			}
			if (actual > sportScoreMax) {
				actual = sportScoreMax;
			}
			if (actual < sportScoreMin) {
				actual = sportScoreMin;
			}

			ret = (int) Math.ceil(actual);
		}

		return ret;
	}

	/**
	 * Breakfast and lunch each get 40% of the plan and dinner 20%. The extra-food penalty is
	 * measured against the full plan. The penalty can push the sum negative, hence the lower
	 * clamp.
	 */
	public int getTotalScore(FoodValue foodValue, SportValue sportValue) {
		int breakfastScore = getFoodScore((float) (foodValue.plan * 0.4),
				foodValue.breakfast);
		int lunchScore = getFoodScore((float) (foodValue.plan * 0.4),
				foodValue.lunch);
		int dinnerScore = getFoodScore((float) (foodValue.plan * 0.2),
				foodValue.dinner);
		int addFoodScore = getAddFoodScore(foodValue.plan, foodValue.add);
		int sportScore = getSportScore(sportValue.plan, sportValue.actual);

		int score = breakfastScore + lunchScore + dinnerScore + addFoodScore
				+ sportScore;

		Log.d("tiao", "tiao:score:"+score+","+breakfastScore+","+lunchScore+","+dinnerScore+","+addFoodScore+","+sportScore); 
		
		if (score < 0)
			score = 0;
		
		if (score > 100)
			score = 100;

		return score;
	}

	public String getSportTag(float plan, float actual) {
		String tag = TAG_NORM;
		// Within 10% either side of plan counts as normal.
		if (actual < plan * 0.9) {
			tag = TAG_LESS;
		} else if (actual > plan * 1.1) {
			tag = TAG_MUCH;
		}

		return tag;
	}

	public String getFoodTag(float planFood, int mealType, float actual) {
		String tag = TAG_NORM;
		
		// mealType 2 uses the 20% share that getTotalScore gives dinner; every other type uses
		// 40%. The band is 8% either side.
		float partFood = planFood * (mealType == 2 ? 0.2f : 0.4f);

		if (actual < partFood * 0.92) {
			tag = TAG_LESS;
		} else if (actual > partFood * 1.08) {
			tag = TAG_MUCH;
		}

		return tag;
	}

	public String getAllFoodTag(FoodValue foodValue) {
		String tag = TAG_NORM;
		// A missing main meal gives the incomplete-record label instead of a comparison. Otherwise
		// the total, including extra food, is checked against the plan within 8%.
		if (foodValue.breakfast < 0.01 || foodValue.lunch < 0.01
				|| foodValue.dinner < 0.01) {
			tag = "未完整记录";
		} else {
			float total = foodValue.breakfast + foodValue.lunch
					+ foodValue.dinner + foodValue.add;
			if (total < foodValue.plan * 0.92) {
				tag = TAG_LESS;
			} else if (total > foodValue.plan * 1.08) {
				tag = TAG_MUCH;
			}
		}

		return tag;
	}

	public String getAddFoodTag(float planFood, float add) {
		String tag = TAG_NORM;

		if (add > planFood * 0.08f) {
			tag = TAG_MUCH;
		}

		return tag;
	}
	
	/**
	 * Returns 0 when the goal is null or any parse step throws. Intensities 2 and 3 raise the
	 * scaling ratio and the allowance; any other value keeps 1.3 and 90.
	 */
	public float getPredictLost(float caledory, float costCaledory, MyGoal myGoal){
		if(myGoal == null) return 0;
		
		int potential = 90;
		float ratio = 1.3f;
		if(myGoal.getActivyIntensity()==2){
			potential = 190;
			ratio = 1.5f;
		}else if(myGoal.getActivyIntensity()==3){
			potential = 250;
			ratio = 1.8f;
		}
		
		int sex = myGoal.getSex();
		float weight;
		float height;
		int age;
		
		try {
			String userWeight = myGoal.getStartWeight();
			String userHeight = myGoal.getHeight();
			String birthday = myGoal.getBirthday();
			
			// Unit suffixes are stripped so parseFloat accepts values such as "60kg".
			userWeight = userWeight.replace("Kg", "");
			userWeight = userWeight.replace("kg", "");
			
			userHeight = userHeight.replace("CM", "");
			userHeight = userHeight.replace("cm", "");
			
			weight = Float.parseFloat(userWeight);
			height = Float.parseFloat(userHeight);
			SimpleDateFormat birthDF = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date birthDate = birthDF.parse(birthday);

			SimpleDateFormat yearDF = new SimpleDateFormat(
					"yyyy");
			int yearNow = Integer.parseInt(yearDF
					.format(new Date()));
			int yearBirth = Integer.parseInt(yearDF
					.format(birthDate));
			// Age is a plain difference of calendar years and ignores whether the birthday has
			// passed this year.
			age = yearNow - yearBirth;

			// basal metabolic rate by sex, scaled by the activity level
			float baseRate;
			if (sex == 0) {
				baseRate = weight * 10 + height * 6.25f - age * 5 - 161f;
			} else {
				baseRate = weight * 10 + height * 6.25f - age * 5 + 5f;
			}
			baseRate *= ratio;
			
			Log.d("tiao","tiao:predict:"+caledory+","+costCaledory+","+baseRate+","+potential);
			
			// Intake minus burned calories minus the scaled basal rate, plus the allowance,
			// divided by 7.7. A positive result means intake exceeded spending.
			return (caledory - costCaledory - baseRate + potential) / 7.7f;
		} catch (Exception e) {
			Log.e("tiao", "tiao:predict:"+e.getMessage());
		}
		
		return 0;
	}

	public class FoodValue {
		public float breakfast = 0;
		public float lunch = 0;
		public float dinner = 0;
		public float add = 0;
		public float plan = 0;
		/**
		 * Holds the enclosing helper the value was created through.
		 */
		final AnalyseHelper analyser;

		public FoodValue(float breakfast,
				float lunch, float dinner, float add, float plan) {
			this.analyser = AnalyseHelper.this;
			this.breakfast = breakfast;
			this.lunch = lunch;
			this.dinner = dinner;
			this.add = add;
			this.plan = plan;
		}
	}

	public class SportValue {
		public float plan = 0;
		public float actual = 0;
		final AnalyseHelper analyser;

		public SportValue(float actual, float plan) {
			this.analyser = AnalyseHelper.this;
			this.actual = actual;
			this.plan = plan;
		}
	}
}
