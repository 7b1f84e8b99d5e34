/*
 * Applies progress messages sent by SyncProgressRunnable to a SyncController, reading the what
 * field as the message. 101 marks the sync finished. 102 marks it finished and failed and reports
 * onFinish(false). Any other value is a progress count that goes to the progress bar and then to
 * the listener, if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.adapter.SyncController;

public class SyncHandler extends Handler {
	
	final SyncController controller;
	
	public SyncHandler(SyncController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 101:
			LogUtils.LOGE("SyncManager", "   syncTaskHandle.SYNC_STATE_FINISH");
			SyncController.setFinished(controller, true);
			break;
		case 102:// 同步出错
			SyncController.setFinished(controller, true);
			SyncController.setFailed(controller, true);
			if (SyncController.getProgressListener(controller) != null) {
				SyncController.getProgressListener(controller).onFinish(false);
			}
			break;
		default:// 同步中
			int realProgress = msg.what;
			SyncController.getProgressBar(controller).setProgress(realProgress);
			if (SyncController.getProgressListener(controller) != null) {
				SyncController.getProgressListener(controller).onProgress(realProgress);
			}
			// A count of 100 or more also reports success. Counts of 101 and 102 never reach this
			// branch because their own cases come first.
			if (realProgress >= 100 && SyncController.getProgressListener(controller) != null) {
				SyncController.getProgressListener(controller).onFinish(true);
			}
			break;
		}
	}
}
