/*
 * Lists food or sport records as one-line rows whose text is the item name, then its calorie
 * number in color, then the "千卡" suffix. The type given at construction decides how items are
 * read: 4 treats them as PendingSport, any other value as PendingFood. setItemSize caps how many
 * rows are shown. The first row hides the avatar image and the last shown row hides the type
 * image.
 */
package com.garbera.mq.view.adapter.food;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;

import java.util.List;

import unnamed.ShareFoodViewHolder;

public class ShareFoodListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Raw list whose element type must match type; getView casts each element, so a mismatch fails
	 * with a ClassCastException when the row is bound.
	 */
	private List items;

	private int type;
	
	/**
	 * Starts at 0, so getCount returns 0 until setItemSize is called.
	 */
	private int itemSize;
	
	public ShareFoodListAdapter(Context context, int type, List items) {
		super();
		this.context = context;
		this.type = type;
		this.items = items;
	}
	
	public void setItemSize(int itemSize){
		this.itemSize = itemSize;
	}

	@Override
	public int getCount() {
		// Returns the smaller of the list size and the cap, e.g. 8 items with a cap of 5 give 5
		// rows.
		return items.size()>itemSize?itemSize:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareFoodViewHolder holder;
		if (convertView == null) {
			holder = new ShareFoodViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_friend_avatar_num, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.item_name_text);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.item_check_image);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.item_type_image);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.item_avatar_image);

			convertView.setTag(holder);
		} else {
			holder = (ShareFoodViewHolder) convertView.getTag();
		}

		// Both visibility states are set on each bind because a reused view keeps whichever state
		// was set last.
		if (position == 0) {
			holder.avatarImage.setVisibility(View.INVISIBLE);
		} else {
			holder.avatarImage.setVisibility(View.VISIBLE);
		}

		// Compares with getCount, so when the cap applies, the last shown row hides the type image
		// rather than the last list item.
		if (position == getCount() - 1) {
			holder.typeIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.typeIcon.setVisibility(View.VISIBLE);
		}

		if (type == 4) {
			PendingSport sport = (PendingSport) getItem(position);
			
			// A missing amount is computed as ceil(calory * time / 60) and stored on the sport
			// object, so later binds reuse it; e.g. calory 300 and time 30 give 150, and calory
			// 7.5 and time 20 give 2.5, rounded up to 3.
			if(sport.getAmountOfExercise()==null){
				Float weight = Float.valueOf(sport.getCalory());
				int time = sport.getTime();
				int ceil = (int) Math.ceil(weight * time / 60);
				sport.setAmountOfExercise(ceil);
			}
			
			String calValue = sport.getAmountOfExercise()+"";
			// Same cut as the food branch: more than five characters keep the first four plus
			// "...".
			if (calValue.length() > 5) {
				calValue = calValue.substring(0, 4) + "...";
			}

			holder.nameText.setText(getSpannableString(sport.getName(),
					calValue, "千卡"));
		} else {
			PendingFood item = (PendingFood) getItem(position);

			String calValue = "" + (int) Math.ceil(item
					.getTakeInCalory().intValue());
			if (calValue.length() > 5) {
				calValue = calValue.substring(0, 4) + "...";
			}

			holder.nameText.setText(getSpannableString(item.getName(),
					calValue, "千卡"));
		}

		return convertView;
	}

	/**
	 * Only the number part is colored: for "Rice", "150" and "千卡" the span covers characters 4 to
	 * 7.
	 */
	public SpannableString getSpannableString(String foodName,
			String calorieName, String calorie) {
		String content = foodName + calorieName + calorie;
		SpannableString spanString = new SpannableString(content);
		spanString.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.cl_fd9455)), foodName.length(), foodName
				.length()
				+ calorieName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanString;

	}

}
