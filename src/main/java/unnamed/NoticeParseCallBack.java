/*
 * Hands each notice reply to a new NoticeParseTask on its own thread and passes itself, so the
 * task can read the service and user fields; parse returns before any notice is stored.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.BackgroundService;

public class NoticeParseCallBack extends CallBack {

    public NoticeParseCallBack(BackgroundService backgroundservice, User user)
    {
        super();
        service = backgroundservice;
        this.user = user;
    }

    @Override
    public void parse(JsonObject jobject)
    {
        (new Thread(new NoticeParseTask(this, jobject))).start();
    }

    final BackgroundService service;
    final User user;
}
