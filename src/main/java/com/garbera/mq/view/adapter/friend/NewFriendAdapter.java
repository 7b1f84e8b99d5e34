/*
 * Shows a list of users as rows with a name, a header image, a description, one of three
 * follow-state images and an editor badge, and sends follow or unfollow requests. The description
 * is the title of the user's topic, or a placeholder when there is none. getView fills a holder
 * once per row view through the holder's static setters, then sets every state on each bind so
 * recycled rows show no stale values. Click helpers built with the row position reach the private
 * follow and unFollow methods through the static followUser and unFollowUser methods. Both
 * requests send a JSON object whose "users" array holds the single user id, with a callback tagged
 * 0 or 1.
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

import unnamed.FollowCallBack;
import unnamed.NewFriendClickListener;
import unnamed.NewFriendFollowListener;
import unnamed.NewFriendHolder;
import unnamed.NewFriendItemSecondaryListener;

public class NewFriendAdapter extends BaseAdapter {
	private Context context;
	private List<User> users;

	/**
	 * These static bridges let the click and callback helpers, which sit in another package, reach
	 * this adapter's private members.
	 */
	public static Context getContext(NewFriendAdapter adapter) {
		return adapter.context;
	}

	public static void followUser(NewFriendAdapter adapter, User user) {
		adapter.follow(user);
	}

	public static void unFollowUser(NewFriendAdapter adapter, User user) {
		adapter.unFollow(user);
	}

	/**
	 * Keeps the list by reference; every read goes to it directly.
	 */
	public NewFriendAdapter(Context context, List<User> users) {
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
		NewFriendHolder holder;

		// The view ids match the friend row layout, but here they fill differently named holder
		// slots, e.g. friend_gender_icon becomes the avatar image and unfollow_view the divider.
		if (convertView == null) {
			holder = new NewFriendHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_newfriend, null);
			NewFriendHolder.setNameText(holder, (TextView) convertView
					.findViewById(R.id.friend_txt));
			NewFriendHolder.setHeaderView(holder, (MqUserHeaderView) convertView
					.findViewById(R.id.txt_userheader_name));
			NewFriendHolder.setDescText(holder, (TextView) convertView
					.findViewById(R.id.description_text));
			NewFriendHolder.setAvatarImage(holder, (ImageView) convertView
					.findViewById(R.id.friend_gender_icon));
			NewFriendHolder.setActionImage(holder, (ImageView) convertView
					.findViewById(R.id.friend_level_icon));
			NewFriendHolder.setArrowImage(holder, (ImageView) convertView
					.findViewById(R.id.friend_vip_icon));
			NewFriendHolder.setRowView(holder, convertView
					.findViewById(R.id.rl_friend_item));
			NewFriendHolder.setDividerView(holder, convertView
					.findViewById(R.id.unfollow_view));
			NewFriendHolder.setBadgeImage(holder, (ImageView) convertView
					.findViewById(R.id.badge_image));
			convertView.setTag(holder);

		} else {
			holder = (NewFriendHolder) convertView.getTag();
		}

		User user = users.get(position);
		// The description needs both the topic and its title to be non-null; otherwise the
		// placeholder "还没有发布过话题..." is shown.
		if (user.getTopic() != null && user.getTopic().getTitle() != null) {
			NewFriendHolder.getDescText(holder).setText(user.getTopic().getTitle());
		} else {
			NewFriendHolder.getDescText(holder).setText("还没有发布过话题...");
		}

		// 设置好友名字
		if (user.getNickname() == null) {
			// A null nickname shows "[无昵称]"; an empty one is shown as it is.
			NewFriendHolder.getNameText(holder).setText("[无昵称]");
		} else {
			NewFriendHolder.getNameText(holder).setText(user.getNickname());
		}

		// The expert flag is true only for the value 1; null counts as false.
		NewFriendHolder.getHeaderView(holder).setDoyen(
				user.getExpert() != null && user.getExpert() == 1);
		NewFriendHolder.getHeaderView(holder).disPlayUserIconImage(
				ImageLoaderManager.getInstance(), user.getIcon());

		// 按关注状态显示对应的图标
		if (user.getIsFollow() != null && user.getIsFollow() == 0) {
			// State 0 shows only the avatar image, 1 only the action image, and null or any other
			// value only the arrow image.
			NewFriendHolder.getAvatarImage(holder).setVisibility(View.VISIBLE);
			NewFriendHolder.getActionImage(holder).setVisibility(View.GONE);
			NewFriendHolder.getArrowImage(holder).setVisibility(View.GONE);
		}
		else if (user.getIsFollow() != null && user.getIsFollow() == 1) {
			NewFriendHolder.getAvatarImage(holder).setVisibility(View.GONE);
			NewFriendHolder.getActionImage(holder).setVisibility(View.VISIBLE);
			NewFriendHolder.getArrowImage(holder).setVisibility(View.GONE);
		} else {
			NewFriendHolder.getAvatarImage(holder).setVisibility(View.GONE);
			NewFriendHolder.getActionImage(holder).setVisibility(View.GONE);
			NewFriendHolder.getArrowImage(holder).setVisibility(View.VISIBLE);
		}

		// Listeners are set again on each bind so the position they carry follows the item shown
		// in a reused view.
		NewFriendHolder.getAvatarImage(holder).setOnClickListener(new NewFriendClickListener(NewFriendAdapter.this,position));
		NewFriendHolder.getActionImage(holder).setOnClickListener(new NewFriendItemSecondaryListener(NewFriendAdapter.this,position));
		NewFriendHolder.getArrowImage(holder).setOnClickListener(new NewFriendFollowListener(NewFriendAdapter.this,position));
		
		// With a signed-in user, that user's own row hides its avatar and action images and the
		// whole row view. Every other row, and every row when no one is signed in, shows the row
		// view again, since a reused view may come from the own row. This runs after the
		// follow-state choice so it can override it.
		if (MqHelper.hasToken() && MqHelper.hasUser()) {
			String meId = MqHelper.getUserId();
			String friendId = getItem(position).get_id();
			if (meId.equals(friendId)) {
				NewFriendHolder.getAvatarImage(holder).setVisibility(View.GONE);
				NewFriendHolder.getActionImage(holder).setVisibility(View.GONE);
				NewFriendHolder.getRowView(holder).setVisibility(View.GONE);
			} else {
				NewFriendHolder.getRowView(holder).setVisibility(View.VISIBLE);
			}
		} else {
			NewFriendHolder.getRowView(holder).setVisibility(View.VISIBLE);
		}

		// The divider is hidden only for the last item in the list.
		if (position == users.size() - 1) {
			NewFriendHolder.getDividerView(holder).setVisibility(View.GONE);
		} else {
			NewFriendHolder.getDividerView(holder).setVisibility(View.VISIBLE);
		}
		
		// Editors show the badge and cap the name at 150dp; others hide the badge and reset the
		// width to Integer.MAX_VALUE, which lifts a cap left on a reused editor row.
		if(user.getIsEditor()!=null&&user.getIsEditor()){
			NewFriendHolder.getBadgeImage(holder).setVisibility(View.VISIBLE);
			NewFriendHolder.getNameText(holder).setMaxWidth(DensityUtil.dip2px(context, 150.0F));
		}else{
			NewFriendHolder.getBadgeImage(holder).setVisibility(View.GONE);
			NewFriendHolder.getNameText(holder).setMaxWidth(Integer.MAX_VALUE);
		}

		return convertView;
	}

	/**
	 * Sends {"users": [id]} for this one user to the follow call with callback type 0.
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
	 * Sends the same body to the unfollow call, with callback type 1.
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
	 * Packs this adapter, the request type and the user into one FollowCallBack.
	 */
	private CallBack createCallBack(int type, User user) {
		CallBack callBack = new FollowCallBack(NewFriendAdapter.this, type, user);
		return callBack;
	}

}
