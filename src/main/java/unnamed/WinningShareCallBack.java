/*
 * Reports how sharing from the winning-result dialog went, with a short toast on the lottery
 * activity. Success and cancel use fixed string resources, and failure shows the error text that
 * the share manager passes in.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.R;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.widget.toast.MqToast;

class WinningShareCallBack implements ISendCallBack{
  final WinningShareRunnable winningRunnable;

  WinningShareCallBack(WinningShareRunnable winningRunnable){
    this.winningRunnable = winningRunnable;
  }

  @Override
  public void onSuccess(int platform) {
    MqToast.makeText(winningRunnable.jsBridge.activity, R.string.share_success, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFaild(String errorInfo) {
    // errorInfo is shown exactly as the share layer supplies it.
    MqToast.makeText(winningRunnable.jsBridge.activity, errorInfo, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onCancel() {
    MqToast.makeText(winningRunnable.jsBridge.activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
  }
}
