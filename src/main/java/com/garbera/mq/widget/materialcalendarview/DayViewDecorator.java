package com.garbera.mq.widget.materialcalendarview;

/**
 * A day decoration, kept with its DayViewFacade in unnamed.DecoratorFacadePair. The app sets none:
 * the days with records get their dot from MaterialCalendarView.setDaysHasRecordMap.
 */
public interface DayViewDecorator {
}
