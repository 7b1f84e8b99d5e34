package unnamed;

import com.garbera.mq.view.activity.friend.FriendSearchActivity;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class FriendSearchMoreListener implements OnMoreListener {
	final FriendSearchActivity activity;
	public FriendSearchMoreListener(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// The next page of 10 loads only while more data remains and a search key exists, so
		// recommendations never page here.
		if (!FriendSearchActivity.isAllDataLoaded(activity) && FriendSearchActivity.getSearchKey(activity) != null
				&& FriendSearchActivity.getSearchKey(activity).length() > 0) {
			// Remembered so the result callback can scroll back near this row.
			FriendSearchActivity.setLastItemPosition(activity, currentItemPos);
			FriendSearchActivity.searchFriend(activity, FriendSearchActivity.getSearchKey(activity),
					FriendSearchActivity.getOffset(activity), 10);
		}
	}
}
