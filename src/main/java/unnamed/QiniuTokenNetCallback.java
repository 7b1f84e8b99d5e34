/*
 * Forwards a freshly requested upload token to the waiting IGetTokenCallback without caching it.
 * The token and domain are read from the reply's "message" object, under keys supplied by
 * QiniuUploadTool.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.qiniu.face.IGetTokenCallback;

class QiniuTokenNetCallback extends CallBack {
    final QiniuImageDeal deal;
    final IGetTokenCallback callback;

    QiniuTokenNetCallback(QiniuImageDeal deal, IGetTokenCallback cb) {
        this.deal = deal;
        this.callback = cb;
    }

    @Override
    public void parseOK(JsonObject json) {
        // A null reply, or one without "message", produces no callback.
        if (json != null && json.has("message")) {
            JsonObject messageObj = json.get("message").getAsJsonObject();
            callback.onGetQiniuToken(messageObj.get(QiniuUploadTool.getTokenKey()).getAsString(),
                    messageObj.get(QiniuUploadTool.getDomainKey()).getAsString());
        }
    }

    @Override
    public void handleError() {
        if (callback != null) {
            // On a request error the caller is still answered, with empty strings for both the
            // token and the domain.
            callback.onGetQiniuToken("", "");
        }
    }
}
