/*
 * Retry button handler for the lottery page. When a WebView exists, it hides the offline layout
 * that LotteryWebViewClient showed, makes the WebView visible again and reloads it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.lottery.LotteryActivity;

public class LotteryRetryListener implements View.OnClickListener{
  final LotteryActivity activity;

  public LotteryRetryListener(LotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(activity.webView != null){
      LotteryActivity.getBackLayout(activity).setVisibility(View.GONE);
      activity.webView.setVisibility(View.VISIBLE);
      activity.webView.reload();
    }
  }
}
