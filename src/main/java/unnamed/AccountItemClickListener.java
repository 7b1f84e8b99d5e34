/*
 * Switches to an account picked from the choice list. It looks up the stored inside account for
 * the picked user and shows the loading dialog. For qq, weibo and wechat it logs in through
 * thirdLogin. For mail and any other provider it records the mail or phone as the pending account
 * and logs in with the saved password.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.InsideUser;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.InsideUserDB;
import com.garbera.mq.view.activity.me.ChoiceAccountActivity;

public class AccountItemClickListener implements OnItemClickListener {
	final ChoiceAccountActivity activity;
	
	public AccountItemClickListener(ChoiceAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (pos <= 0)
			return;

		// Position 0 is skipped above, so entries are read at pos - 1: position 1 maps to the
		// first account.
		User selectAcc = ChoiceAccountActivity.getAccounts(activity).get(pos - 1);
		// same with current account
		if (selectAcc.get_id().equals(MqHelper.getUserId())
				|| selectAcc.getProvider() == null) {
			// Returning here covers both the current account and a null provider, so the equals
			// calls below never see a null provider.
			return;
		}

		// Only users with a stored inside account can be switched to; its uid or password drives
		// the login.
		InsideUser insideAcc = InsideUserDB.getById(selectAcc.get_id());

		// NOT a valid inside account
		if (insideAcc == null) {
			return;
		}

		if (ChoiceAccountActivity.getLoadingDialog(activity) != null)
			ChoiceAccountActivity.getLoadingDialog(activity).show();

		// Stays empty on the thirdLogin paths, where no pending account is set.
		String uAccount = "";
		if (selectAcc.getProvider().equals("qq")) {
			activity.thirdLogin("2", insideAcc.getUid(), selectAcc.getNickname(),
					selectAcc.getIcon());
		} else if (selectAcc.getProvider().equals("weibo")) {
			activity.thirdLogin("1", insideAcc.getUid(), selectAcc.getNickname(),
					selectAcc.getIcon());
		} else if (selectAcc.getProvider().equals("wechat")) {
			activity.thirdLogin("3", insideAcc.getUid(), selectAcc.getNickname(),
					selectAcc.getIcon());
		} else if ("mail".equals(selectAcc.getProvider())) {
			uAccount = selectAcc.getMail();
			ChoiceAccountActivity.setPendingAccount(activity, uAccount);
			ChoiceAccountActivity.loginAccount(activity, uAccount, insideAcc.getPwd());
		} else {
			// Any provider other than the three platforms and mail logs in by phone.
			uAccount = selectAcc.getPhone();
			ChoiceAccountActivity.setPendingAccount(activity, uAccount);
			ChoiceAccountActivity.loginAccount(activity, uAccount, insideAcc.getPwd());
		}
	}
}
