package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * FrameAnimationController's handler on the main thread: runs the Runnable that a frame request
 * carries in msg.obj.
 */
public class FrameHandler extends Handler {

	public FrameHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof Runnable) {
			((Runnable) msg.obj).run();
		}
	}
}
