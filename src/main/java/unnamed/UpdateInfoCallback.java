/*
 * Decides how to offer an app update from a server reply. When result is 1 and message has a force
 * value, force 1 or 2 starts an update chosen by channel. A5 uses the Baidu SDK. A4 on Wi-Fi uses
 * the app store if it is installed, otherwise AppUpdateInstance. Other channels use
 * AppUpdateInstance. Any other force value clears the has_new_version preference and, unless
 * silent, shows an up-to-date toast.
 */
package unnamed;

import android.content.Context;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.UpdateManager;
import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.util.NetWorkUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;

public class UpdateInfoCallback extends CallbackNotToast{
	final UpdateManager manager;
	final String channel;
	final Context context;
	final boolean forceCheck;
	/**
	 * Both flags are passed unchanged to AppUpdateInstance.update. silent also suppresses the
	 * up-to-date toast.
	 */
	final boolean silent;
	public UpdateInfoCallback(UpdateManager manager, String channel, Context context,
			boolean forceCheck, boolean silent) {
		this.manager=manager;
		this.channel=channel;
		this.context=context;
		this.forceCheck=forceCheck;
		this.silent=silent;
	}
	
	public void parse(JsonObject result) {
		// Nothing happens unless result is 1. A message without a force field is also ignored.
		if(result.get("result").getAsInt()==1){
			JsonObject message = result.get("message").getAsJsonObject();
			if (message != null && message.get("force")!= null){
				int force = message.get("force").getAsInt(); 
				String content = message.get("content").getAsString(); 				
		
				if(force==1 ||force==2){
					//泥煤版本更新
					if(force==1){
						//渠道百度应用
						if ("A5".equals(channel)) {
							BDAutoUpdateSDK.silenceUpdateAction(context);
							BDAutoUpdateSDK.cpUpdateCheck(context, new BaiduUpdateCheckCallback(this));
						}
						// Channel A5 takes only the Baidu check; channels other than A4 take the
						// else below and run AppUpdateInstance.
						else if("A4".equals(channel)){
							// On channel A4 without Wi-Fi nothing happens. Force 2 never reaches
							// this branch, because it goes to the final else.
							if(NetWorkUtil.isWifiConnected(context)){
								if(com.qihoo.appstore.updatelib.UpdateManager.isAppStoreInstalled(context)){
									com.qihoo.appstore.updatelib.UpdateManager.checkUpdate(context, new AppStoreCheckListener(this));
								}else{
									// The force level and content are set on the shared instance
									// before update is called.
									AppUpdateInstance.getInstance(context).setIsForceUpdate(force);
									AppUpdateInstance.getInstance(context).setUpdateContent(content);
									AppUpdateInstance.getInstance(context).update(forceCheck, silent);
								}								
							}
						}else{
							AppUpdateInstance.getInstance(context).setIsForceUpdate(force);
							AppUpdateInstance.getInstance(context).setUpdateContent(content);
							AppUpdateInstance.getInstance(context).update(forceCheck, silent);
						}
					}else{
						AppUpdateInstance.getInstance(context).setIsForceUpdate(force);
						AppUpdateInstance.getInstance(context).setUpdateContent(content);
						AppUpdateInstance.getInstance(context).update(forceCheck, silent);
					}
				}else{
					PrefManager.getInstance().setBoolean(
							"has_new_version", false);
					if(!silent){
						UIUtils.showToast(context,"不要追我啦o(>﹏<)o\r\n已经是最新版本了呢！");
					}				
				}
		
			}
		}
	}

}
