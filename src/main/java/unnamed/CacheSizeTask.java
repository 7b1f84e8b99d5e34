/*
 * Measures the app's cached file size off the main thread. On the main thread it then stores the
 * raw byte count on the settings activity and posts the formatted size as a what-0 message to the
 * activity's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.garbera.mq.util.DataManager;
import com.garbera.mq.view.activity.me.BaseSettingActivity;

public class CacheSizeTask extends AsyncTask<Void, Void, Long> {

	final BaseSettingActivity activity;

	/**
	 * 构造函数
	 */
	public CacheSizeTask(BaseSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Long doInBackground(Void... params) {
		return computeCacheSize(params);
	}

	@Override
	protected void onPostExecute(Long result) {
		showCacheSize(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Long computeCacheSize(Void... params) {
		return DataManager.computeAllfilesSize(activity);
	}

	protected void showCacheSize(Long size) {
		super.onPostExecute(size);
		// The raw size is stored through setLastSyncTime, and the clear-cache click reads it back
		// to skip clearing when it is 0.
		BaseSettingActivity.setLastSyncTime(activity, size);
		String cachesize = DataManager.FormetFileSize(size);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = cachesize;
		activity.handler.sendMessage(msg);
	}
}
