/*
 * Button handler for the lottery popup: it builds an intent for ScoreLotteryActivity from the
 * prize JSON, starts it, and dismisses the popup dialog held by the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

class PrizeLotteryClickListener implements View.OnClickListener {

    final PrizePopupCallback callback;
    final JsonObject prize;

    PrizeLotteryClickListener(PrizePopupCallback callback, JsonObject prize) {
        this.callback = callback;
        this.prize = prize;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity,
                ScoreLotteryActivity.class);
        // A JSON-null _id leaves the prizeActivityId extra unset.
        if (!prize.get("_id").isJsonNull()) {
            intent.putExtra("prizeActivityId", prize.get("_id").getAsString());
        }
        if (prize.get("picUrl").isJsonArray()) {
            JsonArray picUrl = prize.get("picUrl").getAsJsonArray();
            int size = picUrl.size();
            // picUrl is read by position: 0 title, 1 rule, 2 turntableurl, 3 hand, 4 back; extra
            // entries are ignored and null entries leave that extra unset, e.g. [a, null, c] sets
            // title=a and turntableurl=c.
            for (int i = 0; i < size; i++) {
                if (!picUrl.get(i).isJsonNull()) {
                    String url = picUrl.get(i).getAsString();
                    if (i == 0) {
                        intent.putExtra("title", url);
                    } else if (i == 1) {
                        intent.putExtra("rule", url);
                    } else if (i == 2) {
                        intent.putExtra("turntableurl", url);
                    } else if (i == 3) {
                        intent.putExtra("hand", url);
                    } else if (i == 4) {
                        intent.putExtra("back", url);
                    }
                }
            }
        }
        // The lottery screen is started before the dialog is dismissed; the dialog is the one
        // PrizePopupCallback created.
        callback.activity.startActivity(intent);
        BaseMainActivity.getDialogNew(callback.activity).dismiss();
    }
}
