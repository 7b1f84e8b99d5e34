/*
 * Handles the add-address button on the address list screen. When the activity's shared list
 * already holds 20 or more entries, it shows a limit dialog instead of opening the editor;
 * otherwise it opens the edit screen in add mode. The dialog is kept on the activity, and
 * AddressLimitDismissListener closes it. AddressSaveListener reloads the list after a successful
 * save.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.widget.dialog.MqDialogNew;

public class AddAddressClickListener implements View.OnClickListener {

        public AddAddressClickListener(MyAddressActivity myAddressActivity) {
            this.activity = myAddressActivity;
        }

        final MyAddressActivity activity;

        @Override
        public void onClick(View v) {
            // A null list counts as under the limit, so adding is allowed; with exactly 20 entries
            // the limit dialog already appears.
            if(MyAddressActivity.getAddressList2(activity) != null && MyAddressActivity.getAddressList2(activity).size() >= 20){
                // The dialog is created once, so later clicks reuse it and its dismiss listener.
                if(MyAddressActivity.getConfirmDialog(activity) == null){
                    MyAddressActivity.setConfirmDialog(activity, new MqDialogNew(activity, new AddressLimitDismissListener(this)));
                    MyAddressActivity.getConfirmDialog(activity).setTitle("地址数量达到上限");
                    if (MyAddressActivity.getType(activity) == MyAddressActivity.TYPE_ME) {
                        MyAddressActivity.getConfirmDialog(activity).setMessage("收货地址数量达到上限20个,删除后可继续新增");
                    } else {
                        MyAddressActivity.getConfirmDialog(activity).setMessage("收货地址数量达到上限20个,无法继续新增,去我的地址中进行管理");
                    }
                    MyAddressActivity.getConfirmDialog(activity).setButtonText("我知道了");
                }
                if(!MyAddressActivity.getConfirmDialog(activity).isShowing()){
                    MyAddressActivity.getConfirmDialog(activity).show();
                }
            }else{
                MyAddressEditActivity.enterActivityAdd(activity, new AddressSaveListener(this));
            }
        }
    };
