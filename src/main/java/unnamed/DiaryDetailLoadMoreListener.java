/*
 * Answers the reply list's load-more requests on the diary-detail screen. It clears the
 * loading-more flag and, unless a refresh is running, fetches one page of replies starting from
 * the begin-reply-time cursor that DiaryDetailCallBack sets.
 */
package unnamed;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class DiaryDetailLoadMoreListener implements OnMoreListener {
	
	final DiaryDetailActivity activity;
	
	public DiaryDetailLoadMoreListener(DiaryDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
			int currentItemPos) {
			DiaryDetailActivity.setLoadingMore(activity, false);
			if(!DiaryDetailActivity.isRefreshing(activity)){
				DiaryDetailActivity.loadRepliesByTime(activity, DiaryDetailActivity.getPageSize(activity), DiaryDetailActivity.getBeginReplyTime(activity), 1);
			}
	}
	
}
