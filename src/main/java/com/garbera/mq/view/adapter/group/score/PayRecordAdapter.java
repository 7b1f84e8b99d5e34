/*
 * Binds a PayRecordEntity list that is passed in and read directly by index, so getCount and
 * getView see its current contents. Each row shows the name, with a leading icon for type 101,
 * along with the score string and a formatted date. Any of these fields is hidden when it is empty
 * or, for the date, zero.
 */
package com.garbera.mq.view.adapter.group.score;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.PayRecordEntity;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;

import java.util.List;

import unnamed.PayRecordViewHolder;

public class PayRecordAdapter extends BaseAdapter {

	private Context context;
	private List<PayRecordEntity> entities;
	private Drawable drawable;

	public PayRecordAdapter(Context context, List<PayRecordEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;

		// Explicit bounds are needed because setCompoundDrawables draws nothing for a drawable
		// whose bounds are empty.
		drawable = this.context.getResources().getDrawable(
				R.drawable.score_completed);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PayRecordViewHolder holder;
		if (convertView == null) {
			holder = new PayRecordViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_pay_record, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvPayRecodeTitle);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvPayRecodeTime);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tvPayRecodeAmount);
			holder.dividerView = convertView.findViewById(R.id.viewPayRecodeLine);

			
			convertView.setTag(holder);
		} else {
			holder = (PayRecordViewHolder) convertView.getTag();
		}

		// Here the divider is hidden on the first row and shown on every later one.
		if (position == 0) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		PayRecordEntity entity = entities.get(position);
		if(!StringUtil.isNullOrEmpty(entity.getName())){
			if (entity.getType() == 101) {
				// The icon is reloaded and given bounds again on each type 101 row, replacing the
				// instance set up in the constructor.
				drawable = context.getResources().getDrawable(
						R.drawable.score_completed);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.titleView.setCompoundDrawables(drawable, null, null, null);

			} else {
				// Clearing the compound drawables matters for a recycled row that last showed a
				// type 101 entry.
				holder.titleView.setCompoundDrawables(null, null, null, null);
			}
			holder.titleView.setText(entity.getName());
			holder.titleView.setVisibility(View.VISIBLE);
		}else{
			
			holder.titleView.setVisibility(View.GONE);
		}
		
		
		// The view cached as timeView shows the score string, and amountView below shows the date.
		if(!StringUtil.isNullOrEmpty(entity.getScore())){
			
			holder.timeView.setText(entity.getScore());
			holder.timeView.setVisibility(View.VISIBLE);
		}else{
			holder.timeView.setVisibility(View.GONE);
			
		}
		
		
		// A date of 0 is treated as absent and hides the field.
		if (entity.getDate() != 0) {
			holder.amountView.setText(TimeUtils.dateParseString(entity.getDate()));
			holder.amountView.setVisibility(View.VISIBLE);
		}else{
			holder.amountView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
