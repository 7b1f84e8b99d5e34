/*
 * Network callback for a CategoryFragment that does not parse on arrival: parse posts a
 * CategoryParseRunnable on the fragment's handler, which parses the missions after a 400 ms delay.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.fragment.mission.CategoryFragment;

/**
 * Callback for mission fragment to get list of missions
 */
public class CategoryCallBack extends CallBack {
    final CategoryFragment fragment;

    public CategoryCallBack(CategoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void parse(final JsonObject response) {
        fragment.handler.postDelayed(new CategoryParseRunnable(this, response), 400);
    }
}
