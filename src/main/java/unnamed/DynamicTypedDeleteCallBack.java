/*
 * Finishes a menu-started delete once the server confirms it. It shows a toast, removes the
 * diary's local copies and drops the item from the feed list. The id from dynamic.getDiary() keys
 * both local stores, so the item must carry a diary.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.OldDynamicDao;
import com.garbera.mq.data.datasource.DiaryDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.toast.MqToast;

class DynamicTypedDeleteCallBack extends CallBack {

	final DynamicTypedDeleteDialogListener dialogListener;
	
	DynamicTypedDeleteCallBack(DynamicTypedDeleteDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void parseOK(JsonObject object) {
		super.parseOK(object);
		MqToast.makeText(DynamicAdapter.getContext(dialogListener.clickListener.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
		// unique() gives the matching OldDynamic or null, so when no local record exists the
		// delete on the next line is skipped.
		OldDynamic oldDynamic = MqApplication.getInstance().getDaoSession().getOldDynamicDao().queryBuilder().where(OldDynamicDao.Properties._id.eq(dialogListener.clickListener.dynamic.getDiary().get_id())).unique();
		if(oldDynamic != null) MqApplication.getInstance().getDaoSession().getOldDynamicDao().delete(oldDynamic);
		// This removal runs whether or not an OldDynamic row was found.
		DiaryDB.deleteDiaryByid(dialogListener.clickListener.dynamic.getDiary().get_id());
		// The row is removed by the dynamic saved when the menu opened.
		DynamicAdapter.getDynamics(dialogListener.clickListener.adapter).remove(dialogListener.clickListener.dynamic);
		// The redraw makes the removed row disappear from the list on screen.
		dialogListener.clickListener.adapter.notifyDataSetChanged();
	}
}
