/*
 * Opens a two-wheel picker for the day's weight. It reads the stored weight string, splits it into
 * a whole part and a tenths digit, and builds a BottomWheelDialog titled with a relative day name
 * or a month-day fallback. The first wheel is then preset to the whole part and the second wheel
 * to the tenths digit before the picker is shown.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class EditWeightClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;
	EditWeightClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
		String weight;
		if(MyRecordAdpter.getMyWeight(owner.adapter)!=null)
			weight = MyRecordAdpter.getMyWeight(owner.adapter).getWeight();
		else
			weight = null;
		// Formatting and parsing back through yyyy-MM-dd drops the time of day from the adapter's
		// date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date= sdf.format(MyRecordAdpter.getDate(owner.adapter));
		// 50 is used when no weight is stored or the weight string is empty.
		float wheel=50;
		if(!StringUtil.isNullOrEmpty(weight))
			wheel = Float.parseFloat(weight.contains("Kg") ? weight.replace("Kg", "") : weight);
		// For 62.5, integer is 62 and decimal is 625 - 620 = 5, which gives one digit for each
		// wheel.
		int integer = (int) Math.floor(wheel);
		int decimal = (int)((wheel*10)-(integer*10));
		MyRecordAdpter.setWheelDialog(owner.adapter, new BottomWheelDialog(MyRecordAdpter.getActivity(owner.adapter),2));
		MyRecordAdpter.getWheelDialog(owner.adapter).requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The callback is attached only when the adapter has one.
		if(owner.adapter.dialogCallBack!=null)
			MyRecordAdpter.getWheelDialog(owner.adapter).setDialogCallBack(owner.adapter.dialogCallBack);
		// The title stays empty if the date fails to parse.
		String title = "";
		try {
			final Date today = sdf.parse(date);
			title = TimeUtils.getDayAgo(today);
			// An empty relative-day name falls back to a month-day title.
			if (title.equals("")) {
				SimpleDateFormat titleSdf = new SimpleDateFormat("MM月dd日");
				title = titleSdf.format(today);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		MyRecordAdpter.getWheelDialog(owner.adapter).setTitleText(title);
		MyRecordAdpter.getWheelDialog(owner.adapter).setLeftBtnText("清空");
		// The first wheel lists 30 to 230 with no format, and its index is looked up from the
		// whole part.
		List<WheelItem> adapterList = MyRecordAdpter.getWheelDialog(owner.adapter).getDataList4Numeric(30, 230, null);
		WheelParam wheelParam=MyRecordAdpter.getWheelDialog(owner.adapter).new WheelParam(adapterList,false);
		MyRecordAdpter.getWheelDialog(owner.adapter).setFirstWheel(wheelParam);
		MyRecordAdpter.getWheelDialog(owner.adapter).setFirstCurIndex(MyRecordAdpter.getWheelDialog(owner.adapter).getFirstWheelCurIndex(integer));
		// The second wheel lists 0 to 9 formatted with a Kg suffix, and its index is looked up
		// from the tenths digit.
		List<WheelItem> adapterList2 = MyRecordAdpter.getWheelDialog(owner.adapter).getDataList4Numeric(0, 9, "%sKg");
		WheelParam wheelParam2=MyRecordAdpter.getWheelDialog(owner.adapter).new WheelParam(adapterList2,false);
		MyRecordAdpter.getWheelDialog(owner.adapter).setSecondWheel(wheelParam2);
		MyRecordAdpter.getWheelDialog(owner.adapter).setSecondCurIndex(MyRecordAdpter.getWheelDialog(owner.adapter).getSecondWheelCurIndex(decimal));
		MyRecordAdpter.getWheelDialog(owner.adapter).setTvBetweenWheelVisiable(true);
		MyRecordAdpter.getWheelDialog(owner.adapter).show();
	}
}
