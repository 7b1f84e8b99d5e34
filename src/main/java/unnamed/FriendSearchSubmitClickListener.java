/*
 * Starts a fresh friend search from the search bar's key. It strips all whitespace, resets the
 * offset to 0, clears the searching flag and the bottom state, and requests the first 10 results.
 * An empty key loads recommendations instead.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.friend.FriendSearchActivity;

public class FriendSearchSubmitClickListener implements View.OnClickListener {
    final FriendSearchActivity activity;
    public FriendSearchSubmitClickListener(FriendSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FriendSearchActivity.getEmptyLayout(activity).setVisibility(View.GONE);
        FriendSearchActivity.getSearchBar(activity).clearFocus();
        FriendSearchActivity.setNickname(activity, FriendSearchActivity.getSearchBar(activity).getSearchKey());

        // A key made only of whitespace passes this check and is searched as an empty nickname.
        if (FriendSearchActivity.getNickname(activity) != null && FriendSearchActivity.getNickname(activity).length() > 0) {
            FriendSearchActivity.setNickname(activity, FriendSearchActivity.getNickname(activity).replaceAll("\\s+", ""));
            // Offset 0 makes FriendSearchCallBack clear the old rows, and clearing the searching
            // flag lets FriendSearchMoreListener page again.
            FriendSearchActivity.setOffset(activity, 0);
            FriendSearchActivity.setSearching(activity, false);
            FriendSearchActivity.getListView(activity).setIsBottom(false);
            FriendSearchActivity.searchFriends(activity, FriendSearchActivity.getNickname(activity), FriendSearchActivity.getOffset(activity), 10);
        } else {
            FriendSearchActivity.loadRecommend(activity);
        }
    }
}
