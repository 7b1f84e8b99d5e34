/*
 * Reacts to the result of an update check reported through the Umeng update listener, reading and
 * writing state on the shared AppUpdateInstance through its static accessors. Status 0 is the only
 * path that keeps the returned UpdateResponse and presents update UI. On that path the
 * forced-update type and the silent-update flag decide whether the Umeng dialog, the app's own
 * MqUpdateDialog activity or a toast is shown. Every other status shows a toast unless a forced
 * check is running, and then records has_new_version as false in PrefManager.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.widget.dialog.MqUpdateDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;

public class AppUpdateListener
    implements UmengUpdateListener {

    public AppUpdateListener(AppUpdateInstance appupdateinstance)
    {
        super();
        instance = appupdateinstance;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateresponse)
    {
        switch (status)
        {
        case 0:
            new HashMap<>().put("version", AppUpdateInstance.getVersionName(instance));
            // The response is stored on the instance before updateLog is touched, because the
            // following lines read it back through getUpdateResponse.
            AppUpdateInstance.setUpdateResponse(instance, updateresponse);
            // A non-empty custom update text replaces the changelog that came with the response,
            // so the dialog shows the app's own wording.
            if (!StringUtil.isNullOrEmpty(AppUpdateInstance.getUpdateContent(instance)))
            {
                AppUpdateInstance.getUpdateResponse(instance).updateLog = AppUpdateInstance.getUpdateContent(instance);
            }
            // Forced update type 2 shows the Umeng dialog whatever the silent flag says, after
            // setting the Umeng only-Wi-Fi option.
            if (AppUpdateInstance.getForceUpdateType(instance) == 2)
            {
                // The view with id umeng_update_id_cancel is looked up in MainActivity's current
                // layout, and findViewById needs an Activity; with any other context this step is
                // skipped.
                if (AppUpdateInstance.getContext(instance) instanceof MainActivity)
                {
                    ((MainActivity)AppUpdateInstance.getContext(instance)).findViewById(R.id.umeng_update_id_cancel).setVisibility(View.GONE);
                }
                UmengUpdateAgent.setUpdateOnlyWifi(true);
                UmengUpdateAgent.showUpdateDialog(AppUpdateInstance.getContext(instance), AppUpdateInstance.getUpdateResponse(instance));
            } else
            if (AppUpdateInstance.isSilentUpdate(instance))
            {
                // isWifi returns an int code: 2 opens MqUpdateDialog as a new task, 0 shows an
                // error toast, and any other value falls back to the Umeng dialog.
                switch (MqApplication.getInstance().isWifi())
                {
                default:
                    UmengUpdateAgent.showUpdateDialog(AppUpdateInstance.getContext(instance), AppUpdateInstance.getUpdateResponse(instance));
                    break;

                case 2: // '\002'
                    Intent intent = new Intent(AppUpdateInstance.getContext(instance), MqUpdateDialog.class);
                    // startActivity requires FLAG_ACTIVITY_NEW_TASK when the
                    // context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUpdateInstance.getContext(instance).startActivity(intent);
                    break;

                case 0: // '\0'
                    UIUtils.showToast(AppUpdateInstance.getContext(instance), R.string.toast_error_tip);
                    break;
                }
            } else
            {
                UmengUpdateAgent.showUpdateDialog(AppUpdateInstance.getContext(instance), AppUpdateInstance.getUpdateResponse(instance));
            }
            break;

        // Cases 1, 2, 3 and default all end by storing has_new_version as false; their toasts
        // appear only when the check is not forced, so forced checks report nothing to the user
        // here.
        case 1:
            if (!(AppUpdateInstance.isForceCheck(instance)))
            {
                UIUtils.showToast(AppUpdateInstance.getContext(instance), "o(>\uFE4F<)o\u4E0D\u8981\u8FFD\u6211\u5566\r\n\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C\u4E86\u5462\uFF01");
            }
            PrefManager.getInstance().setBoolean("has_new_version", false);
            break;

        case 2:
            if (!(AppUpdateInstance.isForceCheck(instance)))
            {
                UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u7EE7\u7EED\u4E0B\u8F7D");
            }
            PrefManager.getInstance().setBoolean("has_new_version", false);
            break;

        case 3:
            if (!(AppUpdateInstance.isForceCheck(instance)))
            {
                // Status 3 picks its toast by current connectivity: with a network it shows its
                // own short text, and without one it reuses the same text as status 2.
                if (MqApplication.getInstance().isNetWork())
                {
                    UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u8D85\u65F6");
                } else
                {
                    UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u7EE7\u7EED\u4E0B\u8F7D");
                }
            }
            PrefManager.getInstance().setBoolean("has_new_version", false);
            break;

        default:
            if (!(AppUpdateInstance.isForceCheck(instance)))
            {
                UIUtils.showToast(AppUpdateInstance.getContext(instance), "\u6682\u65E0\u66F4\u65B0");
            }
            PrefManager.getInstance().setBoolean("has_new_version", false);
            break;
        }
    }

    final AppUpdateInstance instance;
}
