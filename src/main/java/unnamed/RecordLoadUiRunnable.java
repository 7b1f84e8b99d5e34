package unnamed;

class RecordLoadUiRunnable implements Runnable {

	final RecordLoadThread thread;
	RecordLoadUiRunnable(RecordLoadThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
        // Runs on the UI thread after the load and hands the same date and page view back to
        // loadDayRecords.
        thread.activity.loadDayRecords(thread.dateKey, thread.dayView);
	}

}
