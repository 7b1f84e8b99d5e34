package unnamed;

import android.support.v4.app.FragmentActivity;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.view.fragment.tools.DatePickFragment;

/**
 * Numbers from min to max in the given format, such as "%d年" or "%02d月", for the date picker.
 */
public class PickerWheelViewAdapter extends NumericWheelAdapter {
    final DatePickFragment fragment;

    /**
     * The current index is set on the wheel by the fragment itself.
     */
    public PickerWheelViewAdapter(DatePickFragment fragment, FragmentActivity context, int minValue, int maxValue,
            String format, int currentIndex) {
        super(context, minValue, maxValue, format);
        this.fragment = fragment;
    }
}
