/*
 * Reads the server reply to deleting a reply under a top-level topic reply and branches on its
 * "result" field. It overrides parse and handles every outcome itself.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;
import com.garbera.mq.widget.toast.MqToast;

class TopicReplyDeleteCallBack extends CallBack {

	final ReplyDeleteClickListener listener;
	
	TopicReplyDeleteCallBack(ReplyDeleteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void parse(JsonObject response) {
		// Result 1 shows the score toast, removes the reply from its parent's reply list and
		// redraws. Result 2 appends the server's "message" to the failure text. Any other value
		// shows a generic error. A reply without "result" makes get return null, and this line
		// throws.
		int result = response.get("result").getAsInt();
		if(result == 1) {
			ScoreNet.scoreDoneToast(7, BaseTopicDetailAdapter.getContext(listener.owner.adapter), BaseTopicDetailAdapter.getContext(listener.owner.adapter).getResources().getString(R.string.delete_success));
			listener.owner.topReply.getTopicReplyReply().remove(listener.owner.reply);
			listener.owner.adapter.notifyDataSetChanged();
		}else if(result == 2) {
			String message = response.get("message").getAsString();
			MqToast.makeText(BaseTopicDetailAdapter.getContext(listener.owner.adapter), BaseTopicDetailAdapter.getContext(listener.owner.adapter).getString(R.string.request_fail) + message, Toast.LENGTH_SHORT).show();
		}else {
			MqToast.makeText(BaseTopicDetailAdapter.getContext(listener.owner.adapter), BaseTopicDetailAdapter.getContext(listener.owner.adapter).getString(R.string.request_error), Toast.LENGTH_SHORT).show();
		}
	}
}
