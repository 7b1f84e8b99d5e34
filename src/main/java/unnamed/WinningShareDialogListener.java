/*
 * Handles the play-again button of the winning share dialog. It closes the stored dialog if one
 * exists and the activity is alive, then queues a PlayAgain call on the lottery WebView.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

class WinningShareDialogListener implements View.OnClickListener{

  final WinningShareRunnable winningRunnable;

  WinningShareDialogListener(WinningShareRunnable winningRunnable){
    this.winningRunnable = winningRunnable;
  }

  @Override
  public void onClick(View v) {
    // The isDestroyed check keeps dismiss from running against a torn-down activity's window.
    if(ScoreLotteryActivity.getShareDialog(winningRunnable.jsBridge.activity) != null && !winningRunnable.jsBridge.activity.isDestroyed()){
      ScoreLotteryActivity.getShareDialog(winningRunnable.jsBridge.activity).dismiss();
    }
    // Posting runs the JavaScript from the WebView's message queue after this click returns.
    ScoreLotteryActivity.getWebView(winningRunnable.jsBridge.activity).post(new WinningPlayAgainRunnable(this));
  }
}
