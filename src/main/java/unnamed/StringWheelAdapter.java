package unnamed;

import android.support.v4.app.FragmentActivity;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.garbera.mq.view.fragment.tools.SexPickFragment;

/**
 * Text items of the sex picker's wheel.
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {
    final SexPickFragment fragment;
    private String[] items;

    /**
     * The current index is set on the wheel by the fragment itself.
     */
    public StringWheelAdapter(SexPickFragment fragment, FragmentActivity context, String[] items, int currentIndex) {
        super(context);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return (index >= 0 && index < items.length) ? items[index] : null;
    }
}
