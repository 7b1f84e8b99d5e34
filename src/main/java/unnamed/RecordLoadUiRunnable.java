package unnamed;

import com.garbera.mq.view.activity.record.MyRecordActivity;

class RecordLoadUiRunnable implements Runnable {

	final RecordLoadThread thread;
	RecordLoadUiRunnable(RecordLoadThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
        // Runs on the UI thread after the load and binds the same date's cached records to its
        // page view.
        MyRecordActivity.bindDayView(thread.activity, thread.dateKey, thread.dayView);
	}

}
