/*
 * Shares the current topic as a dynamic post. It builds a SendDynamicInparam from the activity's
 * topic id, topic type and reply page index, attaches the share content's callback, and opens
 * SendDynamicActivity.
 */
package unnamed;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.ShareComponent;

class ShareDynamicAction implements ShareComponent.IShareToDynamic {

    final ShareTopicClickListener holder;
    final ShareContentModel shareContent;

    ShareDynamicAction(ShareTopicClickListener holder, ShareContentModel shareContent) {
        this.holder = holder;
        this.shareContent = shareContent;
    }

    public void shareToDynamic() {
        // A null or empty topic id skips the post. The failure then goes to the share callback,
        // and if that callback is null nothing happens at all.
        if(BaseTopicDetailActivity.getTopicId(holder.activity) != null && !BaseTopicDetailActivity.getTopicId(holder.activity).equals("")) {
            SendDynamicInparam param = new SendDynamicInparam(holder.activity);
            param.setTopic(BaseTopicDetailActivity.getTopicId(holder.activity), BaseTopicDetailActivity.getTopicType(holder.activity), BaseTopicDetailActivity.getReplyPageIndex(holder.activity));
            param.setCallBack(this.shareContent.getShareCallBack());
            SendDynamicActivity.enterActivity(param);
        } else if(this.shareContent.getShareCallBack() != null) {
            this.shareContent.getShareCallBack().onFaild("话题id为空");
        }

    }
}
