/*
 * Handler that turns numbered messages into UI updates on the lottery screen. Codes 1 to 4 show
 * share-result toasts, and 5 reports share errors. Code 6 loads the stored lottery address and
 * then reloads, while 7 and 8 show or hide the action button. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.lottery.LotteryActivity;

/**
 * 处理分享结果提示以及抽奖页面刷新和按钮显示的消息
 *
 */
public class LotteryShareHandler extends Handler {
    final LotteryActivity activity;

    public LotteryShareHandler(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                UIUtils.showToast(activity, "微博分享成功");
                break;

            case 2:
                UIUtils.showToast(activity, "朋友圈分享成功");
                break;

            case 3:
                UIUtils.showToast(activity, "已发送给微信好友");
                break;

            case 4:
                UIUtils.showToast(activity, "取消分享");
                break;

            case 5:
                // For code 5, the simple class name of the error object is checked. The three
                // WeChat client or support exceptions produce no toast. Any other error, or a null
                // object, shows a generic one.
                if (msg.obj != null) {
                    String error = msg.obj.getClass().getSimpleName();

                    if ("WechatClientNotExistException".equals(error)
                            || "WechatTimelineNotSupportedException".equals(error)
                            || "WechatFavoriteNotSupportedException".equals(error)) {
                    } else {
                        UIUtils.showToast(activity, "分享出错了");
                    }
                } else {
                    UIUtils.showToast(activity, "分享出错了");
                }
                break;

            case 6:
                LogUtils.LOGI("share", "loadUrl、、、" + activity.lotteryUrl);
                activity.webView.loadUrl(activity.lotteryUrl);
                activity.webView.reload();
                break;

            case 7:
                // Codes 7 and 8 set the activity's button field directly.
                activity.actionButton.setVisibility(View.VISIBLE);
                break;

            case 8:
                activity.actionButton.setVisibility(View.GONE);
                break;
        }

    }
}
