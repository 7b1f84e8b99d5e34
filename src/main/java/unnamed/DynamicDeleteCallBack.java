/*
 * Finishes a delete started from the topic action dialog once the server reports success. It
 * reaches the adapter and the item through the dialog listener's click listener, so both belong to
 * the row whose dialog was opened.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.toast.MqToast;

class DynamicDeleteCallBack extends CallBack {

	final DynamicDeleteDialogListener dialogListener;
	
	DynamicDeleteCallBack(DynamicDeleteDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	/**
	 * On success, the row is removed by the dynamic saved when the dialog opened.
	 */
	@Override
	public void parseOK(JsonObject object) {
		super.parseOK(object);
		MqToast.makeText(DynamicAdapter.getContext(dialogListener.clickListener.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
		DynamicAdapter.getDynamics(dialogListener.clickListener.adapter).remove(dialogListener.clickListener.dynamic);
		// remove only changes the backing list, so without this refresh the deleted row would stay
		// on screen.
		dialogListener.clickListener.adapter.notifyDataSetChanged();
	}
}
