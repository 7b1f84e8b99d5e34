/*
 * Gson type token that captures List<MissionCategory>, so a JSON array can be parsed into that
 * generic list; the held fragment is not read here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.MissionCategory;
import com.garbera.mq.view.fragment.mission.AllFragment;

import java.util.List;

public class AllFragmentCategoryListToken extends TypeToken<List<MissionCategory>>{
    final AllFragment fragment;
    public AllFragmentCategoryListToken(AllFragment fragment){
        this.fragment = fragment;
    }
}
