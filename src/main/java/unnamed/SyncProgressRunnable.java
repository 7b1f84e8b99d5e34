package unnamed;

import com.garbera.mq.view.adapter.SyncController;

/**
 * Background loop. It feeds progress fast up to savedProgress, then slowly for slowRange beyond
 * it. After stop, it steps on toward 100.
 */
public class SyncProgressRunnable implements Runnable {
	final SyncController controller;

	public SyncProgressRunnable(SyncController controller) {
		this.controller = controller;
	}

	public void run() {

		try {

			while (true) {

				if (!SyncController.isSyncStop(controller)) {
					if (SyncController.getProgress(controller) < SyncController.getSavedProgress(controller)) { // 刷新到savedProgress
						SyncController.getHandler(controller).sendEmptyMessage(
								SyncController.nextProgress(controller));
						Thread.sleep(SyncController.getFastInterval(controller));

					} else if (SyncController.getProgress(controller) <= SyncController.getSavedProgress(controller)
							+ SyncController.getSlowRange(controller)) {
						SyncController.getHandler(controller).sendEmptyMessage(
								SyncController.nextProgress(controller));
						Thread.sleep(SyncController.getSlowInterval(controller));
					}
				} else {
					if (SyncController.isSyncError(controller))// 同步失败
						break;
					// Computed once, after stop. finishDuration is spread over the steps left to
					// 100, then converted to milliseconds for sleep.
					if (SyncController.getFinishInterval(controller) == 0) {
						double pre = SyncController.getFinishDuration(controller)
								/ (100 - SyncController.getProgress(controller));
						SyncController.setFinishInterval(controller, (int) (pre * 1000));
					}
					if (SyncController.getProgress(controller) <= 100)
						SyncController.getHandler(controller)
								.sendEmptyMessage(
										SyncController.nextProgress(controller));// 接着往100刷
					// The loop ends only after progress passes 100, or at once when the error flag
					// is set.
					if (SyncController.getProgress(controller) >= 101)
						break;// 已经刷完则终止

					Thread.sleep(SyncController.getFinishInterval(controller));
				}

			}

		} catch (InterruptedException e) {
			e.printStackTrace();
			// An interrupt is reported to the handler as a sync error, code 102.
			SyncController.getHandler(controller).sendEmptyMessage(
					102);// 线程中止则弹出错误
		}
	}

}
