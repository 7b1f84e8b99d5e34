/*
 * Installed as the sport screen's static save hook when the sport menu opens. On success it parses
 * the returned date string with the adapter's format and reloads the activity for that date.
 */
package unnamed;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

import java.text.ParseException;
import java.util.Date;

class DateSelectCallback implements ILocalCallback {
	final RecordMenuClickListener owner;

	DateSelectCallback(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSucceed(Object data) {
		applySelectedDate((String) data);
	}

	public void applySelectedDate(String data){
		try {
			Date d=MyRecordAdpter.getDateFormat(owner.adapter).parse(data);
			MyRecordAdpter.getActivity(owner.adapter).reInitData(d, owner.adapter);
			// If the saved date differs from the adapter's date string, a second reload runs for
			// the adapter's date.
			if (!data.equals(MyRecordAdpter.getDateString(owner.adapter))) {
				Date notifyDate=MyRecordAdpter.getDateFormat(owner.adapter).parse(MyRecordAdpter.getDateString(owner.adapter));
				MyRecordAdpter.getActivity(owner.adapter).reInitData(notifyDate, owner.adapter);
			}
		} catch (ParseException e) {
			// A string that doesn't parse is only logged, and any reload that has not run yet is
			// skipped.
			e.printStackTrace();
		}
	}

	/**
	 * Failure is ignored, and nothing is reloaded.
	 */
	@Override
	public void onFail(String msg) {

	}
}
