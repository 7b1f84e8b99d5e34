package com.garbera.mq.view.activity.record;

/**
 * The plan holds the whole day's food. The meal shares come from it in AnalyseHelper.
 */
public class AnalyseHelper$FoodValue {
	public float breakfast = 0;
	public float lunch = 0;
	public float dinner = 0;
	public float add = 0;
	public float plan = 0;
	final AnalyseHelper analyser;

	public AnalyseHelper$FoodValue(final AnalyseHelper analyser, float breakfast,
			float lunch, float dinner, float add, float plan) {
		this.analyser = analyser;
		this.breakfast = breakfast;
		this.lunch = lunch;
		this.dinner = dinner;
		this.add = add;
		this.plan = plan;
	}
}
