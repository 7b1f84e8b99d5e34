/*
 * Opens the diary detail screen for the diary inside one feed item when its record is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class DiaryRecordClickListener implements View.OnClickListener {

	final Dynamic dynamic;
	final DynamicAdapter adapter;
	public DiaryRecordClickListener( DynamicAdapter adapter, Dynamic dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The id is read through dynamic.getDiary(), so if getDiary() returns null this line
		// throws and no screen opens.
		intent.putExtra("dynamic_id", dynamic.getDiary().get_id());
		intent.setClass(DynamicAdapter.getContext(adapter), DiaryDetailActivity.class);
		DynamicAdapter.getContext(adapter).startActivity(intent);
	}
}
