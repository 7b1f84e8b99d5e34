/*
 * Calls the page's PlayAgain JavaScript function in the lottery WebView.
 * WinningShareDialogListener posts it there after the winning dialog's button is clicked.
 */
package unnamed;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

class WinningPlayAgainRunnable implements Runnable{
  final WinningShareDialogListener dialogListener;

  WinningPlayAgainRunnable(WinningShareDialogListener dialogListener){
    this.dialogListener = dialogListener;
  }

  @Override
  public void run() {
    ScoreLotteryActivity.getWebView(dialogListener.winningRunnable.jsBridge.activity).loadUrl("javascript:PlayAgain()");
  }
}
