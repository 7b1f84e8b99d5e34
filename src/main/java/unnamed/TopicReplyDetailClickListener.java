/*
 * Maps each tap on the reply screen to the action code chosen at construction, so one class serves
 * the screen's buttons. Every case works on the activity's state through its static accessors,
 * such as the reply input, the emoticon popup, the loading dialog, the menu items and the topic
 * ids. The input method manager is fetched on each click, since most cases hide or show the
 * keyboard first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

/**
 * Clicks of the reply screen, by action: 1 the body (closes keyboard and emoticons), 2 send, 3 the
 * emoticon toggle, 7 the menu (delete or report, the subclass entries, back to the topic), 10 back,
 * 11 the topic header (opens the topic).
 */
public class TopicReplyDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks the switch case, and a value with no case makes the click do
     * nothing.
     */
    final BaseTopicReplyDetailActivity activity;
    final int action;

    public TopicReplyDetailClickListener(BaseTopicReplyDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (action) {
            case 1:
                imm.hideSoftInputFromWindow(BaseTopicReplyDetailActivity.getReplyInput(activity).getWindowToken(), 0);
                if (BaseTopicReplyDetailActivity.getEmoticonPopup(activity).isShowing()) {
                    BaseTopicReplyDetailActivity.getEmoticonPopup(activity).dismiss();
                }
                break;
            case 2:
                // Without a token the login screen opens instead, and the typed text stays in the
                // input, unsent.
                if (!MqHelper.hasToken()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    break;
                }
                String content = BaseTopicReplyDetailActivity.getReplyInput(activity).getText().toString().trim();
                if (content.equals("")) {
                    MqToast.makeText(activity, R.string.input_nothing, Toast.LENGTH_SHORT).show();
                } else if (EmojiUtils.getExceptEmojiLength(content) < 4) {
                    MqToast.makeText(activity, "呐~(￢_￢)最少要4个中文呢~", Toast.LENGTH_SHORT).show();
                } else {
                    // Only accepted text gets here: the keyboard and popup close and the loading
                    // dialog shows before the post starts.
                    imm.hideSoftInputFromWindow(BaseTopicReplyDetailActivity.getReplyInput(activity).getWindowToken(), 0);
                    if (BaseTopicReplyDetailActivity.getEmoticonPopup(activity).isShowing()) {
                        BaseTopicReplyDetailActivity.getEmoticonPopup(activity).dismiss();
                    }
                    BaseTopicReplyDetailActivity.getLoadingDialog(activity).show();
                    // A reply to a user goes through callPostUserReply with that user's id;
                    // otherwise the text is posted as a plain reply via callPostReply.
                    if (BaseTopicReplyDetailActivity.isUserReply(activity)) {
                        BaseTopicReplyDetailActivity.callPostUserReply(activity, content, BaseTopicReplyDetailActivity.getUserId(activity));
                    } else {
                        BaseTopicReplyDetailActivity.callPostReply(activity, content);
                    }
                }
                break;
            case 3:
                // Toggles between popup and keyboard: closing the popup brings the keyboard back,
                // and opening it hides the keyboard first, so this path never leaves both open.
                if (BaseTopicReplyDetailActivity.getEmoticonPopup(activity).isShowing()) {
                    BaseTopicReplyDetailActivity.getEmoticonPopup(activity).dismiss();
                    imm.showSoftInput(BaseTopicReplyDetailActivity.getReplyInput(activity), 0);
                } else {
                    imm.hideSoftInputFromWindow(BaseTopicReplyDetailActivity.getReplyInput(activity).getWindowToken(), 0);
                    BaseTopicReplyDetailActivity.getEmoticonPopup(activity).showAtLocation(
                            BaseTopicReplyDetailActivity.getRootView(activity), Gravity.BOTTOM, 0, 0);
                }
                break;
            case 7:
                // Items are rebuilt before they are read, so the dialog lists the menu for the
                // current state; each tap makes a new dialog and replaces the activity's
                // reference.
                BaseTopicReplyDetailActivity.callBuildMenuItems(activity);
                activity.bottomSelectDialog = new BottomSelectDialog(activity, BaseTopicReplyDetailActivity.getMenuItems(activity));
                activity.bottomSelectDialog.show();
                break;
            case 10:
                imm.hideSoftInputFromWindow(BaseTopicReplyDetailActivity.getReplyInput(activity).getWindowToken(), 0);
                // When isResultPending is true, a CREATE event with both ids is posted to the
                // default EventBus before the screen finishes.
                if (BaseTopicReplyDetailActivity.isResultPending(activity)) {
                    EventBus.getDefault().post(new TopicReplyEvent(MqEvents.CREATE,
                            BaseTopicReplyDetailActivity.getTopicId(activity), BaseTopicReplyDetailActivity.getReplyTopicId(activity)));
                }
                activity.finish();
                break;
            case 11:
                // A null reply topic id makes the tap do nothing. Otherwise the stored list
                // position for that topic is deleted first, so the topic detail screen opens
                // without restoring an old scroll place.
                if (BaseTopicReplyDetailActivity.getReplyTopicId(activity) != null) {
                    TopicMemoryLocationDB.deleteById(BaseTopicReplyDetailActivity.getReplyTopicId(activity));
                    LinkJumper.toTopicDetail(activity, BaseTopicReplyDetailActivity.getReplyTopicId(activity));
                }
                break;
            default:
                break;
        }
    }
}
