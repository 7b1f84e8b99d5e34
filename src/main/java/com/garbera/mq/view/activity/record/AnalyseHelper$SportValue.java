package com.garbera.mq.view.activity.record;

public class AnalyseHelper$SportValue {
	public float plan = 0;
	public float actual = 0;
	final AnalyseHelper analyser;

	/**
	 * The arguments are actual then plan, the reverse of the field order.
	 */
	public AnalyseHelper$SportValue(final AnalyseHelper analyser, float actual, float plan) {
		this.analyser = analyser;
		this.actual = actual;
		this.plan = plan;
	}
}
