/*
 * Supplies AllFragment's category refresh: when the CategoryFresher hook calls getCategories, it
 * asks the shared MissionNet instance for mission categories and passes the fragment's own
 * category callback to handle the reply.
 */
package unnamed;

import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.view.fragment.mission.AllFragment;
import com.garbera.mq.view.fragment.mission.CategoryFragment.CategoryFresher;

/**
 * CategoryFresher instance for AllFragment
 */
public class AllFragmentCategoryFresher implements CategoryFresher{
    final AllFragment fragment;
    public AllFragmentCategoryFresher(AllFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void getCategories() {
        MissionNet.getInstance().getmissioncategories(AllFragment.getCategoryCallBack(fragment));
    }
}
