package com.garbera.mq.util;

import com.garbera.mq.common.Config;

import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

	/***
	 * Get URL by parameter
	 * <p/>
	 *
	 * @param url
	 * @param params
	 * @return
	 */
	public static String buildUrl(String url, Map<String, String> params) {
		// url is a path appended to Config.SERVERURL. Values pass through ParserUtils.toUTF but
		// keys do not. An empty map leaves a trailing '?'.
		String ret = Config.SERVERURL + url + "?";
		for (Map.Entry<String, String> entry : params.entrySet()) {
			ret += entry.getKey() + "=" + ParserUtils.toUTF(entry.getValue())
					+ "&";
		}
		if (ret.endsWith("&"))
			ret = ret.substring(0, ret.length() - 1);
		return ret;
	}
	/**
	 * Appends the given path to the server URL.
	 * @param url
	 * @return
	 */
	public static String addPath(String url){
		String ret = Config.SERVERURL + url;
		return ret;
	}

	/**
	 * Get params <code>Map<String, String></code> from get-URL.
	 * <p>
	 * The get url format is "mas://news.example?b10=wy&b20=world".
	 * </p>
	 * <p/>
	 *
	 * @param url
	 * @return
	 */
	public static HashMap<String, String> fromGetUrl(String url) {
		// Text before the '?' is dropped. Only the part between the first and second '=' is kept
		// as the value, so "a=b=c" gives "b" and "a=" gives "". Values are not decoded, and a
		// repeated key keeps its last value.
		String[] params = url.split("&");
		HashMap<String, String> m = new HashMap<String, String>();
		for (String param : params) {
			if (param.contains("?")) {
				String tmp = param.substring(param.indexOf("?") + 1,
						param.length());
				String[] p = tmp.split("=");
				m.put(p[0], p.length == 1 ? "" : p[1]);
			} else if (!param.equals("")) {
				String[] p = param.split("=");
				m.put(p[0], p.length == 1 ? "" : p[1]);
			}
		}
		return m;
	}
}
