/*
 * Opens the prize result screen after a won prize's delivery address has been submitted. It reuses
 * the bridge and product name held by the AwardAddressClickListener that created it.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.garbera.mq.view.activity.shop.PrizeResultActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity.IReceiveLisenter;

class AddressSubmitListener implements IReceiveLisenter{

  final AwardAddressClickListener addressListener;

  AddressSubmitListener(AwardAddressClickListener addressListener){
    this.addressListener = addressListener;
  }

  @Override
  public void onSubmitSuccess(JsonObject response) {
    // The third argument is the share link built from the lottery activity's prize activity id.
    PrizeResultActivity.enterActivity(addressListener.jsBridge.activity, addressListener.productName, MqHelper.getPrizeActivityShareLink(ScoreLotteryActivity.getPrizeActivityId(addressListener.jsBridge.activity)));
  }
}
