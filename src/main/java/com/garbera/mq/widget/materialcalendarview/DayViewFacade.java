package com.garbera.mq.widget.materialcalendarview;

/**
 * The day view side of a DayViewDecorator (see unnamed.DecoratorFacadePair); the app sets none.
 */
public class DayViewFacade {
}
