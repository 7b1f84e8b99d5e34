/*
 * Handles the server response for MyAddressActivity's address list. On any parsed reply it first
 * hides the empty view, shows the title bar's right text, stops the loading indicator and clears
 * the activity's shared list. When the result is 1, each element is mapped with the activity's
 * Gson, and the nested province, city and county ids and names are copied onto the model. A
 * non-empty list reaches the adapter through the activity's handler with message 1000, while an
 * empty one refreshes the adapter directly. No-network and timeout errors switch the screen to its
 * empty state.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.MyAddressActivity;

public class AddressListCallBack extends CallBack{

        public AddressListCallBack(MyAddressActivity myAddressActivity) {
            super();
            this.activity = myAddressActivity;
        }

        final MyAddressActivity activity;

        @Override
        public void parseOK(JsonObject root) {
            int result = root.get("result").getAsInt();
            MyAddressActivity.getEmptyView(activity).setVisibility(View.GONE);
            MyAddressActivity.getTitleBar(activity).showRightText();
            MyAddressActivity.getListView(activity).hideLoading();
            // The list is cleared before the result check, so a result other than 1 leaves the
            // shared list empty.
            MyAddressActivity.getAddressList2(activity).clear();
            if (1 == result) {
                JsonArray array = root.get("message")
                        .getAsJsonArray();
                if(array.size() > 0){
                    for (JsonElement itemJson : array) {
                        // Gson fills the flat fields; the region objects are read by hand below
                        // and stored through separate id and name setters.
                        AddressModel item = MyAddressActivity.getGson(activity).fromJson(
                                itemJson, AddressModel.class);
                        // province
                        JsonElement itemJson1 = itemJson
                                .getAsJsonObject().get("province");
                        // A region sent as JSON null is skipped, leaving that model's region
                        // fields as Gson set them.
                        if (!itemJson1.isJsonNull()) {
                            item.setProvinceId(itemJson1.getAsJsonObject().get("_id")
                                    .getAsString());
                            item.setProvinceName(itemJson1.getAsJsonObject().get("name")
                                    .getAsString());
                        }
                        // city
                        itemJson1 = itemJson
                                .getAsJsonObject().get("city");
                        if (!itemJson1.isJsonNull()) {
                            item.setCityId(itemJson1.getAsJsonObject().get("_id")
                                    .getAsString());
                            item.setCityName(itemJson1.getAsJsonObject().get("name")
                                    .getAsString());
                        }
                        // county
                        itemJson1 = itemJson
                                .getAsJsonObject().get("county");
                        if (!itemJson1.isJsonNull()) {
                            item.setCountyId(itemJson1.getAsJsonObject().get("_id")
                                    .getAsString());
                            item.setCountyName(itemJson1.getAsJsonObject().get(
                                    "name").getAsString());
                        }
                        MyAddressActivity.getAddressList2(activity).add(item);
                    }
                    // 1000 is the code AddressListHandler matches to refresh the adapter with this
                    // same list.
                    MyAddressActivity.getHandler(activity).sendEmptyMessage(1000);
                }else{
                    // With no entries, the adapter is refreshed at once with the now-empty list,
                    // so rows from an earlier load disappear.
                    MyAddressActivity.getAdapter(activity).refreshList(MyAddressActivity.getAddressList2(activity));
                }
            }
        }

        // use base parse directly

        @Override
        public void handleError() {
            // Only the loading indicator is stopped here; the empty view and title text keep their
            // current state.
            MyAddressActivity.getListView(activity).hideLoading();
        }

        @Override
        public void handleErrorWithoutNet() {
            // The swipe spinner is stopped only if it is running, so a failed pull-to-refresh does
            // not keep spinning.
            if(MyAddressActivity.getListView(activity).getSwipeToRefresh().isRefreshing()){
                MyAddressActivity.getListView(activity).getSwipeToRefresh().setRefreshing(false);
            }
            MyAddressActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            MyAddressActivity.getTitleBar(activity).hideRightText();
            // The base handling runs after the screen has switched to its empty state.
            super.handleErrorWithoutNet();
        }

        @Override
        public void handleErrorTimeout() {
            // Same steps as the no-network case, applied on a timeout.
            if(MyAddressActivity.getListView(activity).getSwipeToRefresh().isRefreshing()){
                MyAddressActivity.getListView(activity).getSwipeToRefresh().setRefreshing(false);
            }
            MyAddressActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            MyAddressActivity.getTitleBar(activity).hideRightText();
            super.handleErrorTimeout();
        }
    }
