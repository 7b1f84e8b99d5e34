/*
 * Shows or hides the red dot on the right of the pay record title bar, based on the server's
 * unFinished flag.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.PayRecordActivity;

public class PayRecordRedDotCallBack extends CallBack {

	final PayRecordActivity activity;

	public PayRecordRedDotCallBack(PayRecordActivity activity) {
		super();
		this.activity = activity;
	}

	public void parse(JsonObject json) {
		int result = json.get("result").getAsInt();
		if (result == 1) {
			// Only the value 1 shows the dot and any other value hides it. The two branches reach
			// the bar through different activity accessors.
			if (json.getAsJsonObject("message").get("unFinished")
					.getAsInt() == 1) {
				PayRecordActivity.getTitleBar(activity).showRightRedDot();
			} else {
				PayRecordActivity.getTitleBarView(activity).hideRightRedDot();
			}
		} else {
			// On failure the message is optional, and a reply without one is dropped silently.
			if (json.has("message")) {
				String errMsg = json.get("message").getAsString();
				activity.toast(errMsg);
			}
		}
	}

}
