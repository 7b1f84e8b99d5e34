/*
 * Reacts to the three per-row actions of the address list adapter: setting an address as default,
 * editing it and deleting it. Setting the default sends the id to AddressNet, and
 * SetDefaultAddressCallBack then updates the local flags. Editing opens the edit screen and
 * reloads the list on success. Deleting stores the chosen address on the activity and shows a
 * bottom dialog kept on the activity, whose confirm and cancel listeners are built from this
 * object.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.view.adapter.me.AddressAdapter;
import com.garbera.mq.widget.dialog.MqBottomDialog;

public class AddressItemClickListener implements AddressAdapter.AddressClickListener {

        public AddressItemClickListener(MyAddressActivity myAddressActivity) {
            this.activity = myAddressActivity;
        }

        final MyAddressActivity activity;

        @Override
            public void defaultClick(AddressModel model) {
                JsonObject json = new JsonObject();
                json.addProperty("addressId", model.get_id());
                // The id is kept in its own final variable so the callback can compare each list
                // entry against it once the server answers.
                final String addressId = model.get_id();
                AddressNet.getInstance().setDefaultAddress(json, new SetDefaultAddressCallBack(this, addressId));
            }

        @Override
            public void editClick(AddressModel model) {
                MyAddressEditActivity.enterActivityEdit(activity, model, new AddressEditListener(this));
            }

        @Override
            public void deleteClick(AddressModel model) {
                // store to member and start delete dialog
                MyAddressActivity.setCurrentAddress(activity, model);
                // The bottom dialog is built once per activity. setCurrentAddress runs before this
                // check on every click, so the stored address changes even when the dialog is
                // reused.
                if (MyAddressActivity.getBottomDialog(activity) == null) {
                    MyAddressActivity.setBottomDialog(activity, new MqBottomDialog(activity, new AddressDeleteConfirmClickListener(this), null, new AddressDeleteCancelClickListener(this)));
                    MyAddressActivity.getBottomDialog(activity).setDialog_title("不要我了么？o(>﹏<)o");
                    MyAddressActivity.getBottomDialog(activity).setTitleVisible(true);
                    MyAddressActivity.getBottomDialog(activity).setDialog_one_btn_text("删掉(→_→)");
                    MyAddressActivity.getBottomDialog(activity).setBtnTwoVisible(false);
                    MyAddressActivity.getBottomDialog(activity).setCanceledOnTouchOutside(true);
                }
                MyAddressActivity.getBottomDialog(activity).show();
            }

    };
