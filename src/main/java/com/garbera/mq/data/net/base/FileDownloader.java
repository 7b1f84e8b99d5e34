/*
 * Downloads a URL to a local file on a new thread. The Content-Length goes to the optional
 * progress bar, and FileUtils writes the stream. The optional callback receives onSucceed(null),
 * or onFail(null) on any exception, on that worker thread.
 */
package com.garbera.mq.data.net.base;

import com.garbera.mq.util.file.FileUtils;
import com.garbera.mq.util.file.WriteProgressBar;
import com.garbera.mq.view.base.ILocalCallback;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载文件
 */
public class FileDownloader {

	public void downloadFile(final String uri, final String filePath,
			final WriteProgressBar pb, final ILocalCallback<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (uri == null || filePath == null) {
					// This is thrown on the worker thread outside the try block, so the callback
					// never hears of it.
					throw new NullPointerException(
							"uri == null || filePath == null");
				}
				try {
					URL url = new URL (uri);
					URLConnection conn = url.openConnection();
					InputStream inputStream = conn.getInputStream();
					if(pb != null){
						// URLConnection reports -1 when the server sends no length.
						pb.setTotal(conn.getContentLength());
					}
					FileUtils.writeInputStream(filePath, inputStream, pb);
					if(callback != null){
						callback.onSucceed(null);
					}
				}catch(Exception e){
					if(callback != null){
						callback.onFail(null);
					}
				}
			}
		}).start();
	}
}
