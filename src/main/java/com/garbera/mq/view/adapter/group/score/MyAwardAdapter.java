/*
 * Renders ExchangeProduct items as award rows. getView inflates lv_item_award only when no
 * recycled view is offered and keeps an AwardViewHolder as its tag. It then fills the name, score,
 * date, thumbnail and status from the product at that position. setStatusText maps the integer
 * status to a fixed label and text colour.
 */
package com.garbera.mq.view.adapter.group.score;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ExchangeProduct;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.AwardViewHolder;

public class MyAwardAdapter extends ArrayAdapter<ExchangeProduct> {
	private LayoutInflater inflater;

	public MyAwardAdapter(Context context, int resource,
			ArrayList<ExchangeProduct> objects) {
		super(context, resource, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AwardViewHolder awardViewHolder;
		if (convertView == null) {
			awardViewHolder = new AwardViewHolder(this);
			convertView = inflater.inflate(R.layout.lv_item_award, null);
			awardViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlAward);
			awardViewHolder.thumbnailView = (ImageView) convertView
					.findViewById(R.id.ivAward);
			awardViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvAwardName);
			awardViewHolder.dateView = (TextView) convertView.findViewById(R.id.tvAwardTime);
			awardViewHolder.scoreView = (TextView) convertView
					.findViewById(R.id.tvAwardScore);
			awardViewHolder.labelView = (TextView) convertView
					.findViewById(R.id.tvAwardLabel);
			awardViewHolder.statusView = (TextView) convertView
			        .findViewById(R.id.tvAwardStatus);
			awardViewHolder.dividerView = convertView.findViewById(R.id.viewAwardLine);
			convertView.setTag(awardViewHolder);
		} else {
			awardViewHolder = (AwardViewHolder) convertView.getTag();
		}

		// The divider shows under every row except the last; with 5 items, positions 0 to 3 show
		// it and position 4 hides it.
		if (position < getCount() - 1) {
            awardViewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            awardViewHolder.dividerView.setVisibility(View.GONE);
        }
		
		ExchangeProduct product = getItem(position);
		// A null name becomes an empty string, so a recycled view's previous title is cleared.
		String title = product.getName() != null ? product.getName() : "";
		awardViewHolder.nameView.setText(title);
		// The value is turned into a String before setText, so a number is shown as text rather
		// than looked up as a resource id.
		String score = product.getUseScore() + "";
		awardViewHolder.scoreView.setText(score);
		
		String date = TimeUtils.dateParseString(product.getCreated_at());
		awardViewHolder.dateView.setText(date);
		
		if(product.getType()==3){
			ImageLoaderManager.getInstance().disPlayImage(awardViewHolder.thumbnailView, "drawable://" + R.drawable.award_virtual);
		}else{
			ImageLoaderManager.getInstance().disPlayImage(awardViewHolder.thumbnailView, product.getThumbnail());
		}
		int status = product.getStatus();
		setStatusText(awardViewHolder.statusView, status);
		
		return convertView;
	}

    private void setStatusText(TextView statusView, int status) {
        // The grey default is set first on every call because only status 0 sets its own colour,
        // and a recycled view may still hold it.
        statusView.setTextColor(Color.rgb(102, 102, 102));
        // A status outside 0 to 4 matches no case and leaves whatever label the recycled view last
        // showed.
        switch (status) {
        case 0:
            statusView.setText("未填写收货信息");
            statusView.setTextColor(Color.rgb(255, 64, 124));
            break;
        case 1:
            statusView.setText("未发货");
            break;
        case 2:
            statusView.setText("订单已取消");
            break;
        case 3:
            statusView.setText("已发货");
            break;
        case 4:
            statusView.setText("订单已取消");
            break;
        }
                
    }
}
