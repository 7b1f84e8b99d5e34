/*
 * Opens a bottom wheel dialog for choosing a sport duration in hours and minutes, preset from the
 * sport's stored time. The chosen duration is handed to DurationDialogCallBack.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog;

import java.util.List;

public class SportsDetailDurationClickListener implements View.OnClickListener {
	final SportsDetailActivity activity;

	public SportsDetailDurationClickListener(SportsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BottomWheelDialog dialog = new BottomWheelDialog(this.activity, 2);
		dialog.requestWindowFeature(1);
		dialog.setDialogCallBack(new DurationDialogCallBack(this));

		// A stored time of zero or less falls back to 30 minutes. Otherwise the time is split into
		// hours and minutes; for example, 95 becomes 1 hour on the first wheel and 35 minutes on
		// the second.
		int duration = 30;
		if (SportsDetailActivity.getSport(this.activity).getTime().intValue() > 0) {
			duration = SportsDetailActivity.getSport(this.activity)
					.getTime();
		}
		int hour = duration / 60;
		int minute = duration % 60;
		List<BottomWheelDialog.WheelItem> list = dialog.getDataList4Numeric(0,
				23, "%s小时");
		dialog.setFirstWheel(dialog.new WheelParam(list, false));
		dialog.setFirstCurIndex(dialog.getFirstWheelCurIndex(hour));

		List<BottomWheelDialog.WheelItem> list1 = dialog.getDataList4Numeric(
				0, 59, "%s分钟");
		dialog.setSecondWheel(dialog.new WheelParam(list1, false));
		dialog.setSecondCurIndex(dialog.getSecondWheelCurIndex(minute));

		dialog.show();
	}
}
