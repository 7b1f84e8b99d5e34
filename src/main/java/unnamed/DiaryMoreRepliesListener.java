/*
 * Opens the diary detail screen for one diary when its more-replies control is tapped, sending
 * only that diary's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class DiaryMoreRepliesListener implements View.OnClickListener {

    final DynamicDiary diary;
    final DynamicAdapter adapter;

    public DiaryMoreRepliesListener(DynamicAdapter adapter, DynamicDiary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The id travels under "dynamic_id". The intent's target and startActivity both use the
		// adapter's context, so that context must exist when the click arrives.
		intent.putExtra("dynamic_id", diary.get_id());
		intent.setClass(DynamicAdapter.getContext(adapter), DiaryDetailActivity.class);
		DynamicAdapter.getContext(adapter).startActivity(intent);
	}
}
