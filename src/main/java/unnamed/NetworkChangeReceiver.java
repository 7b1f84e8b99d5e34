/*
 * Listens for connectivity-change broadcasts on behalf of MqBackgroundService and relays the new
 * state to in-app listeners through LocalBroadcastManager. The static
 * MqBackgroundService.isFisrstRunFinish flag is shared with that service, and a broadcast that
 * arrives while it is false only sets it to true. Later broadcasts send action_net_open or
 * action_net_close depending on the active network. An available network also triggers
 * onNetworkAvailable once a token and a non-empty user id exist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.service.MqBackgroundService;
import com.garbera.mq.util.LogUtils;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    public NetworkChangeReceiver(MqBackgroundService mqBackgroundService)
    {
        super();
        service = mqBackgroundService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Other actions are ignored; equals is called on getAction, so the intent must carry an
        // action.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
        {
            LogUtils.LOGE("asdasfasfg", "  isFisrstRunFinish:" + MqBackgroundService.isFisrstRunFinish);

            if (MqBackgroundService.isFisrstRunFinish)
            {
                Log.d("BaseNet", "网络状态已经改变");
                // The lookup uses the service's context with the literal connectivity service
                // name, not the context passed to onReceive.
                ConnectivityManager connectivityManager = (ConnectivityManager)service.getSystemService("connectivity");
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // A null NetworkInfo means there is no active network and takes the close branch,
                // like an unavailable one.
                if ((networkInfo != null) && (networkInfo.isAvailable()))
                {
                    LocalBroadcastManager.getInstance(service
                            .getApplicationContext())
                            .sendBroadcast(new Intent("action_net_open"));
                    String typeName = networkInfo.getTypeName();
                    Log.d("BaseNet", "当前网络名称：" + typeName);

                    // Both conditions are needed; getUserId is compared to the empty string with
                    // equals, so an empty id skips the call.
                    if ((MqHelper.hasToken()) && (!MqHelper.getUserId().equals("")))
                    {
                        MqBackgroundService.onNetworkAvailable(service);
                    }
                }
                else
                {
                    LocalBroadcastManager.getInstance(service
                            .getApplicationContext())
                            .sendBroadcast(new Intent("action_net_close"));
                    Log.d("BaseNet", "没有可用网络");
                }

            }
            else
            {
                // The first broadcast arrives right after registration and is skipped
                MqBackgroundService.isFisrstRunFinish = true;
            }
        }
    }

    final MqBackgroundService service;
}
