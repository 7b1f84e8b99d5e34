/*
 * Shows the users someone follows, with avatar, nickname and an unfollow action. The footer
 * holding that action is visible only when a signed-in user views a list whose userId equals
 * MqHelper.getUserId. Unfollowing goes through static helpers: UnfollowClickListener and
 * FollowCallback receive this adapter and use them to reach the context, the dialog slot, the user
 * list and sendUnfollow, which posts the request through FollowNet.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.widget.dialog.MqDialog;

import java.util.ArrayList;

import unnamed.FollowCallback;
import unnamed.FollowViewHolder;
import unnamed.UnfollowClickListener;

public class FollowAdapter extends ArrayAdapter<User> {

	private final LayoutInflater inflater;
	private ArrayList<User> users;
	private FollowViewHolder holder;
	private Context context;
	private MqDialog dialog;
	private String userId;

	public static Context getAdapterContext(FollowAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Stores the dialog on the adapter and returns the same instance, so it can be assigned and
	 * used in one expression.
	 */
	public static MqDialog setDialog(FollowAdapter adapter, MqDialog dialog) {
		adapter.dialog = dialog;
		return dialog;
	}

	public static void unfollowUser(FollowAdapter adapter, User user) {
		adapter.sendUnfollow(user);
	}

	public static MqDialog getDialog(FollowAdapter adapter) {
		return adapter.dialog;
	}

	public static ArrayList<User> getUsers(FollowAdapter adapter) {
		return adapter.users;
	}

	public FollowAdapter(Context context, int resource, ArrayList<User> objects, String userId) {
		super(context, resource, objects);
		users = objects;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.userId = userId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_follow_listview, null);
		}
		holder = (FollowViewHolder) convertView.getTag(R.id.view_holder);
		if(holder == null){
			holder = new FollowViewHolder(this, convertView);
			convertView.setTag(R.id.view_holder, holder);
		}

		User user = getItem(position);
		if(user.getIcon() != null){
			user.setIcon(ParserUtils.toUTF(user.getIcon()));
		}
		ImageLoaderManager.getInstance().disPlayUserIconImage(FollowViewHolder.getAvatarView(holder), user.getIcon());
		if(user.getNickname() != null){
			FollowViewHolder.getSubtitleView(holder).setText(user.getNickname());
		} else {
			FollowViewHolder.getSubtitleView(holder).setText("[该用户还未设置昵称]");
		}

		// A new listener is made on each bind with the current position, so recycled rows act on
		// the right user.
		FollowViewHolder.getActionView(holder).setOnClickListener(new UnfollowClickListener(this, position));

		// A token and a user must both be present before getUserId is compared; otherwise the
		// footer is hidden.
		if(MqHelper.hasToken() && MqHelper.hasUser()){
			if(MqHelper.getUserId().equals(userId)){
				FollowViewHolder.getFooterLayout(holder).setVisibility(View.VISIBLE);
			} else {
				FollowViewHolder.getFooterLayout(holder).setVisibility(View.GONE);
			}
		} else {
			FollowViewHolder.getFooterLayout(holder).setVisibility(View.GONE);
		}

		// The last row's badge padding is set to zero; other rows are not touched here.
		if(position == users.size() - 1){
			FollowViewHolder.getBadgeView(holder).setPadding(0, 0, 0, 0);
		}

		return convertView;
	}

	private void sendUnfollow(User user) {
		// Builds a body of the form {"users": [id]} holding the single user's id.
		JsonObject input = new JsonObject();
		JsonPrimitive idElement =new JsonPrimitive(user.get_id());
		JsonArray strArr=new JsonArray();
		strArr.add(idElement);
		input.add("users",strArr);

		// The callback is given status 1 together with the user being unfollowed.
		FollowNet.getInstance().unFollow(input, createUnfollowCallBack(1, user));
	}

	private CallBack createUnfollowCallBack(final int status, final User user) {
		return new FollowCallback(this, status, user);
	}

}
