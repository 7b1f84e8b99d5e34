package com.garbera.mq.data.net;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Missions: the catalogue (categories, recommended, one mission, ranks) and the user's own
 * missions (join, done, give up, delete).
 */
public class MissionNet {

	MissionNet() {
	}

	public static MissionNet getInstance() {
		if (Factory.instance == null) {
			Factory.instance = new MissionNet();
		}
		return Factory.instance;
	}

	private static class Factory {
		static MissionNet instance = new MissionNet();

		private Factory() {
		}
	}

	public void getmissioncategories(CallBackListener callBack) {
		String url = UrlBuilder.addPath("missioncategories");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void getmissionbycategory(String categoryId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("missioncategories/" + categoryId + "/missions");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	public void recommendMissions(CallBackListener callBack) {
		String url = UrlBuilder.addPath("missions/recommend");
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/** The user's missions with their tasks. */
	public void myMissions(CallBackListener callBack) {
		String url = UrlBuilder.addPath("userMissions");
		BaseNet.getInstance().get(url, callBack);
	}

	/** One mission by its id or code. */
	public void getMission(String missionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("missions/" + missionId);
		BaseNet.getInstance().getWithCache(url, callBack);
	}

	/** Whether the user has joined the mission; the answer names the user mission. */
	public void IsUserMission(String missionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("missions/" + missionId + "/isUserMission");
		BaseNet.getInstance().get(url, callBack);
	}

	public void getUserMission(String userMissionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("userMissions/" + userMissionId);
		BaseNet.getInstance().get(url, callBack);
	}

	/** Joins the mission; the answer is the new user mission. */
	public void addMission(String missionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("missions/" + missionId + "/join");
		BaseNet.getInstance().post(url, new JsonObject(), callBack);
	}

	/** Marks a task of the user mission done; the answer carries the mission's degree. */
	public void doneUserMission(String userMissionId, String taskCode, CallBackListener callBack) {
		String url = UrlBuilder.addPath("userMissions/" + userMissionId + "/done");
		JsonObject param = new JsonObject();
		param.addProperty("task", taskCode);
		BaseNet.getInstance().post(url, param, callBack);
	}

	public void giveUp(String userMissionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("userMissions/" + userMissionId + "/giveup");
		BaseNet.getInstance().post(url, new JsonObject(), callBack);
	}

	public void delete(String userMissionId, CallBackListener callBack) {
		String url = UrlBuilder.addPath("userMissions/" + userMissionId + "/delete");
		BaseNet.getInstance().post(url, new JsonObject(), callBack);
	}

	public void getRank(String missionId, int degree, CallBackListener callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("degree", "" + degree);
		String url = UrlBuilder.buildUrl("missions/" + missionId + "/rank", params);
		BaseNet.getInstance().get(url, callBack);
	}
}
