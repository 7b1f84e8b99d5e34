/*
 * Handles button presses in the Umeng update dialog, setting the has-new-version flag on the
 * shared AppUpdateInstance and the has_new_version preference. Status 5 clears the instance flag
 * and shows a toast, and status 7 only sets the preference to true. Status 6 also sets the
 * preference to true and then branches on the forced update type.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.dialog.MqConfirmDialog;
import com.umeng.update.UmengDialogButtonListener;

public class UpdateDialogClickListener
    implements UmengDialogButtonListener {

    public UpdateDialogClickListener(AppUpdateInstance appupdateinstance)
    {
        super();
        instance = appupdateinstance;
    }

    @Override
    public void onClick(int status)
    {
        switch (status)
        {
        case 5:
            AppUpdateInstance.setHasNewVersion(instance, false);
            UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u6B63\u5728\u540E\u53F0\u4E2D\u4E0B\u8F7D...");
            break;

        case 6:
            PrefManager.getInstance().setBoolean("has_new_version", true);
            // Type 1 keeps the instance flag true and shows a toast, and its break skips the type
            // 2 check below.
            if (AppUpdateInstance.getForceUpdateType(instance) == 1)
            {
                AppUpdateInstance.setHasNewVersion(instance, true);
                UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u8BB0\u5F97\u56DE\u6765\u66F4\u65B0\u4E00\u4E0B\u7248\u672C\u54E6~");
                break;
            }
            // Type 2 clears the flag and opens MqConfirmDialog, with FLAG_ACTIVITY_NEW_TASK so
            // startActivity works from a non-Activity context; any other type only clears the
            // flag.
            if (AppUpdateInstance.getForceUpdateType(instance) == 2)
            {
                AppUpdateInstance.setHasNewVersion(instance, false);
                Intent intent = new Intent(AppUpdateInstance.getContext(instance), MqConfirmDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUpdateInstance.getContext(instance).startActivity(intent);
            } else
            {
                AppUpdateInstance.setHasNewVersion(instance, false);
            }
            break;

        case 7:
            PrefManager.getInstance().setBoolean("has_new_version", true);
            break;

        // Any other button code changes nothing.
        default:
            break;
        }
    }

    final AppUpdateInstance instance;
}
