package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.view.base.ILocalCallback;

/**
 * Reports the end of a network call to an optional ILocalCallback. Success and error both call
 * onSucceed(null), so the listener carries on the same way either way and never hears of a
 * failure. A null listener is skipped.
 */
public final class LocalCallbackNotifyCallback extends CallbackNotToast {
    final ILocalCallback callback;

    public LocalCallbackNotifyCallback(ILocalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void parseOK(JsonObject json) {
        super.parseOK(json);
        if (callback != null) {
            callback.onSucceed(null);
        }
    }

    @Override
    public void handleError() {
        if (callback != null) {
            callback.onSucceed(null);
        }
    }
}
