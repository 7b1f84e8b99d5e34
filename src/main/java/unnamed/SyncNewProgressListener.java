/*
 * Receives progress and completion from the sync controller; progress updates are ignored. On
 * success it shows a one-button dialog with its close control hidden, whose button continues to
 * setup. On failure it shows a two-button dialog with back disabled: left logs out, right retries.
 * Each dialog is stored on the activity so its button listeners can dismiss it.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.SyncNewActivity;
import com.garbera.mq.view.adapter.SyncController;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;

public class SyncNewProgressListener implements SyncController.IProgressLisenter {
	final SyncNewActivity activity;
	
	public SyncNewProgressListener(SyncNewActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onProgress(int progress) {
		}

		@Override
		public void onFinish(boolean isSucess) {
			if(isSucess){
				// Success uses the one-button dialog slot set through setNewDialog, which is
				// separate from the two-button slot used on failure.
				SyncNewActivity.setNewDialog(activity,new MqDialogNew(SyncNewActivity.getActivity(activity), new SyncNewSuccessClickListener(this)));

                SyncNewActivity.getNewDialog(activity).setTitle(activity.getString(R.string.app_tips));
                SyncNewActivity.getNewDialog(activity).setMessage("数据同步完成！");
                SyncNewActivity.getNewDialog(activity).setButtonText("开始使用");
                SyncNewActivity.getNewDialog(activity).hideCloseBtn();
                SyncNewActivity.getNewDialog(activity).show();
			}else{
				SyncNewActivity.setDialog(activity,new MqDialog(SyncNewActivity.getOwnerOf(activity), new SyncNewLogoutClickListener(this), new SyncNewRetryClickListener(this)));

                SyncNewActivity.getDialog(activity).setTitle(activity.getString(R.string.app_tips));
                SyncNewActivity.getDialog(activity).setMessage("啊哦...好像出了点小问题，点击重试或者退出重新登录~");
                SyncNewActivity.getDialog(activity).setLeftButtonText("退出");
                SyncNewActivity.getDialog(activity).setRightButtonText("重试");
                SyncNewActivity.getDialog(activity).disableBack();
                SyncNewActivity.getDialog(activity).show();
			}
		}
	}
