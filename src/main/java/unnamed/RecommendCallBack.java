/*
 * Network callback for the recommended missions of a ProcessFragment. On success it replaces the
 * fragment's missions list and sends message 3 so the handler redraws it. On a server message it
 * shows a toast. On a network error it redraws from whatever list is already there.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.fragment.mission.ProcessFragment;

import java.util.ArrayList;

public class RecommendCallBack extends CallBack {
	final ProcessFragment fragment;

	public RecommendCallBack(ProcessFragment processfragment) {
		super();
		this.fragment = processfragment;
	}

	public void parse(JsonObject jsonobject) {
		// result 1 means success with an object message, and 2 means an error string. Any other
		// value is ignored.
		int i = jsonobject.get("result").getAsInt();
		if (i == 1) {
			JsonObject jsonobject1 = (JsonObject)jsonobject.get("message");
			// The "recommend" array inside message is read into Mission objects with the
			// fragment's shared Gson.
			Mission mission[] = ProcessFragment.getGson(this.fragment).fromJson(jsonobject1.get("recommend"), Mission[].class);
			// The list is cleared, not appended to, so each response fully replaces earlier data.
			// For example, two recommended missions leave exactly two entries.
			ProcessFragment.getMissions(this.fragment).clear();
			Mission amission[] = mission;
			int j = amission.length;
			// The variable i is reused as the loop counter. This is harmless because the result
			// branch has already been chosen.
			for (i = 0; i < j; i++) {
				Mission mission1 = amission[i];
				ProcessFragment.getMissions(this.fragment).add(mission1);
			}
			// The redraw goes through the handler as message 3 instead of touching views here.
			this.fragment.handler.sendEmptyMessage(3);
		} else if (i == 2) {
			String s = jsonobject.get("message").getAsString();
			if (s != null) {
				UIUtils.showToast(this.fragment.getActivity(), s);
			}
		}
	}

	/**
	 * After the base error handling, the missions list is made non-null so the size check and the
	 * adapter below can run even if no response ever loaded data.
	 */
	public void handleError(VolleyError volleyerror, String s) {
		super.handleError(volleyerror, s);
		if (ProcessFragment.getMissions(this.fragment) == null) {
			ProcessFragment.setMissions(this.fragment, new ArrayList<Mission>());
		}
		if (ProcessFragment.getMissions(this.fragment).size() <= 0) {
			ProcessFragment.getContentView(this.fragment).findViewById(R.id.mission_item_empty).setVisibility(View.GONE);
		} else {
			ProcessFragment.getContentView(this.fragment).findViewById(R.id.mission_item_empty).setVisibility(View.VISIBLE);
		}
		ProcessFragment.getRecommendAdapter(this.fragment).notifyDataSetChanged();
	}
}
