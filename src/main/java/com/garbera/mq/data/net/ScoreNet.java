package com.garbera.mq.data.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * Points: today's earning rules and counts, the points ledger, and the report of an action that
 * earns points (type 0 = sign-in, 1 = topic, 2 = reply, 3 = share, ...).
 */
public class ScoreNet {

	ScoreNet() {
	}

	public static ScoreNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new ScoreNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static ScoreNet instance = new ScoreNet();

		private Factory() {
		}
	}

	/** Today's earning rules and counts, cached under "synchronous/todayScore". */
	public void synTodayScore(CallBackListener callBack) {
		String url = UrlBuilder.addPath("synchronous/todayScore");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getScoreList(HashMap<String, String> params, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("score/list", params);
		BaseNet.getInstance().get(url, callBack);
	}

	/** Reports an action of the given type; the answer is {score: earned, total: balance}. */
	public void scoreDone(int type, CallBackListener callBack) {
		scoreDone(type, null, callBack);
	}

	private void scoreDone(int type, String id, CallBackListener callBack) {
		String url = UrlBuilder.addPath("score/done");
		JsonObject param = new JsonObject();
		param.addProperty("type", type);
		if (id != null)
			param.addProperty("id", id);
		BaseNet.getInstance().post(url, param, callBack);
	}

	public static void scoreDoneToast(int type, Context context, String text) {
		scoreDoneToast(type, context, text, null);
	}

	/**
	 * Shows text. When the action still earns points today, it is reported first and the toast
	 * adds the points earned.
	 */
	public static void scoreDoneToast(int type, Context context, String text, String id) {
		if (!MqHelper.hasToken() || TodayScoreDB.checkIsDone(type)) {
			UIUtils.showToast(context, text);
			return;
		}
		getInstance().scoreDone(type, id, new ScoreToastCallBack(type, context.getApplicationContext(), text));
	}

	private static class ScoreToastCallBack extends CallBack {
		private final int type;
		private final Context context;
		private final String text;

		ScoreToastCallBack(int type, Context context, String text) {
			this.type = type;
			this.context = context;
			this.text = text;
		}

		@Override
		public void parseOK(JsonObject jsonobj) {
			int score = 0;
			JsonElement message = jsonobj.get("message");
			if (message != null && message.isJsonObject()) {
				JsonObject msg = message.getAsJsonObject();
				if (msg.has("score"))
					score = msg.get("score").getAsInt();
				if (msg.has("total"))
					EventBus.getDefault().post(new ScoreChangeEvent(msg.get("total").getAsInt()));
			}
			TodayScoreDB.done(type);
			UIUtils.showToast(context, score > 0 ? text + " 积分+" + score : text);
		}

		@Override
		public void parseFAILURE(JsonObject jsonobj) {
			UIUtils.showToast(context, text);
		}

		@Override
		public void handleNetError(String surl) {
			UIUtils.showToast(context, text);
		}
	}
}
