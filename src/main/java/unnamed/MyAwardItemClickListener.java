/*
 * Handles taps on rows of the award list held by MyAwardActivity. A row whose status is 0 starts
 * the receive-address flow through ReceiveAddressActivity. That call passes a
 * MyAwardReceiveCallback holding the row position and the mapped type. Any other status opens
 * MyAwardResultActivity for that award's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.view.activity.group.score.MyAwardResultActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class MyAwardItemClickListener implements AdapterView.OnItemClickListener{
    final MyAwardActivity activity;
    public MyAwardItemClickListener(MyAwardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // position is used directly as an index into the list returned by getAwards.
        if (MyAwardActivity.getAwards(activity).get(position).getStatus() == 0) {
            // map the product type to the receive type
            int type;
            // Example: product type 1 or 2 gives 2, type 3 gives 1, type 0 gives 3, and any other
            // value gives 0.
            if (MyAwardActivity.getAwards(activity).get(position).getType()==2||MyAwardActivity.getAwards(activity).get(position).getType()==1){
                type = 2;
            } else if (MyAwardActivity.getAwards(activity).get(position).getType()==3){
                type = 1;
            }else if (MyAwardActivity.getAwards(activity).get(position)
                    .getType() == 0) {
                type = 3;
            }else{
                type = 0;
            }

            // The same mapped type goes to the address screen and to the callback, which uses it
            // to choose the result screen shown after submission.
            ReceiveAddressActivity.enterActivity(MyAwardActivity.getHostActivity(activity),
                    type, MyAwardActivity.getAwards(activity).get(position)
                            .get_id(), new MyAwardReceiveCallback(this, position, type));
        } else {
            Intent resultIntent = new Intent(activity,MyAwardResultActivity.class);
            // The award id is sent under the extra key awardId.
            resultIntent.putExtra("awardId",MyAwardActivity.getAwards(activity).get(position).get_id());
            activity.startActivity(resultIntent);
            activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
        }
    }
}
