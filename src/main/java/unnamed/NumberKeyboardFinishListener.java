/*
 * Turns a confirmed keyboard amount into a FoodEvent for the pending food and posts it on the
 * default EventBus. The isCreate flag picks a CREATE or UPDATE event. The amount is rounded to one
 * decimal and the unit is attached, and the food's units are filled from the constructor list if
 * it has none. An empty amount does nothing.
 */
package unnamed;

import android.app.Activity;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.event.FoodEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MQNumberKeyboard;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NumberKeyboardFinishListener implements MQNumberKeyboard.IShowNumOnViewLisenter {

    final boolean isCreate;
    final PendingFood food;
    final List units;
    final MQNumberKeyboard keyboard;

    public NumberKeyboardFinishListener(MQNumberKeyboard keyboard,boolean isCreate,PendingFood food,List units) {
        this.keyboard=keyboard;
        this.isCreate=isCreate;
        this.food=food;
        this.units=units;
    }

    @Override
    public void onFinish(String num, String unit) {
        if (!StringUtil.isNullOrEmpty(num)) {
            FoodEvent fe;
            if (isCreate) {
                fe = new FoodEvent(MqEvents.CREATE, food);
            } else {
                fe = new FoodEvent(MqEvents.UPDATE, food);
                // On update, a unit different from the keyboard's current unit marks the food as
                // having a changed unit.
                if (!MQNumberKeyboard.getUnit(keyboard).equals(unit)) {
                    food.setIsUpdateUnit(true);
                }
            }
            fe.setNum(Float.parseFloat(num));
            float tmpfloat = fe.getNum();
            // This rounds to one decimal: 2.46 × 10 = 24.6, Math.round gives 25, and 25 / 10 gives
            // 2.5.
            tmpfloat = Math.round(tmpfloat * 10);
            tmpfloat = tmpfloat / 10;
            fe.setNum(tmpfloat);
            fe.setUnit(unit);
            if (food.getUnits() == null || food.getUnits().size() == 0) {
                food.setUnits(units);
            }
            EventBus.getDefault().post(fe);
            // The event is posted before the activity may be finished with RESULT_OK.
            if (MQNumberKeyboard.isClickFinishToFinishActivity(keyboard)) {
                if (MQNumberKeyboard.getActivity(keyboard) != null) {
                    MQNumberKeyboard.getActivity(keyboard).setResult(Activity.RESULT_OK);
                    MQNumberKeyboard.getActivity(keyboard).finish();
                }
            }
        }
    }
}
