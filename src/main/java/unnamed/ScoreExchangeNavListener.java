/*
 * Routes clicks on three entry views of the score exchange screen by view id. Each logs an
 * analytics event through MobclickAgent and then starts the matching screen. The rank entry opens
 * PayRecordActivity with no extras. The left image opens ScoreLotteryActivity with the stored
 * turntable id, and the right image opens ProductDetailActivity with the stored special product
 * id, type 2 and the current score.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.score.PayRecordActivity;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.umeng.analytics.MobclickAgent;

public class ScoreExchangeNavListener implements View.OnClickListener{
  final ScoreExchangeActivity activity;

  public ScoreExchangeNavListener(ScoreExchangeActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The ids are those of the views ScoreExchangeActivity hands this listener to.
    switch(v.getId()){
      case R.id.exchange_home_rank:
        //name, 积分换购-换购积分明细
        MobclickAgent.onEvent(activity, "com_mq_integral_subsidiary");
        //积分换购-换购积分明细
        Intent intent = new Intent(activity, PayRecordActivity.class);
        activity.startActivity(intent);
        break;
      case R.id.exchange_left_img:
        //name, 积分换购-幸运大转盘
        MobclickAgent.onEvent(activity, "com_mq_BigWheel");
        //积分换购-幸运大转盘
        intent = new Intent(activity, ScoreLotteryActivity.class);
        // This is the turntable id that ScoreExchangeDataCallBack stores through setProductUrl.
        intent.putExtra("prizeActivityId", ScoreExchangeActivity.getProductUrl(activity));
        // callFillIntent adds its extras after prizeActivityId, so an extra under the same key
        // would replace it.
        ScoreExchangeActivity.callFillIntent(activity, intent);
        activity.startActivity(intent);
        break;
      case R.id.exchange_right_img:
        //name, 积分换购-金领特惠
        MobclickAgent.onEvent(activity, "com_mq_gold_special");
        //积分换购-金领特惠
        intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("productId", ScoreExchangeActivity.getProductName(activity));
        intent.putExtra("type", 2);
        intent.putExtra("score", ScoreExchangeActivity.getCurrentScore(activity));
        activity.startActivity(intent);
        break;
    }
  }
}
