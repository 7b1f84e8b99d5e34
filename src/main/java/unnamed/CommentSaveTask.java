/*
 * Stores the comment array from a sync reply off the calling thread. It then marks the comment
 * sync successful and checks whether the whole sync has finished.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.manager.RecordManager;

class CommentSaveTask implements Runnable {
	final CommentCallBack owner;
	final JsonObject object;

	CommentSaveTask(CommentCallBack commentCallBack,
			JsonObject json) {
		this.owner = commentCallBack;
		this.object = json;
	}

	public void run() {
		RecordManager.saveComments(owner.recordManager, object.get("message").getAsJsonArray());
		RecordManager.setCommentSyncStatus(owner.recordManager, 1);
		RecordManager.checkSyncFinished(owner.recordManager, owner.callback);
	}
}
