/*
 * Shows a list of users with avatar and nickname, using a placeholder text when the nickname is
 * null. Icon URLs pass through ParserUtils.toUTF and are written back into the User before
 * loading. The badge view's layout padding is captured once from the first holder and reapplied to
 * every row except the last, which gets zero padding.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.ParserUtils;

import java.util.ArrayList;

import unnamed.FansViewHolder;

public class FansAdapter extends ArrayAdapter<User> {

	private final LayoutInflater inflater;
	private ArrayList<User> users;
	private FansViewHolder holder;
	/**
	 * Left, top, right and bottom padding read from the first badge view, shared across all rows.
	 */
	private int[] badgePadding;

	public FansAdapter(Context context, int resource, ArrayList<User> objects) {
		super(context, resource, objects);
		users = objects;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_fans_listview, null);
		}
		// holder is a field reassigned on every getView call, so it refers only to the row
		// currently being bound.
		holder = (FansViewHolder) convertView.getTag(R.id.view_holder);
		if(holder == null){
			holder = new FansViewHolder(this, convertView);
			convertView.setTag(R.id.view_holder, holder);
			if(badgePadding == null){
				View badge = FansViewHolder.getBadgeView(holder);
				badgePadding = new int[]{badge.getPaddingLeft(), badge.getPaddingTop(),
						badge.getPaddingRight(), badge.getPaddingBottom()};
			}
		}

		User user = getItem(position);
		if(user.getIcon() != null){
			// The converted string replaces the User's icon, so the change stays in the list item.
			user.setIcon(ParserUtils.toUTF(user.getIcon()));
		}
		ImageLoaderManager.getInstance().disPlayUserIconImage(FansViewHolder.getAvatarView(holder), user.getIcon());
		if(user.getNickname() != null){
			FansViewHolder.getNameView(holder).setText(user.getNickname());
		} else {
			FansViewHolder.getNameView(holder).setText("[该用户还未设置昵称]");
		}

		// Only the last row clears the badge padding to zero; other rows get the layout's padding.
		if(position == users.size() - 1){
			FansViewHolder.getBadgeView(holder).setPadding(0, 0, 0, 0);
		} else if(badgePadding != null){
			FansViewHolder.getBadgeView(holder).setPadding(badgePadding[0], badgePadding[1],
					badgePadding[2], badgePadding[3]);
		}

		return convertView;
	}
}
