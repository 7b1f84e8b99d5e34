/*
 * Runs MqAlarmManager.setupNextAlarm for the given BackgroundService; calling start runs it off
 * the caller's thread, while calling run directly would execute it synchronously.
 */
package unnamed;

import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.service.MqAlarmManager;

public class AlarmSetupThread extends Thread {

    public AlarmSetupThread(BackgroundService backgroundservice)
    {
        super();
        service = backgroundservice;
    }

    @Override
    public void run()
    {
        MqAlarmManager.setupNextAlarm(service);
    }

    final BackgroundService service;
}
