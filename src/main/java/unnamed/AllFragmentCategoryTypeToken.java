/*
 * Gson type token for List<MissionCategory>, like the list token beside it; getType() gives Gson
 * the full parameterized type, which a plain class literal would erase.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.MissionCategory;
import com.garbera.mq.view.fragment.mission.AllFragment;

import java.util.List;

/**
 * Gson type token for AllFragment Category List
 */
public class AllFragmentCategoryTypeToken extends TypeToken<List<MissionCategory>>{
    final AllFragment fragment;
    public AllFragmentCategoryTypeToken(AllFragment fragment){
        this.fragment = fragment;
    }
}
