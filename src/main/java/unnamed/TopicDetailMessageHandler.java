/*
 * Applies view changes on the topic detail screen for integer message codes, so other code posts a
 * code instead of touching views. Codes 2 to 10 each change a fixed set of views, and any other
 * code is ignored. Most codes come in pairs that undo each other. Codes 3 and 4 switch between an
 * attached-image state and an empty one. Codes 5 and 6 show or hide the title holder and input
 * bar. Codes 7 and 8 do the same for the topic_detail_totop view, and codes 9 and 10 switch
 * between two visual styles.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicDetailMessageHandler extends Handler {

    final BaseTopicDetailActivity activity;

    public TopicDetailMessageHandler(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                // The null and isShowing checks come first, so code 2 does nothing when there is
                // no dialog or it is already closed.
                if (BaseTopicDetailActivity.getProgressDialog(activity) != null && BaseTopicDetailActivity.getProgressDialog(activity).isShowing()) {
                    BaseTopicDetailActivity.getProgressDialog(activity).dismiss();
                }
                break;
            case 3:
                // The image loads only for a non-null, non-empty getPhotoPath value. The
                // visibility and text changes below run either way.
                if (BaseTopicDetailActivity.getPhotoPath(activity) != null && !BaseTopicDetailActivity.getPhotoPath(activity).equals("")) {
                    ImageLoaderManager.getInstance().disPlayImage(BaseTopicDetailActivity.getLoadingBar(activity),BaseTopicDetailActivity.getPhotoPath(activity));
                }

                // Hides the link container, shows the popup bar, and replaces the photo
                // container's text with a fixed message.
                BaseTopicDetailActivity.getLinkContainer(activity).setVisibility(View.GONE);
                BaseTopicDetailActivity.getPopupBar(activity).setVisibility(View.VISIBLE);
                BaseTopicDetailActivity.getPhotoContainer(activity).setText("已经选择了一张图片了~");
                break;
            case 4:
                // Sets the stored image path to the empty string and reverses the code 3 view
                // changes. It then refreshes the count tip before falling through.
                BaseTopicDetailActivity.setImagePath(activity, "");
                BaseTopicDetailActivity.getLinkContainer(activity).setVisibility(View.VISIBLE);
                BaseTopicDetailActivity.getPopupBar(activity).setVisibility(View.GONE);
                BaseTopicDetailActivity.getPhotoContainer(activity).setText("已经选择了0张，还可以再添加1张.");
                activity.updateCountTip();
                // falls through to case 5
            case 5:
                activity.findViewById(R.id.ll_topic_title_holder).setVisibility(View.VISIBLE);
                BaseTopicDetailActivity.getInputBar(activity).setVisibility(View.VISIBLE);
                break;
            case 6:
                activity.findViewById(R.id.ll_topic_title_holder).setVisibility(View.GONE);
                BaseTopicDetailActivity.getInputBar(activity).setVisibility(View.GONE);
                break;
            case 7:
                activity.findViewById(R.id.topic_detail_totop).setVisibility(View.VISIBLE);
                break;
            case 8:
                activity.findViewById(R.id.topic_detail_totop).setVisibility(View.GONE);
                break;
            case 9:
                // Code 9 style: the send button and collect icon are visible, both backgrounds use
                // pic_8c, and title and subtitle text use 0xffff407c.
                BaseTopicDetailActivity.getSendButton(activity).setVisibility(View.VISIBLE);
                BaseTopicDetailActivity.getCollectIcon(activity).setVisibility(View.VISIBLE);
                BaseTopicDetailActivity.getWebContainer(activity).setBackgroundResource(R.drawable.pic_8c);
                BaseTopicDetailActivity.getPanelPopup(activity).setBackgroundResource(R.drawable.pic_8c);
                BaseTopicDetailActivity.getTitleText(activity).setTextColor(ColorStateList.valueOf(0xffff407c));
                BaseTopicDetailActivity.getSubtitleText(activity).setTextColor(ColorStateList.valueOf(0xffff407c));
                break;
            case 10:
                // Code 10 reverses code 9: it hides both views, switches the backgrounds to
                // pic_8b, and sets the text to opaque white (0xffffffff).
                BaseTopicDetailActivity.getSendButton(activity).setVisibility(View.GONE);
                BaseTopicDetailActivity.getWebContainer(activity).setBackgroundResource(R.drawable.pic_8b);
                BaseTopicDetailActivity.getPanelPopup(activity).setBackgroundResource(R.drawable.pic_8b);
                BaseTopicDetailActivity.getTitleText(activity).setTextColor(ColorStateList.valueOf(0xffffffff));
                BaseTopicDetailActivity.getSubtitleText(activity).setTextColor(ColorStateList.valueOf(0xffffffff));
                BaseTopicDetailActivity.getCollectIcon(activity).setVisibility(View.GONE);
                break;
            default:
                break;

        }

    }
}
