/*
 * Same as the BaseActivity variant but for BaseActivityR's listener interface: the loading dialog
 * is dismissed when onDestoryBefore is called.
 */
package unnamed;

import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

public class LoadingDialogDestroyListenerR implements BaseActivityR.OnDestoryLisenter
{
    final MqLoadingDialog dialog;

    public LoadingDialogDestroyListenerR(final MqLoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDestoryBefore()
    {
        this.dialog.dismiss();
    }
}
