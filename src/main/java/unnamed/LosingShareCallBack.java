/*
 * Reports how sharing from the losing-result dialog went, with a short toast on the lottery
 * activity. Success and cancel use fixed string resources, and failure shows the error text that
 * the share manager passes in.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.R;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.widget.toast.MqToast;

class LosingShareCallBack implements ISendCallBack{
  final LosingShareRunnable losingRunnable;

  LosingShareCallBack(LosingShareRunnable losingRunnable){
    this.losingRunnable = losingRunnable;
  }

  @Override
  public void onSuccess(int platform) {
    MqToast.makeText(losingRunnable.jsBridge.activity, R.string.share_success, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFaild(String errorInfo) {
    // errorInfo is shown exactly as the share layer supplies it.
    MqToast.makeText(losingRunnable.jsBridge.activity, errorInfo, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onCancel() {
    MqToast.makeText(losingRunnable.jsBridge.activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
  }
}
