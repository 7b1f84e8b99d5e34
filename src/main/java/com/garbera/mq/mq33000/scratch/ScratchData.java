package com.garbera.mq.mq33000.scratch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;
import com.garbera.mq.util.file.FileUtils;
import com.garbera.mq.view.base.BaseActivityR;

import java.io.Serializable;

/**
 * Data of the scratch-card promotion: the running activity (GET scratch), a card's score
 * (POST scratch/{id}/score, answer {score, count}) and the report of a scratched card
 * (POST scratch/{id}/done). The last activity seen is kept in the file FILE_SCRATCH_INFO.
 */
public class ScratchData {

	private static final String FILE_SCRATCH_INFO = "FILE_SCRATCH_INFO";

	private BaseActivityR activity;

	public ScratchData(BaseActivityR activity) {
		this.activity = activity;
	}

	/**
	 * Shows the card dialog while an activity runs. On start (fromNotice false) it shows only when
	 * chances remain; a scratch notice (true) always shows it, or says that no activity runs.
	 */
	public void dealScratch(final boolean fromNotice) {
		if (!MqHelper.hasToken()) {
			return;
		}
		BaseNet.getInstance().get(UrlBuilder.addPath("scratch"), new CallBack() {
			@Override
			public void parseOK(JsonObject response) {
				JsonElement message = response.get("message");
				ScratchModel model = null;
				if (message != null && message.isJsonObject() && message.getAsJsonObject().has("_id")) {
					model = BaseNet.getInstance().getGsonInstance().fromJson(message, ScratchModel.class);
				}
				show(model, fromNotice);
			}

			@Override
			public void handleNetError(String surl) {
				show(readCached(), fromNotice);
			}
		});
	}

	public void getScore(String id, CallBackListener callBack) {
		BaseNet.getInstance().post(UrlBuilder.addPath("scratch/" + id + "/score"), new JsonObject(), callBack);
	}

	public void scratchDone(String id, CallBackListener callBack) {
		BaseNet.getInstance().post(UrlBuilder.addPath("scratch/" + id + "/done"), new JsonObject(), callBack);
	}

	private void show(ScratchModel model, boolean fromNotice) {
		if (activity == null || activity.isDestroyed()) {
			return;
		}
		long now = System.currentTimeMillis();
		if (model == null || now < model.getBeginTime() || now > model.getEndTime()) {
			if (fromNotice) {
				activity.toast("刮奖活动已结束");
			}
			return;
		}
		if (!fromNotice && model.getPerUserCnt() <= 0) {
			return;
		}
		try {
			FileUtils.writeObject(FILE_SCRATCH_INFO, model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new ScratchDialog(activity, this, model).show();
	}

	private ScratchModel readCached() {
		try {
			Object cached = FileUtils.readObject(FILE_SCRATCH_INFO);
			if (cached instanceof ScratchModel) {
				return (ScratchModel) cached;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * One scratch activity: its title, its time span (ms) and the chances left to this user.
	 */
	public static class ScratchModel implements Serializable {
		private static final long serialVersionUID = 1L;
		private String _id;
		private String title;
		private long beginTime;
		private long endTime;
		private int perUserCnt;

		public String get_id() {
			return _id;
		}

		public String getTitle() {
			return title;
		}

		public long getBeginTime() {
			return beginTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public int getPerUserCnt() {
			return perUserCnt;
		}

		public void setPerUserCnt(int perUserCnt) {
			this.perUserCnt = perUserCnt;
		}
	}
}
