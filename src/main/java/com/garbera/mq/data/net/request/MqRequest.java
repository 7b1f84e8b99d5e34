/*
 * A concrete BaseMqRequest that adds no headers of its own, so each request carries only the
 * common headers, and the optional tag is passed through.
 */
package com.garbera.mq.data.net.request;

import com.android.volley.Response;
import com.google.gson.JsonObject;

import java.util.Map;

public class MqRequest extends BaseMqRequest {

    public MqRequest(int method, String url, JsonObject jsonRequest, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener, boolean useAuth, Object... tag) {
        super(method, url, jsonRequest, listener, errorListener, useAuth, tag);
    }

    @Override
    void setInsideHeader(Map<String, String> header) {
    }
}
