package unnamed;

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
    MqToast.makeText(winningRunnable.jsBridge.activity, R.string.share_success, 0).show();
  }

  @Override
  public void onFaild(String errorInfo) {
    MqToast.makeText(winningRunnable.jsBridge.activity, errorInfo, 0).show();
  }

  @Override
  public void onCancel() {
    MqToast.makeText(winningRunnable.jsBridge.activity, R.string.share_cancel, 0).show();
  }
}
