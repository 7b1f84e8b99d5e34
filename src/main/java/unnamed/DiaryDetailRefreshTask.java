/*
 * Refreshes diary replies from the present moment by resetting the begin-reply-time cursor to now
 * and then loading ten replies.
 */
package unnamed;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryDetailRefreshTask implements Runnable {

	final DiaryDetailActivity activity;
	
	public DiaryDetailRefreshTask(DiaryDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		DiaryDetailActivity.setBeginReplyTime(activity, System.currentTimeMillis());
		DiaryDetailActivity.loadRepliesBySize(activity, 10, 1);
	}
}
