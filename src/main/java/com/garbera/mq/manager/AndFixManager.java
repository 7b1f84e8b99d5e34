/*
 * Keeps one shared instance that loads installed AndFix patches and asks the server whether a
 * newer patch exists for the current version code. init creates the PatchManager, loads stored
 * patches and reads the last known patch hash from preferences before starting the check, so init
 * must run before checkAndDownloadPatch. The server reply reaches handlePatchInfo through the
 * callback, which downloads a patch file only when the returned hash differs from the stored one.
 */
package com.garbera.mq.manager;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;
import com.google.gson.JsonObject;
import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.AppNet;
import com.garbera.mq.data.net.base.FileDownloader;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.file.FileUtils;

import unnamed.AndFixPatchInfoCallback;
import unnamed.PatchDownloadCallback;

/**
 * AndFix热修复
 */
public class AndFixManager {
    private String appVersion;
    private PatchManager patchManager;

    private AndFixManager(){
        
    }
    
    private static AndFixManager instance = new AndFixManager();
    
    public static AndFixManager getInstance(){
        return instance;
    }
    
    public void init(Context context){
        patchManager = new PatchManager(context);
        // The version code, as a string, keys the patch manager, the server query and the patch
        // file name.
        appVersion = MqApplication.getInstance().getVersionCode() + "";
        patchManager.init(appVersion);// 初始化patch管理器
        patchManager.loadPatch();// 加载已安装的补丁
        andFixHash = PrefManager.getInstance().get().getString("andfixhash", null);
        checkAndDownloadPatch();
    }
    
    private String andFixHash;

    // Accessors for the callbacks in the unnamed package
    public static void handlePatchInfo(AndFixManager manager, JsonObject jsonObject) {
        manager.handlePatchInfo(jsonObject);
    }

    public static PatchManager getPatchManager(AndFixManager manager) {
        return manager.patchManager;
    }
    
    public void checkAndDownloadPatch(){
        AppNet.getInstance().getAndFixPatchInfo(appVersion, new AndFixPatchInfoCallback(this));
    }
    
    private void handlePatchInfo(JsonObject jsonObject) {
        if (jsonObject.has("hash") && !jsonObject.get("hash").isJsonNull()){
            String hash = jsonObject.get("hash").getAsString();
            // A null stored hash, as when no hash was ever saved, never equals a server hash, so a
            // download follows.
            if (!hash.equals(andFixHash)){
                String patchFileName = "/app_fix_patch_"+appVersion+".apatch";
                // substring(1) drops the leading slash, and the random query value makes each
                // request URL distinct.
                String patchUrl = Config.PATCHURL+patchFileName.substring(1)+"?ram="+Math.random();
                String patchSavedPath = FileUtils.getSavedAndFixPatchFilePath(appVersion);
                LogUtils.LOGE("AndFixManager", "patchPath:"+patchSavedPath);
                FileDownloader downloader = new FileDownloader();
                downloader.downloadFile(patchUrl, patchSavedPath, null, new PatchDownloadCallback(this, patchSavedPath, hash));
            }
        }else if (jsonObject.has("error")){
            PrefManager.getInstance().setString("andfixhash", "");
        }
    }
    
}
