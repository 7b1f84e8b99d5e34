/*
 * Requests the next page of friend search results when the list asks for more. It skips the
 * request when the searching flag marks the results as fully loaded or the nickname is empty.
 */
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
		if (!FriendSearchActivity.isSearching(activity) && FriendSearchActivity.getNickname(activity) != null
				&& FriendSearchActivity.getNickname(activity).length() > 0) {
			// The current item position is saved so FriendSearchCallBack can restore the scroll
			// when the page arrives; the request uses the stored offset and a page size of 10.
			FriendSearchActivity.setPageOffset(activity, currentItemPos);
			FriendSearchActivity.searchFriends(activity, FriendSearchActivity.getNickname(activity),
					FriendSearchActivity.getOffset(activity), 10);
		}
	}
}
