/*
 * Wraps one shared Qiniu UploadManager. Both upload overloads store the given domain on the
 * singleton, then put bytes or a file under the key and token. A QiniuCompletionHandler built from
 * this manager and the listener receives the result.
 */
package com.garbera.mq.manager.qiniu;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import unnamed.QiniuCompletionHandler;

public class QiniuUploadManager {
	
	private static QiniuUploadManager instance;
	private static String bucketName = "qiniu";
	private static String folderName = "garbera";
	private static String accessKey = "YOUR_QINIU_ACCESS_KEY";
	private static String secretKey = "YOUR_QINIU_SECRET_KEY";
    private static UploadOptions uploadOptions = null;
	private static UploadManager uploadManager = new UploadManager();
	/**
	 * Overwritten by every upload call, so it holds the domain of the most recent upload.
	 */
	private String domain;
	
	public static QiniuUploadManager getInstance() {
		if (instance == null) {
			instance = new QiniuUploadManager();
		}
		return instance;
	}
	
	public void upload(String key,byte[] data, String token, String domain, QiniuCBListener listener) {
		this.domain = domain;
		uploadManager.put(data, key, token, createCompletionHandler(listener), uploadOptions);
	}
	
	public void upload(String key, String filePath, String token, String domain, QiniuCBListener listener) {
		this.domain = domain;
		String file = filePath.replace("file://", "");
		uploadManager.put(file, key, token, createCompletionHandler(listener), uploadOptions);
	}
	
	private UpCompletionHandler createCompletionHandler(QiniuCBListener listener){
		return new QiniuCompletionHandler(this, listener);
	}
	
	public static String getBucketName() {
		return bucketName;
	}

}
