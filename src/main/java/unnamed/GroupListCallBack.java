/*
 * Merges one page of groups into the list of whichever screen built the callback. Each constructor
 * sets exactly one of activity and fragment, and each branch reads that screen's list and adapter.
 * A result other than 1 leaves the list untouched, and only the activity path tracks loading and
 * the empty layout.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.GroupActivity;
import com.garbera.mq.view.fragment.group.GroupFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Answer of GET topicGroups for the group list screen or the group tab. The first page (offset 0)
 * replaces the list, later pages append to it.
 */
public class GroupListCallBack extends CallBack {

	final GroupActivity activity;
	final GroupFragment fragment;
	final int offset;

	public GroupListCallBack(GroupActivity activity, int offset) {
		this.activity = activity;
		this.fragment = null;
		this.offset = offset;
	}

	public GroupListCallBack(GroupFragment fragment, int offset) {
		this.activity = null;
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void parseOK(JsonObject response) {
		if (response.get("result").getAsInt() != 1) {
			return;
		}
		Group[] items = MqApplication.getInstance().gson.fromJson(response.get("message"), Group[].class);
		ArrayList<Group> groups = activity != null ? GroupActivity.getGroups(activity) : GroupFragment.getGroups(fragment);
		if (offset == 0) {
			// Clearing happens only after a result of 1, so a failed first-page reload keeps the
			// old rows. For example, offset 0 drops stale groups, while offset 20 appends the next
			// page.
			groups.clear();
		}
		if (items != null) {
			Collections.addAll(groups, items);
		}
		if (activity != null) {
			GroupActivity.setLoading(activity, false);
			GroupActivity.getAdapter(activity).notifyDataSetChanged();
			GroupActivity.getEmptyLayout(activity).setVisibility(groups.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
		} else {
			GroupFragment.getGroupAdapter(fragment).notifyDataSetChanged();
		}
	}

	@Override
	public void handleNetError(String msg) {
		super.handleNetError(msg);
		// Beyond the base handling, the fragment path does nothing; the activity stops loading and
		// shows the empty layout only if no groups remain.
		if (activity != null) {
			GroupActivity.setLoading(activity, false);
			if (GroupActivity.getGroups(activity).isEmpty()) {
				GroupActivity.getEmptyLayout(activity).setVisibility(android.view.View.VISIBLE);
			}
		}
	}
}
