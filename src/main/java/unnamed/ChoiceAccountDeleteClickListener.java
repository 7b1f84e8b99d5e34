/*
 * Handles the delete button of a saved-account row. The signed-in account is refused with a toast
 * and its row is closed. Any other account is removed from UserDB, from InsideUserDB and from the
 * adapter's list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.InsideUserDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.view.adapter.me.ChoiceAccountIitemAdapter;
import com.garbera.mq.widget.toast.MqToast;

public class ChoiceAccountDeleteClickListener implements View.OnClickListener {

	final ChoiceAccountIitemAdapter adapter;
	final int position;

	public ChoiceAccountDeleteClickListener(ChoiceAccountIitemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// position is the index captured at bind time and must still be valid in the adapter's
		// user list. The check compares ids with MqHelper.getUserId().
		if (ChoiceAccountIitemAdapter.getUsers(adapter).get(position).get_id().equals(MqHelper.getUserId())) {
			MqToast.makeText(ChoiceAccountIitemAdapter.getActivity(adapter), "不能删除当前登录账号哦！", Toast.LENGTH_SHORT).show();
			adapter.closeItem(position);
		} else {
			User user = ChoiceAccountIitemAdapter.getUsers(adapter).get(position);
			UserDB.deleteById(user.get_id());
			InsideUserDB.deleteById(user.get_id());
			// remove(Object) drops the first element equal to user, and notifyDataSetChanged then
			// redraws the list without it.
			ChoiceAccountIitemAdapter.getUsers(adapter).remove(user);
			adapter.notifyDataSetChanged();
		}
	}

}
