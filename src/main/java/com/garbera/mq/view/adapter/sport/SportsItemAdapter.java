/*
 * Shows search results for Sport entries in item_sport_record rows, with the name highlighted by
 * the keyword. The value column shows the plain calory. When a time is set, it shows the calories
 * burned instead, as a pink number followed by a gray unit. The action button goes to a listener
 * class, which opens the hour-and-minute time dialog through showTimePickerFor.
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
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.SportsItemClickListener;
import unnamed.SportsItemTimeCallback;
import unnamed.SportsItemViewHolder;

public class SportsItemAdapter extends ArrayAdapter<Sport> {

	private final LayoutInflater inflater;
	/**
	 * Null until setKeyword is called; it is read at each bind, so rows already shown change only
	 * when they are drawn again.
	 */
	private String keyword;
	private Context context;
	
	public static void showTimePickerFor(SportsItemAdapter adapter, Sport item) {
		adapter.showTimeDialog(item);
	}
	public SportsItemAdapter(Context context, int viewResourceId,
			ArrayList<Sport> items) {
		super(context, viewResourceId, items);
		this.context = context;
		
		
		inflater = (LayoutInflater) context.getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sport_record,
					null);
		}
		
		SportsItemViewHolder hoder = (SportsItemViewHolder) convertView.getTag(R.id.tag_first);
		
		if (hoder == null) {
			hoder = new SportsItemViewHolder(this, convertView);
		}
		
		final Sport item = getItem(position);

			hoder.nameView.setText(UIUtils.getHighLightString(item.getName(), keyword,context));
		// This plain calory text is overwritten below whenever the item has a time.
		hoder.valueView.setText(NumUntils.subZeroAndDot(String.valueOf(item.getCalory())));
		
		{
			//动态拼消耗热量
			if(item.getTime() != null){
				DecimalFormat   fnum  =   new DecimalFormat("0.00");
				float  hehe  =  item.getTime();
				// A null calory counts as 0.
				String calorystr = item.getCalory()==null?"0":item.getCalory();
				float  hehe1  = Float.valueOf(calorystr);
				// The result is rounded to two decimals, so 7 minutes at "95" gives 11.0833… and
				// the text "11.08".
				String value = fnum.format(hehe1*hehe/60);
				value = NumUntils.subZeroAndDot(value) + "千卡";
				// The split is the length of the same formatted number, so the unit span always
				// starts right after the digits, whatever their count.
				int positionSplit = NumUntils.subZeroAndDot(fnum.format(hehe1*hehe/60)).length();
				SpannableStringBuilder ssb = new SpannableStringBuilder(value);
				ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_pink));
				ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_title_text_66));
				ssb.setSpan(fcs1, 0, positionSplit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(fcs2, positionSplit, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				hoder.valueView.setText(ssb);
			}
		}


		// The listener is set on every bind so a recycled row acts on its current sport.
		hoder.actionButton.setOnClickListener(
				new SportsItemClickListener(this, item)
		);
		return convertView;
	}
	
	/**
	 * 显示时间dialog
	 * @param item
	 */
	private void showTimeDialog(final Sport item) {
        final BottomWheelDialog dialog = new BottomWheelDialog(this.context, 2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setDialogCallBack(new SportsItemTimeCallback(this, item));

        List<WheelItem> data1 = dialog.getDataList4Numeric(0, 23, "%s小时");
        dialog.setFirstWheel(dialog.new WheelParam(data1, false));
        // The wheels start at the index for 0 hours and 30 minutes, not at the item's stored time.
        dialog.setFirstCurIndex(dialog.getFirstWheelCurIndex(0));

        List<WheelItem> data2 = dialog.getDataList4Numeric(0, 59, "%s分钟");
        dialog.setSecondWheel(dialog.new WheelParam(data2, false));
        dialog.setSecondCurIndex(dialog.getSecondWheelCurIndex(30));


        dialog.show();
	}
}
