/*
 * Sends an org.json object as the body and expects a JSON array back, decoded with the charset
 * named in the response headers. Headers are built once in the constructor and returned by
 * getHeaders for each send.
 */
package com.garbera.mq.data.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqJsonArrayRequest extends JsonRequest<JSONArray> {

    private final Map<String, String> headers;

    public MqJsonArrayRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, boolean useAuth) {
        // JsonRequest encodes this string as the JSON body; a null request object means no body is
        // sent.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        headers = new HashMap<String, String>();
        if (useAuth) {
            headers.put("Authorization", "bearer xxxxxx");
        }
        headers.put("User-Agent", "GarbeRa Android");
        headers.put("Accept", "application/vnd.garbera.mq+json");
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // If the reply's top level is an object rather than an array, the JSONArray
            // constructor throws, and the catch below turns that into a ParseError for the error
            // listener.
            result = Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }
}
