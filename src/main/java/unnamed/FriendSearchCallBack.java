/*
 * Parses a page of friend search results and merges it into the friend search screen's shared user
 * list, list view and adapters. Result 1 carries a user array: the first page (offset 0) replaces
 * the list, later pages append, and each non-empty page advances the offset by 10. An empty first
 * page shows the not-found view and loads recommendations. A page shorter than 10 closes paging,
 * and the scroll position saved by FriendSearchMoreListener is restored. Other results show
 * toasts; timeouts and lost network hide the loading header when no users are listed.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.friend.FriendSearchActivity;

public class FriendSearchCallBack extends CallBack {
	final FriendSearchActivity activity;
	public FriendSearchCallBack(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void parse(JsonObject json) {
		// A result of 1 carries a user array in "message", and 2 carries a failure text there; any
		// other value is reported as a network error.
		int result = json.get("result").getAsInt();
		switch(result) {
		case 1:
			JsonArray users_json = json.get("message").getAsJsonArray();

			if (users_json.size() > 0) {
				FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
				// Offset 0 marks a fresh search, so earlier rows are cleared and the list is
				// scrolled to the top before the new page is added.
				if (FriendSearchActivity.getOffset(activity) == 0) {
					FriendSearchActivity.getUsers(activity).clear();
					FriendSearchActivity.getListView(activity).getList().setSelection(0);
					FriendSearchActivity.getListView(activity).setAdapter(FriendSearchActivity.getFriendAdapter(activity));
					FriendSearchActivity.getFriendAdapter(activity).notifyDataSetChanged();
				}

				for (JsonElement user_json : users_json) {
					User userInfo = FriendSearchActivity.getGson(activity).fromJson(UserJsonHelper.nestedUser((JsonObject) user_json),
							User.class);
					// A follow flag of 1 from the server is stored as 2 before the user is listed.
					if (userInfo.getIsFollow() == 1) {
						userInfo.setIsFollow(2);
					}
					FriendSearchActivity.getUsers(activity).add(userInfo);
				}

				FriendSearchActivity.getLoadingText(activity).setText("找到的好友");

				FriendSearchActivity.getEmptyLayout(activity).setVisibility(View.GONE);
				// The offset advances by 10, the page size passed to searchFriends; for example,
				// it reaches 20 after two non-empty pages.
				FriendSearchActivity.setOffset(activity, FriendSearchActivity.getOffset(activity) + 10);
			} else {
				// An empty later page keeps the rows already shown.
				if (FriendSearchActivity.getOffset(activity) == 0) {
					FriendSearchActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
					FriendSearchActivity.getEmptyText(activity).setText(
							String.format("搜索不到用户%s", "“" + FriendSearchActivity.getSearchBar(activity).getEditText().getText().toString()
									+ "“"));

					FriendSearchActivity.loadRecommend(activity);
				}
			}

			// This runs for both empty and non-empty pages, so the friend adapter is attached
			// again after any page.
			FriendSearchActivity.getListView(activity).setAdapter(FriendSearchActivity.getFriendAdapter(activity));
			FriendSearchActivity.getFriendAdapter(activity).notifyDataSetChanged();

			// Fewer than 10 rows means no further page. The searching flag set here makes
			// FriendSearchMoreListener skip more requests until a new submit clears it.
			if (users_json.size() < 10) {
				FriendSearchActivity.setSearching(activity, true);
				FriendSearchActivity.getListView(activity).setIsAllDataLoad(true);
				FriendSearchActivity.getListView(activity).hideMoreProgress();
			}

			// pageOffset is the item position saved when more rows were requested. The list moves
			// to the row after it only if that row exists; for example, a saved 9 with 20 users
			// selects row 10.
			if(FriendSearchActivity.getPageOffset(activity) > 0
					&& FriendSearchActivity.getPageOffset(activity)+1 < FriendSearchActivity.getUsers(activity).size()){
				Log.e("aaa", "aaa:friend:" + FriendSearchActivity.getPageOffset(activity));
				FriendSearchActivity.getListView(activity).getList().setSelection(FriendSearchActivity.getPageOffset(activity) + 1);
			}
			break;
		case 2:
			String message = json.get("message").getAsString();
			UIUtils.showToast(activity, activity.getString(R.string.friend_search_fail) + message);
			break;
		default:
			UIUtils.showToast(activity, activity.getString(R.string.common_net_error));
			break;
		}
	}

	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.message_timeout_error);
		// The loading header stays visible when earlier rows are already listed.
		if (FriendSearchActivity.getUsers(activity) == null || FriendSearchActivity.getUsers(activity).size() == 0) {
			FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.message_timeout_error);
		if (FriendSearchActivity.getUsers(activity) == null || FriendSearchActivity.getUsers(activity).size() == 0) {
			FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		}
	}
}
