/*
 * Handles the server reply to deleting one diary. The constructor captures the diary at the given
 * list position. parse then reads "result": 1 removes that same diary, notifies the adapter's
 * refresh callback if one is set and redraws the list. 2 shows the server's "message", and any
 * other value shows the generic request error.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

public class DeleteDiaryCallBack extends CallBack {

	final DiaryAdapter adapter;
	final int position;
	private final Diary target;

	public DeleteDiaryCallBack(DiaryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		// position must be a valid index when the callback is made, or get throws.
		this.target = (Diary) DiaryAdapter.getDiaries(adapter).get(position);
	}

	@Override
	public void parse(JsonObject response) {
		int result = response.get("result").getAsInt();
		if (result == 1) {
			// Removal is by the diary captured when this callback was created, so a shifted list
			// still loses the right entry.
			int index = DiaryAdapter.getDiaries(adapter).indexOf(target);
			// Diary no longer in the list, e.g. already removed by an earlier reply: nothing
			// changes.
			if (index < 0)
				return;
			Diary diary = (Diary) DiaryAdapter.getDiaries(adapter).remove(index);
			if (DiaryAdapter.getRefreshCallback(adapter) != null)
				DiaryAdapter.getRefreshCallback(adapter).refreshView(diary.getComments() + 1);
			adapter.notifyDataSetChanged();
		} else if (result == 2) {
			String message = response.get("message").getAsString();
			UIUtils.showToast(DiaryAdapter.getActivity(adapter), message);
		} else {
			UIUtils.showToast(DiaryAdapter.getActivity(adapter), DiaryAdapter.getActivity(adapter).getString(R.string.request_error));
		}
	}
}
