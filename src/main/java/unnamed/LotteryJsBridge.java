/*
 * Gives the lottery web page three callbacks: a toast when no draws remain, a share dialog with a
 * page-supplied title and message, and a prize dialog. Each dialog call builds a new dialog,
 * stores it on the activity, connects its share buttons to a listener that holds this bridge and
 * shows it.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.garbera.mq.widget.dialog.MqLotteryBingoDialog;
import com.garbera.mq.widget.dialog.MqLotteryShareDialog;

/**
 * Methods exposed to the lottery page's JavaScript. The WebView calls them on its own background
 * thread, not the UI thread, so the dialogs are built and shown on the UI thread.
 */
public class LotteryJsBridge {
    final LotteryActivity activity;

    public LotteryJsBridge(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }
	@JavascriptInterface
	public void showNoChance() {
		UIUtils.showToast(activity, "没有抽奖机会了哦~");
	}
	
	@JavascriptInterface
	public void showShareDialog(final String title,final String message){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new dialog replaces any earlier one each time the page asks, so the activity
				// always holds the latest one.
				LotteryActivity.setShareDialog(activity,new MqLotteryShareDialog(activity)); 
				LotteryActivity.getShareDialog(activity).setTitle(title);
				LotteryActivity.getShareDialog(activity).setMessage(message);
				LotteryActivity.getShareDialog(activity).setOnShare(new LotteryShareDialogListener(LotteryJsBridge.this));
				LotteryActivity.getShareDialog(activity).show();
			}
		});
	}
	
	@JavascriptInterface
	public void showBingoDialog(final String _prize){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LotteryActivity.setBingoDialog(activity,new MqLotteryBingoDialog(activity)); 
				// Example: a prize of 10元 gives the title 恭喜，您抽中了10元!!!. The log call runs before
				// the dialog is shown.
				LotteryActivity.getBingoDialog(activity).setTitle(String.format("恭喜，您抽中了%s!!!", _prize));
				LotteryActivity.invokeLogParams(activity);
				LotteryActivity.getBingoDialog(activity).setOnShare(new LotteryBingoDialogListener(LotteryJsBridge.this, _prize));
				LotteryActivity.getBingoDialog(activity).show();
			}
		});
	}
    
}
