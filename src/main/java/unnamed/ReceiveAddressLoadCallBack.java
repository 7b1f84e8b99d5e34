/*
 * Parses the server's list of receive addresses into AddressModel objects held in the activity's
 * shared list. It then sends message 1000 so the handler selects the default address and renders
 * it. Nested province, city and county objects are flattened into separate id and name fields on
 * each model. Requests that fail for lack of network or by timeout show the list's network error
 * view instead.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressLoadCallBack extends CallBack {
    final ReceiveAddressActivity activity;

    public ReceiveAddressLoadCallBack(ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject response) {
        int result = response.get("result").getAsInt();
        // The error view is hidden for every parsed response, even when result is not 1.
        ReceiveAddressActivity.hideNetError(activity);
        // Only result 1 updates the list and sends 1000; any other result leaves the screen as it
        // was.
        if (result == 1) {
            JsonArray jsonAddresses = response.get("message").getAsJsonArray();
            // An empty array skips the clear, so the previous addresses stay in the list and
            // message 1000 still runs over them.
            if (jsonAddresses.size() > 0) {
                ReceiveAddressActivity.getAddressList3(activity).clear();
                for (JsonElement element : jsonAddresses) {
                    // Gson fills the model from the element, and the region objects are then read
                    // by hand into the setters below.
                    AddressModel address = ReceiveAddressActivity.getGson(activity)
                            .fromJson(element, AddressModel.class);
                    // Each region is optional: a missing key or a JSON null skips it, so {"city":
                    // null} leaves the city id and name as Gson set them.
                    if (element.getAsJsonObject() != null
                            && element.getAsJsonObject().has("province")
                            && !element.getAsJsonObject().get("province").isJsonNull()) {
                        JsonObject province = element.getAsJsonObject()
                                .get("province").getAsJsonObject();
                        if (!province.isJsonNull()) {
                            address.setProvinceId(province.get("_id")
                                    .getAsString());
                            address.setProvinceName(province.get("name")
                                    .getAsString());
                        }
                    }
                    if (element.getAsJsonObject() != null
                            && element.getAsJsonObject().has("city")
                            && !element.getAsJsonObject().get("city").isJsonNull()) {
                        JsonObject city = element.getAsJsonObject()
                                .get("city").getAsJsonObject();
                        if (!city.isJsonNull()) {
                            address.setCityId(city.get("_id")
                                    .getAsString());
                            address.setCityName(city.get("name")
                                    .getAsString());
                        }
                    }
                    if (element.getAsJsonObject() != null
                            && element.getAsJsonObject().has("county")
                            && !element.getAsJsonObject().get("county").isJsonNull()) {
                        JsonObject county = element.getAsJsonObject()
                                .get("county").getAsJsonObject();
                        if (!county.isJsonNull()) {
                            address.setCountyId(county.get("_id")
                                    .getAsString());
                            address.setCountyName(county.get("name")
                                    .getAsString());
                        }
                    }
                    // Each model is added after its regions are copied, so the handler sees fully
                    // filled entries.
                    ReceiveAddressActivity.getAddressList3(activity).add(address);
                }
            }
            ReceiveAddressActivity.getHandler(activity).sendEmptyMessage(1000);
        }
    }

    @Override
    public void handleErrorWithoutNet() {
        // Both network failures share the same error view.
        ReceiveAddressActivity.showNetErrorFromList(activity);
    }

    @Override
    public void handleErrorTimeout() {
        ReceiveAddressActivity.showNetErrorFromList(activity);
    }
}
