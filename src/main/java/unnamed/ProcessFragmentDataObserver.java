/*
 * Data observer that, on each change of the data it watches, has the ProcessFragment recount and
 * repost its process rows.
 */
package unnamed;

import android.database.DataSetObserver;

import com.garbera.mq.view.fragment.mission.ProcessFragment;

public class ProcessFragmentDataObserver extends DataSetObserver {
	final ProcessFragment fragment;

	public ProcessFragmentDataObserver(ProcessFragment processfragment) {
		super();
		fragment = processfragment;
	}

	public void onChanged() {
		super.onChanged();
		// The recount runs after the base onChanged, once for each change notification.
		ProcessFragment.doUpdateCountAndPost(fragment);
	}
}
