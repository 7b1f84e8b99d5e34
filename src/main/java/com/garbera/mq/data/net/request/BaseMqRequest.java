/*
 * Builds Volley requests that send a Gson JsonObject as the body and parse the reply into a Gson
 * JsonObject. The constructor fills one header map in a fixed order: an optional bearer token from
 * saved preferences, then whatever the subclass hook adds, then User-Agent and Accept. getHeaders
 * returns that same map on every send.
 */
package com.garbera.mq.data.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garbera.mq.util.PrefManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMqRequest extends JsonRequest<JsonObject> {

    private final Map<String, String> mHeader;

    private final JsonParser parser = new JsonParser();

    // Lets subclasses add their own headers before the common ones are set.
    abstract void setInsideHeader(Map<String, String> header);

    public BaseMqRequest(int method, String url, JsonObject jsonRequest, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener, boolean useAuth, Object... tag) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        mHeader = new HashMap<String, String>();
        if (useAuth) {
            // The token is read once, when the request is built, so a token saved afterwards does
            // not reach this request.
            mHeader.put("Authorization", "bearer " + PrefManager.getInstance().get().getString("token", ""));
        }
        // Runs inside the superclass constructor, so subclass fields are not yet assigned;
        // User-Agent or Accept set here are overwritten by the next two lines.
        setInsideHeader(mHeader);
        mHeader.put("User-Agent", "GarbeRa Android");
        mHeader.put("Accept", "application/vnd.garbera.mq+json");
        // Only the first optional argument is used, as the request tag.
        if(tag != null && tag.length > 0 && tag[0] != null) {
            setTag(tag[0]);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeader;
    }


    @Override
    protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        Response<JsonObject> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cast requires the reply to be a JSON object at its top level; cache data comes
            // from the response headers.
            result = Response.success((JsonObject) parser.parse(jsonString),
                                      HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
