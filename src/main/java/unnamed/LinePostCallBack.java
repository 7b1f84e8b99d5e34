/*
 * Completion callback for a line upload during a post sync. Whether the request succeeded or
 * failed, it sets the line post status and runs the overall post check only once RecordManager's
 * line post count equals the number of posted lines.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.manager.RecordManager;

import java.util.ArrayList;

public class LinePostCallBack extends CallBack {
	final RecordManager recordManager;
	final ArrayList postedLines;
	final CallBackListener listener;
	public LinePostCallBack(RecordManager recordManager2, ArrayList postedLines,
			CallBackListener listener) {
		this.recordManager=recordManager2;
		this.postedLines=postedLines;
		this.listener=listener;
	}
	@Override
	public void parseOK(JsonObject result) {
		super.parseOK(result);
		if (RecordManager.getLinePostCount(recordManager) == postedLines.size()) {
			RecordManager.setLinePostStatus(recordManager, 1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}

	@Override
	public void handleNetError(String errStr) {
	}

	@Override
	public void handleError() {
		super.handleError();
		if (RecordManager.getLinePostCount(recordManager) == postedLines.size()) {
			// A failure that completes the count records -1 instead of 1, so the post check still
			// runs.
			RecordManager.setLinePostStatus(recordManager, -1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}
}
