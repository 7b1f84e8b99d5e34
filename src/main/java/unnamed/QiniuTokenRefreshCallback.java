/*
 * Completes a token refresh started by QiniuImageDeal. On success it stores the new token, its
 * domain and the fetch time in QiniuUploadTool, clears the need-refresh flag, and passes the new
 * values to the caller. On error the caller gets whatever token and domain are already cached.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.qiniu.face.IGetTokenCallback;

import java.util.Date;

class QiniuTokenRefreshCallback extends CallBack {
    final QiniuImageDeal deal;
    final IGetTokenCallback callback;

    QiniuTokenRefreshCallback(QiniuImageDeal deal, IGetTokenCallback cb) {
        this.deal = deal;
        this.callback = cb;
    }

    @Override
    public void parseOK(JsonObject json) {
        if (json != null && json.has("message")) {
            JsonObject messageObj = json.get("message").getAsJsonObject();
            // Storing the current time resets the 15-minute age check in
            // QiniuImageDeal.onGetToken. setNeedRefresh(false) below blocks further refreshes
            // until that flag is set again.
            QiniuUploadTool.setTokenTime(new Date());
            QiniuUploadTool.token = messageObj.get(QiniuUploadTool.getTokenKey()).getAsString();
            QiniuUploadTool.setDomain(messageObj.get(QiniuUploadTool.getDomainKey()).getAsString());
            QiniuUploadTool.setNeedRefresh(false);
            callback.onGetQiniuToken(QiniuUploadTool.token,
                    QiniuUploadTool.getDomain());
        }
    }

    @Override
    public void handleError() {
        if (callback != null) {
            callback.onGetQiniuToken(QiniuUploadTool.token,
                    QiniuUploadTool.getDomain());
        }
    }
}
