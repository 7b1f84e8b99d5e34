/*
 * Builds and shows the share dialog for a winning spin whose awardId is "-1"; ScoreLotteryJsBridge
 * runs it on the UI thread. It fills a ShareContentModel with fixed text and a link built from the
 * prize activity id. WinningShareCallBack handles the share result and WinningShareDialogListener
 * handles the play-again button. The dialog is stored on the activity so that listener can dismiss
 * it.
 */
package unnamed;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqShareDialog;

class WinningShareRunnable implements Runnable{

  final ScoreLotteryJsBridge jsBridge;
  final String productName;

  WinningShareRunnable(ScoreLotteryJsBridge jsBridge, String productName){
    this.jsBridge = jsBridge;
    this.productName = productName;
  }

  @Override
  public void run() {
    ShareContentModel model = new ShareContentModel();
    model.setmActivity(jsBridge.activity);
    model.setIsShareToDynamicAndWxFaverit(false);
    model.setShareContentType(1);
    model.setText("幸运大转盘，奖品送不完~快来试试你的运气吧~");
    model.setLink(MqHelper.getPrizeActivityShareLink(ScoreLotteryActivity.getPrizeActivityId(jsBridge.activity)));
    model.setQqZoneUrl(MqHelper.getPrizeActivityShareLink(ScoreLotteryActivity.getPrizeActivityId(jsBridge.activity)));

    model.setShareCallBack(new WinningShareCallBack(this));
    // The dialog must be stored before the setters below, because each of them reads it back
    // through getShareDialog.
    ScoreLotteryActivity.setShareDialog(jsBridge.activity, new MqShareDialog(jsBridge.activity, model, new WinningShareDialogListener(this)));
    ScoreLotteryActivity.getShareDialog(jsBridge.activity).setBtnShow(false);
    // Unlike the losing dialog, the title ends with the won product's name taken from the page.
    ScoreLotteryActivity.getShareDialog(jsBridge.activity).setTitle("恭喜~抽中了"+productName);
    ScoreLotteryActivity.getShareDialog(jsBridge.activity).setButtonText("再来一次");
    ScoreLotteryActivity.getShareDialog(jsBridge.activity).show();
  }
}
