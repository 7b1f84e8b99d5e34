/*
 * Acts on the choice made in the topic action dialog. The delete entry sends a delete request for
 * the saved item when the network is up and shows an error toast otherwise.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.toast.MqToast;

class DynamicDeleteDialogListener implements DialogInterface.OnClickListener {

	final TopicActionClickListener clickListener;
	DynamicDeleteDialogListener( TopicActionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog has a single entry, so only index 0 means delete, and other which values are
		// not dismissed here.
		if (which == 0) {
			if (NetUtils.isNetWork(DynamicAdapter.getContext(clickListener.adapter))) {
				// The type string is the fixed "4" here, not taken from the row's view type as in
				// the menu path.
				DynamicNet.getInstance().deleteDynamicById(clickListener.dynamic.get_id(), "4", new DynamicDeleteCallBack(this));
			} else {
				MqToast.makeText(DynamicAdapter.getContext(clickListener.adapter), R.string.toast_error_tip,
						Toast.LENGTH_SHORT).show();
			}
			DynamicAdapter.getSelectDialog(clickListener.adapter).dismiss();
		}
	}
}
