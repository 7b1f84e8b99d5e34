package com.garbera.mq.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.MainActivity;

public class MessageReceiver$PushHandler extends Handler {
    private Context context;

    public MessageReceiver$PushHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // The static activity reference is null when MainActivity is not alive, so the refresh is
        // skipped; msg's content is never read.
        if (MainActivity.sMainActivity != null) {
            MainActivity.sMainActivity.refreshMessage();
        }
    }

}
