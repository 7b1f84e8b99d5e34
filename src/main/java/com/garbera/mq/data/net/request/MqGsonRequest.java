/*
 * Sends an optional JSON object as a UTF-8 body and turns the reply envelope into an instance of
 * the given class, using the application's shared Gson. The reply is read as a JsonObject whose
 * integer "result" field decides the outcome: 1 maps "message" to clazz, and any other value still
 * counts as success with a null value. Headers are fixed at construction.
 */
package com.garbera.mq.data.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.garbera.mq.common.MqApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MqGsonRequest<T> extends Request<T> {

    private final Map<String, String> mHeader;
    private final String mRequestBody;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    private final Gson gson = MqApplication.getInstance().gson;
    private final JsonParser parser = new JsonParser();

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);


    public MqGsonRequest(int method, String url, Class<T> clazz, JsonObject jsonRequest, Response.Listener<T> listener, Response.ErrorListener errorListener, boolean useAuth) {
        super(method, url, errorListener);
        // Kept as a string so that getBody can encode it when asked; null means the request has no
        // body.
        mRequestBody = (jsonRequest == null)  ? null : jsonRequest.toString();
        this.clazz = clazz;
        this.listener = listener;
        mHeader = new HashMap<String, String>();
        if (useAuth) {
            mHeader.put("Authorization", "bearer xxxxxx");
        }
        mHeader.put("User-Agent", "GarbeRa Android");
        mHeader.put("Accept", "application/vnd.garbera.mq+json");
    }

    @Override
    public Map<String, String> getHeaders () {
        return mHeader;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // Overrides Request's form-encoded default, so the server reads the body as UTF-8 JSON.
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        byte[] result = null;
        try {
            if (mRequestBody != null) {
                // Must use the same charset that getBodyContentType declares.
                result = mRequestBody.getBytes(PROTOCOL_CHARSET);
            }
        } catch (UnsupportedEncodingException e) {
            // The error is only logged and null is returned, so the request goes out without a
            // body.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
        }
        return result;
    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            final JsonObject resultObj =  (JsonObject) parser.parse(jsonString);
            // "result" == 1 marks success; the payload is then in "message".
            if (resultObj.get("result").getAsInt() == 1) {
                // For a reply like {"result":1,"message":{...}}, only the inner message object is
                // mapped to clazz, and the outer fields are dropped.
                result = Response.success(gson.fromJson(resultObj.get("message"), clazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The listener then receives null and the error listener is not called, so callers
                // must check for null.
                result = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException jse) {
            // Gson throws this when "message" does not fit clazz, and it reaches the error
            // listener as a ParseError.
            result = Response.error(new ParseError(jse));
        }
        return result;
    }
}
