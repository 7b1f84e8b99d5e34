/*
 * Lists SportHistory records in swipeable item_sport_record_history rows, built by generateView
 * and filled by fillValues for BaseSwipeAdapter. A row shows the name, the calories worked out
 * from the minutes and cut short when long, and the minutes. It wires the action button, the
 * delete area and the item click, sets swiping from the swipeable flag, and closes the row. The
 * time dialog starts at the item's own hours and minutes. The listener classes reach the delete
 * callback, the context and the dialog through the static accessors.
 */
package com.garbera.mq.view.adapter.sport;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SportHistorySwipeListener;
import unnamed.SportHistoryClickListener;
import unnamed.SportHistorySwipeDeleteListener;
import unnamed.SportHistoryTimeCallback;
import unnamed.SportHistoryViewHolder;

public class SportHistoryItemAdapter extends BaseSwipeAdapter {

	private final LayoutInflater inflater;

	/**
	 * This is the caller's list, stored without a copy and read directly by getCount and getItem.
	 */
	private ArrayList<SportHistory> items;
	private deleteRecordSport deleteListener;
	/**
	 * False until setSwipeable(true), and the new value applies to a row only at its next bind.
	 */
	private boolean swipeable;
	private Context context;

	public static deleteRecordSport getDeleteListener(SportHistoryItemAdapter adapter) {
		return adapter.deleteListener;
	}

	public static Context getAdapterContext(SportHistoryItemAdapter adapter) {
		return adapter.context;
	}

	public static void showTimePickerFor(SportHistoryItemAdapter adapter, SportHistory item) {
		adapter.showTimeDialog(item);
	}

	public SportHistoryItemAdapter(final Context context, ArrayList<SportHistory> items) {
		super();
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup viewGroup) {
		return inflater.inflate(R.layout.item_sport_record_history, null);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sport_record_history, null);
		}

		
		SportHistoryViewHolder holder = (SportHistoryViewHolder) convertView.getTag(R.id.tag_first);
		
		if (holder == null) {
			holder = new SportHistoryViewHolder(this, convertView);
			holder.swipeLayout.addSwipeListener(
					new SportHistorySwipeListener(this)
			);
		}
		
		final SportHistory item = getItem(position);
		
		holder.titleView.setText(item.getName());
		String calorycal = item.getCalory();
		// Calories are ceil(minutes × calory / 60); 90 minutes at "400" gives 600. Unlike the
		// custom-sport adapter, nothing defaults a missing time, so a null time fails when it is
		// unboxed.
		int calory = (int) Math.ceil(item.getTime()*Float.valueOf(calorycal)/60);
		calorycal = calory + "";
        // long values are shortened with an ellipsis
        if(calorycal.length()>5){
            // A value longer than 5 digits keeps its first 4, so 123456 becomes "1234...".
            calorycal = calorycal.substring(0, 4) + "...";
        }
		String value = calorycal + "千卡";
		// The split sits before the two-character unit, so an ellipsis stays in the yellow number
		// span: "1234...千卡" splits at 7.
		int positionSplit = value.length()-2;
		SpannableStringBuilder ssb = new SpannableStringBuilder(value);
			ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_yellow));
			ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_gray90));
		ssb.setSpan(fcs1, 0, positionSplit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(fcs2, positionSplit, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.unitView.setText(ssb);
        holder.timeView.setText(item.getTime() + "分钟");

		// The action button's listener also gets the row's holder.
		holder.actionButton.setOnClickListener(
				createDeleteClickListener(holder, item)
		);
		holder.swipeLayout.setOnItemClickListener(onItemClickListener);
		// The swipe layout gets the one-based index, so position 0 becomes 1.
		holder.swipeLayout.setListItemIndex(position+1);
		
	    holder.deleteLayout.setOnClickListener(
	    		createSwipeClickListener(this,getItem(position),holder.swipeLayout)
	    );
		// The flag is applied on every bind because rows are recycled.
		if (swipeable) {
			holder.swipeLayout.setSwipeEnabled(true);
		} else {
			holder.swipeLayout.setSwipeEnabled(false);
		}
		// Each freshly bound row starts closed.
		closeItem(position);
		
	}

	private View.OnClickListener createDeleteClickListener(SportHistoryViewHolder holder, SportHistory item) {
		return new SportHistoryClickListener(this, holder, item);
	}

	private View.OnClickListener createSwipeClickListener(SportHistoryItemAdapter adapter, SportHistory item,
			SwipeLayout swipeLayout) {
		// The adapter parameter is not used; this adapter is passed on.
		return new SportHistorySwipeDeleteListener(this, item, swipeLayout);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SportHistory getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when the list changes.
		return position;
	}

	public void setDeleteRecordSport(deleteRecordSport callBack) {
		this.deleteListener = callBack;
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

    private void showTimeDialog(final SportHistory item) {
        final BottomWheelDialog dialog = new BottomWheelDialog(this.context, 2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setDialogCallBack(new SportHistoryTimeCallback(this, item));

        int  time = item.getTime();
        // The stored minutes are split for the two wheels, so 135 becomes 2 hours and 15 minutes;
        // the hour wheel only lists 0 to 23.
        int h = time/60;
        int m = time%60;
        List<WheelItem> data1 = dialog.getDataList4Numeric(0, 23, "%s小时");
        dialog.setFirstWheel(dialog.new WheelParam(data1, false));
        dialog.setFirstCurIndex(dialog.getFirstWheelCurIndex(h));

        List<WheelItem> data2 = dialog.getDataList4Numeric(0, 59, "%s分钟");
        dialog.setSecondWheel(dialog.new WheelParam(data2, false));
        dialog.setSecondCurIndex(dialog.getSecondWheelCurIndex(m));


        dialog.show();
    }

    /**
     * Set through setDeleteRecordSport; the delete listener class reaches it through
     * getDeleteListener.
     */
    public interface deleteRecordSport {
        void delete(SportHistory sportHistory);
    }
}
