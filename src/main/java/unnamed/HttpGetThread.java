/*
 * Performs one blocking HTTP GET on its own thread and reports the outcome through
 * HttpReqCallBack, so both callbacks run on this worker thread rather than the caller's. A 200
 * response body is read line by line, joined and parsed as one JSON object for reqSuccess; any
 * other status goes to reqFail with that status code.
 */
package unnamed;

import com.garbera.mq.util.thirdutils.HttpReqCallBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class HttpGetThread extends Thread {
	final String          url;
	final HttpReqCallBack callback;

	public HttpGetThread(String url, HttpReqCallBack callback) {
		super();
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		HttpURLConnection con = null;
		BufferedReader reader = null;
		try {
			// 根据地址创建URL对象
			URL realURL = new URL(url);
			con = (HttpURLConnection) realURL.openConnection();
			// Connecting and reading each have a 10-second limit.
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			con.setRequestMethod("GET");
			con.setUseCaches(false);
			con.connect();
			if (con.getResponseCode() == 200) {
				// 读取响应
				reader = new BufferedReader(new InputStreamReader(
						con.getInputStream(), "utf-8"));
				String lines;
				// Lines are joined without their breaks, which does not change the JSON, since
				// line breaks there are only whitespace between tokens.
				StringBuffer sb = new StringBuffer();
				while ((lines = reader.readLine()) != null) {
					sb.append(lines);
				}
				String result = sb.toString();
				JSONObject json = new JSONObject(result);
				if (json != null) {
					callback.reqSuccess(json);
				} else {
					callback.reqFail(0, "网络请求异常！");
				}
			} else {
				callback.reqFail(con.getResponseCode(), "网络请求异常！");
			}

		} catch (Exception e) {
			// Any exception ends here as reqFail with code 0, including a malformed URL, a
			// timeout, unparsable JSON or an exception thrown by the callback itself.
			e.printStackTrace();
			callback.reqFail(0, "网络请求失败！");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
