/*
 * Binds RecommendUser items to rows of R.layout.item_recommend_user. Each row shows an avatar,
 * expert badge, nickname, idol and fan counts, and three follow-state buttons, of which at most
 * one is visible. Listeners and a callback built with this adapter reach its private members
 * through the static accessors. followUser and unfollowUser send a follow or unfollow request
 * through FollowNet, each with a RecommendUserFollowCallBack carrying the status to reach, 1 or 0.
 * All buttons are hidden on the signed-in user's own entry.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.StringUtil;

import java.util.ArrayList;

import unnamed.RecommendUserActionClickListener;
import unnamed.RecommendUserDetailClickListener;
import unnamed.RecommendUserFollowCallBack;
import unnamed.RecommendUserFollowClickListener;
import unnamed.RecommendUserViewHolder;

public class RecommendUserAdapter extends ArrayAdapter<RecommendUser>{

	/**
	 * Holds the application context rather than the one passed in, so the adapter keeps no
	 * activity reference. Rows are inflated with it as well, so they take the application theme.
	 */
	private Context context;

	// Accessors used by the click listeners and callback in the unnamed package.
	public static Context contextOf(RecommendUserAdapter adapter) {
		return adapter.context;
	}

	public static void followUser(RecommendUserAdapter adapter, RecommendUser user) {
		adapter.follow3(user);
	}

	public static void unfollowUser(RecommendUserAdapter adapter, RecommendUser user) {
		adapter.unfollow(user);
	}
	
	public RecommendUserAdapter(Context context, int textViewResourceId, ArrayList<RecommendUser> objects) {
		super(context, textViewResourceId, objects);
		this.context = context.getApplicationContext();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendUserViewHolder viewHolder = null;
		if (convertView == null) {
            viewHolder = new RecommendUserViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_user, null);
            viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.recommenduser_icon);
            viewHolder.expertView = (ImageView)convertView.findViewById(R.id.img_badge);
            viewHolder.nicknameView = (TextView)convertView.findViewById(R.id.recommenduser_name);
            viewHolder.idolsCountView = (TextView)convertView.findViewById(R.id.focus_text);
            viewHolder.fansCountView = (TextView)convertView.findViewById(R.id.fans_text);
            viewHolder.followView = (ImageView)convertView.findViewById(R.id.btn_attention);
            viewHolder.eachOtherView = (ImageView)convertView.findViewById(R.id.btn_each_add);

            viewHolder.followedView = (ImageView)convertView.findViewById(R.id.btn_attented);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendUserViewHolder) convertView.getTag();
        }
		
		RecommendUser user = getItem(position);
        // With a null profile, the avatar, nickname and badge keep what the recycled row showed.
        // Inside a profile, a null icon or nickname also leaves the old value. An expert value of
        // 0 hides the badge and any other value shows it.
        if (user.getProfile() != null) {
            if (user.getProfile().getIcon() != null) {
            	ImageLoaderManager.getInstance().disPlayUserIconImage(viewHolder.avatarView, user.getProfile().getIcon());
            }
            if (user.getProfile().getNickname() != null) {
                viewHolder.nicknameView.setText(user.getProfile().getNickname());
            }
            if (user.getProfile().getExpert() == 0) {
                viewHolder.expertView.setVisibility(View.GONE);
            } else {
                viewHolder.expertView.setVisibility(View.VISIBLE);
            }
        }

        // Prefixing an empty string makes the argument a String whatever setreplynum returns.
        viewHolder.idolsCountView.setText("" + StringUtil.setreplynum(user.getIdols()));
        viewHolder.fansCountView.setText("" + StringUtil.setreplynum(user.getFans()));

        //判断是否是自己
        if (!MqHelper.hasToken() || MqHelper.getUserId().equals("") || !user.get_id().equals(MqHelper.getUserId())) {
        	// isFollow 0 shows only followView, 1 only followedView, and any other value only
        	// eachOtherView.
        	if(user.getIsFollow()==0)
        	{
        		//关注
                viewHolder.followView.setVisibility(View.VISIBLE);
                viewHolder.eachOtherView.setVisibility(View.GONE);
                viewHolder.followedView.setVisibility(View.GONE);
        	}
        	else if(user.getIsFollow()==1)
        	{
        		//已关注
                viewHolder.followView.setVisibility(View.GONE);
                viewHolder.eachOtherView.setVisibility(View.GONE);
                viewHolder.followedView.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		//相互关注
                viewHolder.followView.setVisibility(View.GONE);
                viewHolder.followedView.setVisibility(View.GONE);
                viewHolder.eachOtherView.setVisibility(View.VISIBLE);
        	}
        } else {
            viewHolder.followView.setVisibility(View.GONE);
            viewHolder.eachOtherView.setVisibility(View.GONE);
            viewHolder.followedView.setVisibility(View.GONE);
        }

        // Listeners are recreated on every bind with the current position, replacing those set for
        // the row's previous item.
        viewHolder.followView.setOnClickListener(new RecommendUserDetailClickListener(this, position));
        viewHolder.followedView.setOnClickListener(new RecommendUserActionClickListener(this, position));
        viewHolder.eachOtherView.setOnClickListener(new RecommendUserFollowClickListener(this, position));
		return convertView;
	}


    /**
     * Builds a body of the form {"users": [id]} holding only this user's id and sends it as a
     * follow request; the callback gets target status 1.
     */
    private void follow3(RecommendUser user) {
        JsonObject object = new JsonObject();
        JsonPrimitive userElement = new JsonPrimitive(user.get_id());
        JsonArray userArr = new JsonArray();
        userArr.add(userElement);
        object.add("users", userArr);

        FollowNet.getInstance().follow(object, createCallBack(1,
                user));
    }

    /**
     * Sends the same body as follow3, but as an unfollow request with target status 0.
     */
    private void unfollow(RecommendUser user) {
        JsonObject object = new JsonObject();
        JsonPrimitive userElement = new JsonPrimitive(user.get_id());
        JsonArray userArr = new JsonArray();
        userArr.add(userElement);
        object.add("users", userArr);

        FollowNet.getInstance().unFollow(object, createCallBack(0,
                user));
    }

    /**
     * Wraps the target status and the user, together with this adapter, in a
     * RecommendUserFollowCallBack.
     */
    private CallBack createCallBack(final int toStatus, final RecommendUser user) {

        return new RecommendUserFollowCallBack(this, toStatus, user);
    }
}
