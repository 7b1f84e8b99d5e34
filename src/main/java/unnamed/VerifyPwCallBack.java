/*
 * Handles the password verification reply. Result 1 toasts success and finishes with RESULT_OK and
 * the over extra set to success. Result 2 toasts the server message, and other results toast a
 * verify error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;
import com.garbera.mq.view.activity.auth.VerifyPwActivity;

public class VerifyPwCallBack extends CallBack {

	final VerifyPwActivity activity;
	
	
	public VerifyPwCallBack(VerifyPwActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void parse(JsonObject json)
	{

		int resultcode = json.get("result").getAsInt();
		if (resultcode == 1) {
			UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.verify_success));
			Intent intent=new Intent(activity,RetrievePwActivity.class);
			intent.putExtra("over", "success");
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();

		} else if(resultcode ==2){
			// Result 2 expects a string message field. Both failure branches leave the activity
			// open.
			String message = json.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), message);

		}else{
			UIUtils.showToast(activity.getBaseContext(),
					activity.getString(R.string.verify_error));
		}

	}
}
