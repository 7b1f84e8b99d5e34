/*
 * Stores each day of a record-sync reply. It walks the message array and passes each element to
 * RecordManager's save and history methods.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.manager.RecordManager;

import java.util.Date;

class SyncRecordSaveTask implements Runnable {
	final SyncRecordCallBack owner;
	final JsonObject object;

	SyncRecordSaveTask(SyncRecordCallBack syncRecordCallBack,
			JsonObject json) {
		this.owner = syncRecordCallBack;
		this.object = json;
	}

	public void run() {
		for (int i = 0; i < object.get("message")
				.getAsJsonArray().size(); i++) {
			JsonObject gsonObj = object.get("message")
					.getAsJsonArray()
					.get(i).getAsJsonObject();

			// Each element's date is read as milliseconds and formatted with RecordManager's date
			// format. Every save below uses that same date string for this element.
			long date = gsonObj.get("date")
					.getAsLong();
			String dateStr = RecordManager.getDateFormat(owner.recordManager)
					.format(new Date(date));

			// 保存默认体重
			RecordManager.saveDefaultWeight(owner.recordManager, gsonObj, dateStr);
			// 保存食物
			RecordManager.saveFoods(owner.recordManager, gsonObj, dateStr);
			// 保存运动
			RecordManager.saveSports(owner.recordManager, gsonObj, dateStr);
			// 保存体重
			RecordManager.saveWeights(owner.recordManager, gsonObj, dateStr);
			// 修改history
			RecordManager.updateHistory(owner.recordManager, dateStr);

		}
	}
}
