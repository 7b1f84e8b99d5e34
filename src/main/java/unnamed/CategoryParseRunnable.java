/*
 * Deferred parser posted by CategoryCallBack; run reads the response's result code. On 1 it
 * replaces the fragment's missions with the parsed message array, builds the MissionAdapter over
 * that list on first use, and refreshes the adapter. On 2 it toasts the message, and other codes
 * are ignored.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.mission.MissionAdapter;
import com.garbera.mq.view.fragment.mission.CategoryFragment;

import java.util.ArrayList;

class CategoryParseRunnable implements Runnable {
    final CategoryCallBack callBack;
    final JsonObject object;
    CategoryParseRunnable(CategoryCallBack callBack, JsonObject object){
        this.callBack = callBack;
        this.object = object;
    }

    @Override
    public void run() {
        int result = object.get("result").getAsInt();
        if (result == 1) {
            ArrayList<Mission> missionlist = CategoryFragment.getGson(callBack.fragment).fromJson(object.get("message"), new MissionListTypeToken(this).getType());
            // The list object is kept and refilled in place, so the same instance passed to the
            // adapter when it was built stays the one that holds the missions.
            CategoryFragment.getMissions(callBack.fragment).clear();
            CategoryFragment.getMissions(callBack.fragment).addAll(missionlist);
            if (CategoryFragment.getAdapter(callBack.fragment) == null) {
                CategoryFragment.setAdapter(callBack.fragment, new MissionAdapter(CategoryFragment.getHostActivity(callBack.fragment), 0, CategoryFragment.getMissions(callBack.fragment)));
            }
            CategoryFragment.getAdapter(callBack.fragment).notifyDataSetChanged();
        } else if (result == 2) {
            String msg = object.get("message").getAsString();
            if(msg != null) {
                UIUtils.showToast(callBack.fragment.getActivity(), msg);
            }
        }

    }
}
