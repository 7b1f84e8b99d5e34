/*
 * Click handler for the button of the winning dialog that ScoreLotteryJsBridge.showBingoDialog
 * builds. It opens address entry for the won award and passes along an AddressSubmitListener that
 * wraps this listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class AwardAddressClickListener implements View.OnClickListener{

  final ScoreLotteryJsBridge jsBridge;
  final String awardId;
  /**
   * Read later by AddressSubmitListener to title the result screen.
   */
  final String productName;

  AwardAddressClickListener(ScoreLotteryJsBridge jsBridge, String awardId, String productName){
    this.jsBridge = jsBridge;
    this.awardId = awardId;
    this.productName = productName;
  }

  @Override
  public void onClick(View v) {
    ReceiveAddressActivity.enterActivity(ScoreLotteryActivity.getBaseActivityRef(jsBridge.activity), 1, awardId+"", new AddressSubmitListener(this));
  }
}
