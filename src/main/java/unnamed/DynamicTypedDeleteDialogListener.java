/*
 * Handles the delete choice from the menu dialog. With a network, it maps the row's view type to
 * the type string sent with the delete request, and DynamicTypedDeleteCallBack completes the
 * removal on success.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.toast.MqToast;

class DynamicTypedDeleteDialogListener implements DialogInterface.OnClickListener {

	final DynamicMenuClickListener clickListener;
	
	DynamicTypedDeleteDialogListener( DynamicMenuClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			if (NetUtils.isNetWork(DynamicAdapter.getContext(clickListener.adapter))) {
				// the item view type (1, 2 or 5) is sent as the dynamic type; other types are not deleted
				int selection = 0;
				// Example: view type 2 sets selection to 2 and sends "2". View type 3 leaves
				// selection at 0, so no request goes out and no toast appears.
				if(clickListener.adapter.getItemViewType(clickListener.position) == 1) selection = 1;
				else if(clickListener.adapter.getItemViewType(clickListener.position) == 2) selection = 2;
				if(clickListener.adapter.getItemViewType(clickListener.position) == 5) selection = 5;
				if(selection != 0) {
					DynamicNet.getInstance().deleteDynamicById(clickListener.dynamic.get_id(), ""+selection, new DynamicTypedDeleteCallBack(this));
				}
			} else {
				MqToast.makeText(DynamicAdapter.getContext(clickListener.adapter), R.string.toast_error_tip,
						Toast.LENGTH_SHORT).show();
			}
		}
		// Dismissal sits outside the which check, so any choice closes the stored dialog, even
		// when no request was sent.
		DynamicAdapter.getSelectDialog(clickListener.adapter).dismiss();
	}
}
