package com.garbera.mq.view.activity.shop;

import com.google.gson.JsonObject;

/**
 * Receives a JSON object when the award submission succeeds.
 */
public interface ReceiveAddressActivity$IReceiveLisenter {
        void onSubmitSuccess(JsonObject jo);
    }
