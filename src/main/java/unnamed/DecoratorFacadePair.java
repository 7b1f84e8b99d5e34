/*
 * Immutable pairing of a day decorator with its facade. The constructor is package-private, so
 * only classes in this package create pairs.
 */
package unnamed;

import com.garbera.mq.widget.materialcalendarview.DayViewDecorator;
import com.garbera.mq.widget.materialcalendarview.DayViewFacade;

public class DecoratorFacadePair {

    public final DayViewDecorator decorator;
    public final DayViewFacade facade;

    DecoratorFacadePair(DayViewDecorator decorator, DayViewFacade facade) {
        this.decorator = decorator;
        this.facade = facade;
    }
}
