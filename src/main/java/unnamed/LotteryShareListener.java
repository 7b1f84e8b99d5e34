/*
 * On click, points the lottery activity's WebView at a fixed share page URL; the WebView must
 * already be set when this runs.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.lottery.LotteryActivity;

public class LotteryShareListener implements View.OnClickListener{

  final LotteryActivity activity;

  public LotteryShareListener(LotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.webView.loadUrl("https://www.app-host.example:8000/lottery/share.html");
  }
}
