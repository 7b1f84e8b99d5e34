/*
 * Calls the page's PlayAgain JavaScript function in the lottery WebView. LosingShareDialogListener
 * posts it there after the losing dialog's button is clicked.
 */
package unnamed;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

class LosingPlayAgainRunnable implements Runnable{
  final LosingShareDialogListener dialogListener;

  LosingPlayAgainRunnable(LosingShareDialogListener dialogListener){
    this.dialogListener = dialogListener;
  }

  @Override
  public void run() {
    ScoreLotteryActivity.getWebView(dialogListener.losingRunnable.jsBridge.activity).loadUrl("javascript:PlayAgain()");
  }
}
