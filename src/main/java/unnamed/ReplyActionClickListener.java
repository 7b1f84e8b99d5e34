/*
 * Handles the diary detail screen's reply buttons, with the type fixed at construction picking the
 * action: sending a reply, toggling the emoticon panel, deleting the selected reply, or just
 * closing the more popup. It shares the activity's sending flag, reply target and selected reply
 * with ReplyItemClickListener, which sets them when a reply row is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.R;
import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class ReplyActionClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;
    private int type;

    public ReplyActionClickListener(DiaryDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // send the typed reply
            case 2:
                // Only non-empty text is sent, and text made only of spaces still counts.
                if (DiaryDetailActivity.getReplyEdit(activity).getText().toString()
                        .length() > 0) {
                    // The sending flag, set when another user's reply was tapped, routes the text
                    // to postUserReply3 with the stored target; otherwise postReply3 gets the text
                    // alone.
                    if (DiaryDetailActivity.isSending(activity))
                        DiaryDetailActivity.postUserReply3(activity, DiaryDetailActivity.getReplyEdit(activity)
                                        .getText().toString(),
                                DiaryDetailActivity.getReplyTargetName(activity));
                    else
                        DiaryDetailActivity.postReply3(activity, DiaryDetailActivity.getReplyEdit(activity)
                                .getText().toString());
                    // The hint and the sending flag reset after posting, so the next send uses
                    // postReply3 unless another reply row is tapped first.
                    DiaryDetailActivity.getReplyEdit(activity).setHint("请输入回复内容:");
                    DiaryDetailActivity.setSending(activity, false);

                    if (DiaryDetailActivity.getEmoticonPopup(activity).isShowing()) {
                        DiaryDetailActivity.getEmoticonPopup(activity).dismiss();
                    }
                    // Jumps the list back to its first row.
                    DiaryDetailActivity.getListView(activity).getList().setSelection(0);

                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DiaryDetailActivity.getReplyEdit(activity).getWindowToken(), 0);
                } else {
                    UIUtils.showToast(activity, R.string.input_nothing);
                }

                break;
            // toggle the emoticon panel
            case 3:
                if (!DiaryDetailActivity.getEmoticonPopup(activity).isShowing()) {
                    // The height is read from the activity each time the popup opens, so a changed
                    // panel height applies on the next show.
                    DiaryDetailActivity.getEmoticonPopup(activity).setHeight(DiaryDetailActivity.getEmoticonPanelHeight(activity));
                    // The emoticon container stays hidden while replies are loading.
                    if (DiaryDetailActivity.isLoadingReplies(activity))
                        DiaryDetailActivity.getEmoticonContainer(activity).setVisibility(View.GONE);
                    else
                        DiaryDetailActivity.getEmoticonContainer(activity).setVisibility(View.VISIBLE);
                    DiaryDetailActivity.getEmoticonPopup(activity).showAtLocation(DiaryDetailActivity.getInputBar(activity),
                            Gravity.BOTTOM, 0, 0);

                } else {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(DiaryDetailActivity.getReplyEdit(activity), 0);
                    // Showing the keyboard and then dismissing the panel swaps one for the other
                    // in a single tap.
                    DiaryDetailActivity.getEmoticonPopup(activity).dismiss();

                }
                break;

            // Types 6 and 8 only close the more popup.
            case 6:

                if (DiaryDetailActivity.getMorePopup(activity).isShowing()) {
                    DiaryDetailActivity.getMorePopup(activity).dismiss();
                }
                break;
            // delete the selected reply
            case 7:
                // Without a selected reply nothing is deleted, but the popup still closes.
                if (DiaryDetailActivity.getSelectedReply(activity) != null)
                    DiaryNet.getInstance().deleteReplies(DiaryDetailActivity.getSelectedReply(activity).get_id(), DiaryDetailActivity.getRepliesCallback(activity));

                if (DiaryDetailActivity.getMorePopup(activity).isShowing()) {
                    DiaryDetailActivity.getMorePopup(activity).dismiss();
                }
                break;
            case 8:

                if (DiaryDetailActivity.getMorePopup(activity).isShowing()) {
                    DiaryDetailActivity.getMorePopup(activity).dismiss();
                }
                break;
        }
    }
}
