/*
 * Leaves the body and the parsing of the JSON object reply to Volley's JsonObjectRequest and only
 * supplies a fixed header map: optional authorization, User-Agent and Accept.
 */
package com.garbera.mq.data.net.request;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MqJsonObjectRequest extends JsonObjectRequest {

    private final Map<String, String> mHeader;

    public MqJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean useAuth) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeader = new HashMap<String, String>();
        if (useAuth) {
            mHeader.put("Authorization", "bearer xxxxxx");
        }
        mHeader.put("User-Agent", "GarbeRa Android");
        mHeader.put("Accept", "application/vnd.garbera.mq+json");
    }

    @Override
    public Map<String, String> getHeaders() {
        // The same map is returned on every send, so any header change belongs in the constructor.
        return mHeader;
    }



}
