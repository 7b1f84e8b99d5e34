/*
 * Result handler that MyAwardReceiveCallback passes to PrizeResultActivity. Success opens
 * ScoreExchangeActivity from the award screen, reached through the receiver and its outer
 * listener. Failure shows the message as a toast.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.view.base.ILocalCallback;

class ScoreExchangeLocalCallback implements ILocalCallback{
    final MyAwardReceiveCallback receiver;
    ScoreExchangeLocalCallback(MyAwardReceiveCallback receiver){
        this.receiver = receiver;
    }
    @Override
    public void onSucceed(Object result) {
        // The cast to Void only succeeds for null; any other result object throws
        // ClassCastException.
        openScoreExchange((Void) result);
    }

    public void openScoreExchange(Void data) {

        Intent intent = new Intent(receiver.outer.activity,ScoreExchangeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        receiver.outer.activity.startActivity(intent);
    }

    @Override
    public void onFail(String message) {
        receiver.outer.activity.toast(message);
    }
}
