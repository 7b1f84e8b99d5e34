/*
 * Runs after the receive-address form for one award is submitted. It sets that award's status to 1
 * in the activity's list, so a later tap on the row opens the result screen instead of the form,
 * and refreshes the adapter. It then opens PrizeResultActivity in one of two ways, chosen by the
 * mapped receive type.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.view.activity.shop.PrizeResultActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class MyAwardReceiveCallback implements ReceiveAddressActivity.IReceiveLisenter{
    final int position;
    final int type;
    final MyAwardItemClickListener outer;
    MyAwardReceiveCallback(MyAwardItemClickListener outer, int position, int type){
        this.outer = outer;
        this.position = position;
        this.type = type;
    }
    @Override
    public void onSubmitSuccess(
            JsonObject jsonObject) {
        MyAwardActivity.getAwards(outer.activity).get(position)
                .setStatus(1);
        MyAwardActivity.getAdapter(outer.activity).notifyDataSetChanged();
        // Type 1, which comes from product type 3, opens the result screen with the award's name
        // and a share link. Any other type passes a ScoreExchangeLocalCallback, which opens the
        // exchange screen on success or shows a toast on failure.
        if (type == 1) {
            PrizeResultActivity.enterActivity(
                    MyAwardActivity.getContext(outer.activity),
                    MyAwardActivity.getAwards(outer.activity).get(
                            position).getName(),
                    MqHelper.getPrizeActivityShareLink(""));
        }else{
            PrizeResultActivity.enterActivity(
                    MyAwardActivity.getAppContext(outer.activity),
                    type,null, new ScoreExchangeLocalCallback(this));
        }

    }
}
