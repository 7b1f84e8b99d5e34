/*
 * Lets HomeGroupFragment start and stop the automatic cycling of GroupFragment's banner slider by
 * forwarding each call to getSliderLayout(fragment).
 */
package unnamed;

import com.garbera.mq.view.fragment.group.GroupFragment;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

public class SliderCycleListener implements HomeGroupFragment.sliderCycleListener {
    final GroupFragment fragment;

    public SliderCycleListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void stopAutoCycle() {
        // Start and stop are forwarded to getSliderLayout(fragment) and ignored while it is null.
        if (GroupFragment.getSliderLayout(this.fragment) != null) {
            GroupFragment.getSliderLayout(this.fragment).stopAutoCycle();
        }
    }

    @Override
    public void startAutoCycle() {
        // The slider is looked up at call time, so one created after this listener is still
        // reached.
        if (GroupFragment.getSliderLayout(this.fragment) != null) {
            GroupFragment.getSliderLayout(this.fragment).startAutoCycle();
        }
    }
}
