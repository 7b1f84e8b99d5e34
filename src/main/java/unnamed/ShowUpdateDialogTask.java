/*
 * Runs on the UI thread to build and show the update dialog for an app-store result. It creates an
 * MqDialog with the dismiss and patch-update handlers and stores it on the app's UpdateManager. It
 * then sets the title, message and buttons through that stored reference and shows it.
 */
package unnamed;

import com.garbera.mq.manager.UpdateManager;
import com.garbera.mq.widget.dialog.MqDialog;
import com.qihoo.appstore.updatelib.AppInfo;

class ShowUpdateDialogTask implements Runnable {
    final AppStoreCheckListener listener;
    final AppInfo info;

    ShowUpdateDialogTask(AppStoreCheckListener appStoreCheckListener,
                         AppInfo appInfo) {
        listener = appStoreCheckListener;
        info = appInfo;
    }

    public void run() {
        // The dialog must be stored first, because DismissClickListener later fetches this same
        // dialog from the manager to close it.
        UpdateManager.setUpdateDialog(listener.callback.manager, new MqDialog(listener.callback.context, new DismissClickListener(this), new PatchUpdateClickListener(this)));

        UpdateManager.getUpdateDialog(listener.callback.manager)
                .setTitle("发现示例应用新版本" + info.versioName);
        UpdateManager.getUpdateDialog(listener.callback.manager).setMessage(
                info.updateComment);
        UpdateManager.getUpdateDialog(listener.callback.manager).setLeftButtonText(
                "取消");
        UpdateManager.getUpdateDialog(listener.callback.manager).setRightButtonText(
                "更新");
        UpdateManager.getUpdateDialog(listener.callback.manager).show();
    }
}
