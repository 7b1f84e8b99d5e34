/*
 * Issues diary and reply requests: each method builds a relative URL from a diary, reply, user or
 * mission id and passes it, with any JSON body or query map, to the shared BaseNet instance, which
 * answers through the caller's listener. generateDeleteCallBack adds batch bookkeeping for local
 * diary deletions through the shared counter synCount.
 */
package com.garbera.mq.data.net;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Diarydb;
import com.garbera.mq.data.datasource.DiaryDB;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Date;
import java.util.Map;

public class DiaryNet {
	
	DiaryNet(){}
	
	/**
	 * DiaryNetFactory creates the instance when it loads, so the null branch runs only if that
	 * field was set to null.
	 */
	public static DiaryNet getInstance() {
		if (DiaryNetFactory.instance == null)
			DiaryNetFactory.instance = new DiaryNet();
		return DiaryNetFactory.instance;
	}
	
	/**
	 * 删除日记
	 * @param requestId
	 */
	public void deleteDiaries(String requestId, CallBackListener callBack) {
		// Null, empty or literal null ids send nothing, and the listener is then never called.
		if (requestId!=null&&!"".equals(requestId)&&!"null".equals(requestId)) {
			String url = UrlBuilder.addPath("diaries/" + requestId + "/delete");
			BaseNet.getInstance().post(url, callBack, "DiaryDetailActivity");
		}
	}
	
	/**
	 * 获取回复列表
	 * @param requestId
	 * @param queryMap
	 * @param callBack
	 */
	public void getReplies(String requestId, Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("diaries/" + requestId + "/replies", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}
	
	/**
	 * 发表回复
	 * @param requestId
	 * @param json
	 * @param callBack
	 */
	public void postReply(String requestId, JsonObject json, CallBackListener callBack) {
		String url = UrlBuilder.addPath("diaries/" + requestId + "/reply");
		BaseNet.getInstance().post(url, json, callBack, "DiaryDetailActivity");
	}
	
	/**
	 * @description 给用户扩散的日志回复
	 * @param requestId
	 * @param userId
	 * @param json
	 * @param callBack
	 */
	public void postUserReply(String requestId ,String userId, JsonObject json, CallBackListener callBack) {
		String url = UrlBuilder.addPath("diaries/" + requestId + "/"+ userId +"/reply");
		BaseNet.getInstance().post(url, json, callBack, "DiaryDetailActivity");
	}
	
	public void getMissionDiraies(String requestId, Map<String, String> queryMap, CallBackListener callBack) {
		String url = UrlBuilder.buildUrl("missions/"+requestId+"/diaries", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}
	
	/**
	 * 删除回复
	 * @param requestId
	 * @param callBack
	 */
	public void deleteReplies(String requestId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("replies/" + requestId);
		BaseNet.getInstance().delete(url, callBack);
	}

	public void locationReply(String requestId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("replies/" + requestId);
		BaseNet.getInstance().get(url, callBack,"DiaryDetailActivity");
	}
	
	public void getDiaryInfo(String requestId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("diaries/" + requestId);
		BaseNet.getInstance().get(url, callBack,"DiaryDetailActivity");
	}

	/**
	 * Answers counted in the current delete batch; every callback from this instance shares it, so
	 * batches must not overlap.
	 */
	int synCount = 0;

	/**
	 * Callback for one diary in a batch of size deletes; with size 3, the third answer of any kind
	 * resets synCount and passes {"result":1} to callBack, even if some deletes failed.
	 */
	public com.garbera.mq.data.net.base.CallBack generateDeleteCallBack(
			final Diarydb db, final int index, final int size,
			final com.garbera.mq.data.net.base.CallBack callBack) {
		return new com.garbera.mq.data.net.base.CallBack() {

			@Override
			public void parse(JsonObject json) {
				// Result 1 removes the local row; anything else saves it with sync status 3.
				if (json.get("result").getAsInt() == 1) {
					DiaryDB.deleteDiary(db);
					synCount++;
				} else {
					db.setAsynStatus(3);
					synCount++;
					DiaryDB.insertOrUpdateDiarydb(db);
				}
				if (synCount == size) {
					synCount = 0;
					JsonObject result = new JsonObject();
					result.addProperty("result", 1);
					callBack.parse(result);
				}
			}

			@Override
			public void handleError(VolleyError error, String message) {
				// A network error is handled like a rejected delete and still counts toward size.
				synCount++;
				db.setAsynStatus(3);
				DiaryDB.insertOrUpdateDiarydb(db);
				if (synCount == size) {
					synCount = 0;
					JsonObject result = new JsonObject();
					result.addProperty("result", 1);
					callBack.parse(result);
				}
			}
		};
	}

	/**
	 * 云端同步日志
	 * @param from
	 * @param to
	 * @param callBack
	 */
	public void synDiaries(Date from, Date to,
			com.garbera.mq.data.net.base.CallBack callBack) {
		// Both dates must be non-null and are sent as epoch milliseconds.
		String url = UrlBuilder.addPath("synchronous/getMyDiaries?"
				+ "fromDate=" + from.getTime() + "&date=" + to.getTime());
		BaseNet.getInstance().get(url, callBack);
	}
	
	
}
