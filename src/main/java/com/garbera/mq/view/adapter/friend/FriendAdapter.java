/*
 * Shows a list of users as rows with a name, a header image, an editor marker and one of three
 * follow-state icons, and sends follow or unfollow requests for a user. getView creates a holder
 * once per row view and sets every shown state on each bind, so recycled rows carry nothing over.
 * Click helpers built with the row position call back into the adapter through the static
 * followUser, unFollowUser and getContext methods, because follow and unFollow are private. Each
 * request body is a JSON object whose "users" array holds the one user id, and the reply goes to a
 * callback tagged 0 for follow and 1 for unfollow.
 */
package com.garbera.mq.view.adapter.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.widget.MqUserHeaderView;

import java.util.List;

import unnamed.FollowResultCallBack;
import unnamed.FriendFollowListener;
import unnamed.FriendItemClickListener;
import unnamed.FriendItemSecondaryClickListener;
import unnamed.FriendViewHolder;

public class FriendAdapter extends BaseAdapter {
	private Context context;
	private List<User> users;

	/**
	 * These static accessors let the click and callback helpers, which sit in another package,
	 * reach this adapter's private state and methods.
	 */
	public static Context getContext(FriendAdapter adapter) {
		return adapter.context;
	}

	public static void followUser(FriendAdapter adapter, User user) {
		adapter.follow(user);
	}

	public static void unFollowUser(FriendAdapter adapter, User user) {
		adapter.unFollow(user);
	}

	/**
	 * Keeps the list by reference; getCount, getItem and getView read it directly.
	 */
	public FriendAdapter(Context context, List<User> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;

		// Views are looked up only when the row is first inflated and are kept on the holder
		// through the view tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new FriendViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_friend, null);
			FriendViewHolder.setNameText(holder, (TextView) convertView
					.findViewById(R.id.friend_txt));
			FriendViewHolder.setHeaderView(holder, (MqUserHeaderView) convertView
					.findViewById(R.id.txt_userheader_name));
			FriendViewHolder.setGenderIcon(holder, (ImageView) convertView
					.findViewById(R.id.friend_gender_icon));
			FriendViewHolder.setLevelIcon(holder, (ImageView) convertView
					.findViewById(R.id.friend_level_icon));
			FriendViewHolder.setVipIcon(holder, (ImageView) convertView
					.findViewById(R.id.friend_vip_icon));
			FriendViewHolder.setFollowButton(holder, convertView
					.findViewById(R.id.rl_friend_item));
			FriendViewHolder.setUnfollowButton(holder, convertView
					.findViewById(R.id.unfollow_view));
			FriendViewHolder.setActionIcon(holder, (ImageView) convertView.findViewById(R.id.friend_action_icon));
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// 设置好友名字
		User user = users.get(position);
		// A null nickname shows the "[无昵称]" placeholder; an empty string is shown as it is.
		if (user.getNickname() == null) {
			FriendViewHolder.getNameText(holder)
					.setText("[无昵称]");
		} else {
			FriendViewHolder.getNameText(holder).setText(user.getNickname());
		}
		// The expert flag is true only when the value is exactly 1; null counts as false.
		FriendViewHolder.getHeaderView(holder).setDoyen(
				user.getExpert() != null && user.getExpert() == 1);
		FriendViewHolder.getHeaderView(holder).disPlayUserIconImage(
				ImageLoaderManager.getInstance(), user.getIcon());
		// Editors get a 140dp name limit with the action icon shown; everyone else gets 500dp with
		// the icon removed from the layout.
		if(user.getIsEditor()!=null&&user.getIsEditor()){
			FriendViewHolder.getNameText(holder).setMaxWidth(DensityUtil.dpToPx(context.getResources(), 140));
			FriendViewHolder.getActionIcon(holder).setVisibility(View.VISIBLE);
		}else{
			FriendViewHolder.getNameText(holder).setMaxWidth(DensityUtil.dpToPx(context.getResources(), 500));
			FriendViewHolder.getActionIcon(holder).setVisibility(View.GONE);
		}

		// 按关注状态显示对应的图标
		if (user.getIsFollow() != null && user.getIsFollow() == 0) {
			// State 0 shows only the gender icon, 1 only the level icon, and null or any other
			// value only the vip icon.
			FriendViewHolder.getGenderIcon(holder).setVisibility(View.VISIBLE);
			FriendViewHolder.getLevelIcon(holder).setVisibility(View.GONE);
			FriendViewHolder.getVipIcon(holder).setVisibility(View.GONE);
		}
		else if (user.getIsFollow() != null && user.getIsFollow() == 1) {
			FriendViewHolder.getGenderIcon(holder).setVisibility(View.GONE);
			FriendViewHolder.getLevelIcon(holder).setVisibility(View.VISIBLE);
			FriendViewHolder.getVipIcon(holder).setVisibility(View.GONE);
		} else {
			FriendViewHolder.getGenderIcon(holder).setVisibility(View.GONE);
			FriendViewHolder.getLevelIcon(holder).setVisibility(View.GONE);
			FriendViewHolder.getVipIcon(holder).setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on every bind so the position they carry matches the item now
		// shown in the reused view.
		FriendViewHolder.getGenderIcon(holder).setOnClickListener(new FriendItemClickListener(FriendAdapter.this,position));
		FriendViewHolder.getLevelIcon(holder).setOnClickListener(new FriendItemSecondaryClickListener(FriendAdapter.this,position));
		FriendViewHolder.getVipIcon(holder).setOnClickListener(new FriendFollowListener(FriendAdapter.this,position));
		
		// The user's own row loses the follow controls, and every other row shows them again, as a
		// recycled view may come from the own row. This check runs after the icon choice above so
		// it can override it.
		if (MqHelper.hasToken() && MqHelper.hasUser()) {
			// The own-row check needs both a token and a user; without them every row shows the
			// follow button.
			String meId = MqHelper.getUserId();
			String friendId = getItem(position).get_id();
			if (meId.equals(friendId)) {
				FriendViewHolder.getGenderIcon(holder).setVisibility(View.GONE);
				FriendViewHolder.getLevelIcon(holder).setVisibility(View.GONE);
				FriendViewHolder.getFollowButton(holder).setVisibility(View.GONE);
			} else {
				FriendViewHolder.getFollowButton(holder).setVisibility(View.VISIBLE);
			}
		} else {
			FriendViewHolder.getFollowButton(holder).setVisibility(View.VISIBLE);
		}

		// The unfollow view is hidden only on the row for the last item in the full list.
		if(position==users.size()-1){
			FriendViewHolder.getUnfollowButton(holder).setVisibility(View.GONE);
		}else{
			FriendViewHolder.getUnfollowButton(holder).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Builds {"users": [id]} for this one user and sends it to the follow call with callback type
	 * 0.
	 */
	private void follow(User user) {
		JsonObject mode = new JsonObject();
		JsonPrimitive id = new JsonPrimitive(user.get_id());
		JsonArray users = new JsonArray();
		users.add(id);
		mode.add("users", users);
		FollowNet.getInstance().follow(mode, createCallBack(0, user));
	}

	/**
	 * Sends the same one-element body to the unfollow call, with callback type 1.
	 */
	private void unFollow(User user) {
		JsonObject mode = new JsonObject();
		JsonPrimitive id = new JsonPrimitive(user.get_id());
		JsonArray users = new JsonArray();
		users.add(id);
		mode.add("users", users);
		FollowNet.getInstance().unFollow(mode, createCallBack(1, user));
	}

	/**
	 * Wraps this adapter, the request type (0 from follow, 1 from unFollow) and the user into one
	 * callback object.
	 */
	private CallBack createCallBack(final int type, final User user) {
		CallBack callBack = new FollowResultCallBack(FriendAdapter.this, type, user);
		return callBack;
	}

}
