/*
 * Holds one shared instance that asks the update service for update information about the running
 * version name. checkUdate sends that version in a parameter map and hands the channel, context
 * and both flags to UpdateInfoCallback, which reaches the dialog field through the static
 * accessors.
 */
package com.garbera.mq.manager;

import android.content.Context;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.UpdateNet;
import com.garbera.mq.widget.dialog.MqDialog;

import java.util.HashMap;

import unnamed.UpdateInfoCallback;

public class UpdateManager {

	 private static UpdateManager instance = new UpdateManager();
	
	 private UpdateManager(){
		 
	 }
	 
	 public static UpdateManager getInstance(){
		 return instance;
	 }
	
	public static final String APP_INFO_TITLE = "app_info_title";
	public static final String APP_INFO_MESSAGE = "app_info_message";
	
	private MqDialog dialog;

	// Accessors for the listener classes in the unnamed package
	public static MqDialog getUpdateDialog(UpdateManager manager) {
		return manager.dialog;
	}

	public static void setUpdateDialog(UpdateManager manager, MqDialog dialog) {
		manager.dialog = dialog;
	}
	
	public void checkUdate(final Context context,final boolean isCancel,final boolean isShowToast){
		// The channel is read before the request and given to the callback rather than sent as a
		// parameter.
		final String channel = MqApplication.getInstance().getChannel();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("version", MqApplication.getInstance().getVersionName());
		UpdateNet.getInstance().getUpdateInfo(params, new UpdateInfoCallback(this, channel, context, isCancel, isShowToast));
	}
	
}
