/*
 * Paces progress counts to the controller's handler from a loop. Until the sync is marked
 * finished, it sends a count every firstDelay ms below the first target, and every secondDelay ms
 * through the second. Once finished, it stops at once on failure, or picks one step delay and
 * keeps sending counts up to 100. Interruption sends 102, the error message.
 */
package unnamed;

import com.garbera.mq.view.adapter.SyncController;

public class SyncProgressRunnable implements Runnable {
	final SyncController controller;

	public SyncProgressRunnable(SyncController controller) {
		this.controller = controller;
	}

	public void run() {

		try {

			while (true) {

				if (!SyncController.isFinished(controller)) {
					if (SyncController.getTickCount(controller) < SyncController.getFirstPhaseTarget(controller)) { // 刷新到savedProgress
						SyncController.getSyncHandler(controller).sendEmptyMessage(
								SyncController.incrementTickCount(controller));
						Thread.sleep(SyncController.getFirstDelay(controller));

					} else if (SyncController.getTickCount(controller) <= SyncController.getFirstPhaseTarget(controller)
							+ SyncController.getSecondPhaseTarget(controller)) {
						SyncController.getSyncHandler(controller).sendEmptyMessage(
								SyncController.incrementTickCount(controller));
						Thread.sleep(SyncController.getSecondDelay(controller));
					}
				} else {
					if (SyncController.isFailed(controller))// 同步失败
						break;
					if (SyncController.getProgressValue(controller) == 0) {
						// Computed once, while progressValue is still 0: the final speed divided
						// by the steps left to 100, times 1000. A speed of 3.0 at count 70 gives
						// 3.0 / 30 = 0.1, so 100 ms between steps.
						double pre = SyncController.getFinalPhaseSpeed(controller)
								/ (100 - SyncController.getTickCount(controller));
						SyncController.setProgressValue(controller, (int) (pre * 1000));
					}
					if (SyncController.getTickCount(controller) <= 100)
						SyncController.getSyncHandler(controller)
								.sendEmptyMessage(
										SyncController.incrementTickCount(controller));// 接着往100刷
					// The loop ends once the count has passed 100.
					if (SyncController.getTickCount(controller) >= 101)
						break;// 已经刷完则终止

					Thread.sleep(SyncController.getProgressValue(controller));
				}

			}

		} catch (InterruptedException e) {
			// An interruption is reported through the same 102 message the handler treats as a
			// sync error.
			e.printStackTrace();
			SyncController.getSyncHandler(controller).sendEmptyMessage(
					102);// 线程中止则弹出错误
		}
	}

}
