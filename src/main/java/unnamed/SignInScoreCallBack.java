package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.event.score.SignInVisibleEvent;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;
import com.garbera.mq.widget.dialog.ScoreSigninDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Answer of the sign-in report (score/done, type 0). message carries score (points earned), total
 * (new balance), days (consecutive days signed) and scores (the points of each day of the streak's
 * week); the dialog shows them and SignInVisibleEvent switches the headers to the signed state.
 */
public class SignInScoreCallBack extends CallBack {

	final HomeGroupFragment fragment;

	public SignInScoreCallBack(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void parseOK(JsonObject response) {
		if (response.get("result").getAsInt() == 1) {
			JsonObject message = response.get("message").getAsJsonObject();
			int score = message.has("score") ? message.get("score").getAsInt() : 0;
			int days = message.has("days") ? message.get("days").getAsInt() : 1;
			ArrayList<Integer> scores = new ArrayList<Integer>();
			if (message.has("scores") && message.get("scores").isJsonArray()) {
				JsonArray array = message.get("scores").getAsJsonArray();
				for (int i = 0; i < array.size(); i++) {
					scores.add(array.get(i).getAsInt());
				}
			}
			if (message.has("total")) {
				EventBus.getDefault().post(new ScoreChangeEvent(message.get("total").getAsInt()));
			}
			TodayScoreDB.done(0);
			// The header here and the Me tab switch to the signed state.
			SignInVisibleEvent signedEvent = new SignInVisibleEvent();
			signedEvent.setSignIned(true);
			EventBus.getDefault().post(signedEvent);
			if (fragment.getActivity() != null && fragment.isAdded()) {
				ScoreSigninDialog dialog = HomeGroupFragment.setSigninDialog(fragment,
						new ScoreSigninDialog(fragment.getActivity(), days, score, scores));
				dialog.show();
			}
		}
	}

	@Override
	public void parse(JsonObject response) {
		// Every answer, whatever its result, lets the button be pressed again.
		enableButton();
		super.parse(response);
	}

	@Override
	public void handleError(VolleyError error, String url) {
		enableButton();
		super.handleError(error, url);
	}

	private void enableButton() {
		if (fragment.getView() != null) {
			View button = fragment.getView().findViewById(R.id.signin_btn);
			if (button != null) {
				button.setEnabled(true);
			}
		}
	}
}
