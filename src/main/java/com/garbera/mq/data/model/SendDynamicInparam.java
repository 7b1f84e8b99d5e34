/*
 * Collects the inputs for posting a dynamic: the launching Activity, a callback, an optional
 * activity-result code pair, and a type. The type is chosen by calling one of setDynamic,
 * setPeopleSay, setMission, setTopic, setFood or setSport, which set it to 0 through 5 in that
 * order. The last such call decides the type. Fields filled by an earlier call are not cleared, so
 * a missionId from setPeopleSay survives a later setTopic.
 */
package com.garbera.mq.data.model;

import android.app.Activity;

import com.garbera.mq.manager.share.ShareManager.ISendCallBack;

import java.util.ArrayList;

public class SendDynamicInparam {

	private Activity activity;
	private int type;
	private ISendCallBack callBack;
	private ArrayList<String> picUrlList;
	private boolean picEditable;
	private String topicId;
	private String topicTitle;
	private String topicImgUrl;
	private String missionId;
	private String userMissionId;
	private String taskId;
	
	/**
	 * Both codes stay 0 unless setForActivityResult is called.
	 */
	private int requestCode=0;
	private int resultCode=0;
	
	public SendDynamicInparam(Activity activity){
		this.activity = activity;
	}
	
	public void setCallBack(ISendCallBack cb) {
		callBack = cb;
	}
	
	public void setForActivityResult(int requestCode, int resultCode){
		this.requestCode = requestCode;
		this.resultCode = resultCode;
	}

	public void setDynamic(){
		type = 0;
	}
	public void setPeopleSay(String missionId){
		type = 1;
		this.missionId = missionId;
	}
	public void setMission(String missionId,String userMissionId,String taskId){
		type = 2;
		this.missionId=missionId;
		this.userMissionId = userMissionId;
		this.taskId=taskId;
	}
	public void setTopic(String topicId,String topicTitle,String topicImgUrl){
		type = 3;
		this.topicId=topicId;
		this.topicTitle = topicTitle;
		this.topicImgUrl = topicImgUrl;
	}
	public void setFood(ArrayList<String> picUrlList,boolean editable){
		type = 4;
		this.picUrlList = new ArrayList<String>();
		for(String url : picUrlList){
			if(!url.contains("file:///") && url.contains("file:/")){
				String fixedUrl = url.replace("file:/", "file:///");
				this.picUrlList.add(fixedUrl);
			}else{
				this.picUrlList.add(url);
			}
		}
		
		this.picEditable = editable;
	}
	public void setSport(ArrayList<String> picUrlList,boolean editable){
		type = 5;
		this.picUrlList = new ArrayList<String>();
		// Same file URI normalisation as setFood. It writes into a fresh list, so the caller's
		// list is not modified.
		for(String url : picUrlList){
			if(!url.contains("file:///") && url.contains("file:/")){
				String fixedUrl = url.replace("file:/", "file:///");
				this.picUrlList.add(fixedUrl);
			}else{
				this.picUrlList.add(url);
			}
		}
		this.picEditable = editable;
	}
	
	public Activity getActivity() {
		return activity;
	}
	public int getType() {
		return type;
	}
	public ISendCallBack getCallBack() {
		return callBack;
	}
	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}
	public boolean isPicEditable() {
		return picEditable;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public String getTopicImgUrl() {
		return topicImgUrl;
	}



	public String getMissionId() {
		return missionId;
	}



	public String getUserMissionId() {
		return userMissionId;
	}



	public String getTaskId() {
		return taskId;
	}



	public int getRequestCode() {
		return requestCode;
	}



	public int getResultCode() {
		return resultCode;
	}
	
	
	
}
