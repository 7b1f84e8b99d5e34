/*
 * Lists stored User accounts in swipeable rows on top of BaseSwipeAdapter: generateView inflates a
 * row and fillValues binds it. Each row shows the nickname, a subtitle only for the account whose
 * id equals MqHelper.getUserId, and an icon for editors. Swiping is switched on or off for all
 * rows through setSwipeable, and each bind closes the row at that position. Static accessors let
 * separately declared listeners reach the user list and the activity.
 */
package com.garbera.mq.view.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

import unnamed.ChoiceAccountDeleteClickListener;
import unnamed.ChoiceAccountSwipeListener;
import unnamed.ChoiceAccountViewHolder;

public class ChoiceAccountIitemAdapter extends BaseSwipeAdapter {

    private List<User> users;
    private Activity activity;
    LayoutInflater inflater;
	private boolean swipeable;

    /**
     * Accessors for the listener classes, which receive this adapter rather than its fields.
     */
    public static List<User> getUsers(ChoiceAccountIitemAdapter adapter) {
        return adapter.users;
    }

    public static Activity getActivity(ChoiceAccountIitemAdapter adapter) {
        return adapter.activity;
    }

    public ChoiceAccountIitemAdapter(Activity activity, List<User> users) {
        super();
        this.users = users;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.list_item_swipelayout;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View v=inflater.inflate(R.layout.view_choice_account_list_item, null);

        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
    	if(convertView==null){
       		 convertView=inflater.inflate(R.layout.view_choice_account_list_item, null);
       	}

       	ChoiceAccountViewHolder holder;
       	// The swipe listener is attached only when no holder is found, so a tagged holder does not
       	// collect a second listener on the same swipe layout.
       	holder = (ChoiceAccountViewHolder) convertView.getTag();

        if (holder == null) {
			holder = new ChoiceAccountViewHolder(this, convertView);
			// add swipe listener
			holder.swipeLayout.addSwipeListener(new ChoiceAccountSwipeListener(this));
		}

        holder.titleView.setText(users.get(position).getNickname());
        if(users.get(position).get_id().equals(MqHelper.getUserId())){
        	holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
			holder.subtitleView.setVisibility(View.GONE);
		}
        // The index is offset by one, so position 0 becomes list item index 1.
        holder.swipeLayout.setListItemIndex(position + 1);
        holder.swipeLayout.setOnItemClickListener(onItemClickListener);
        // getIsEditor is a boxed Boolean; the null check treats a missing flag as not an editor.
        if(users.get(position).getIsEditor() != null && users.get(position).getIsEditor()){
        	holder.iconView.setVisibility(View.VISIBLE);
        }else{
			holder.iconView.setVisibility(View.GONE);
		}

         // The listener captures the position at bind time, and the next bind replaces it.
         holder.contentLayout.setOnClickListener(new ChoiceAccountDeleteClickListener(this, position));
         if(swipeable){
        	 holder.swipeLayout.setSwipeEnabled(true);
        } else {
			holder.swipeLayout.setSwipeEnabled(false);
		}

         // Closes the swipe state for this position on every bind.
         closeItem(position);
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

	/**
	 * Read only in fillValues, so rows already on screen keep the old setting until they are bound
	 * again.
	 */
	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}
}
