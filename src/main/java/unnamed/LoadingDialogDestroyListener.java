/*
 * Registered as a BaseActivity destroy listener, it dismisses the loading dialog in
 * onDestoryBefore, when the hosting activity announces that it is about to be destroyed.
 */
package unnamed;

import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

public class LoadingDialogDestroyListener implements BaseActivity.OnDestoryLisenter
{
    final MqLoadingDialog dialog;

    public LoadingDialogDestroyListener(final MqLoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDestoryBefore()
    {
        this.dialog.dismiss();
    }
}
