/*
 * Decides what tapping a row in the diary detail list means for the reply box. Row 0 resets the
 * reply box to the diary owner, rows 1 through the reply count map to the replies at position
 * minus one, and larger positions are ignored. Tapping one's own reply selects it and opens the
 * more popup; tapping someone else's sets the sending flag and the reply target that
 * ReplyActionClickListener reads when sending.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final DiaryDetailActivity activity;

    public ReplyItemClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Row 0 clears the sending flag, so the next send goes through postReply3, and the
            // hint shows the owner's nickname.
            if (position == 0) {
                DiaryDetailActivity.setSending(activity, false);
                DiaryDetailActivity.getReplyEdit(activity).setHint("回复" + DiaryDetailActivity.getOwnerNickname(activity) + ":");

            } else if (position > 0 && position <= DiaryDetailActivity.getReplies2(activity).size()) {
                // Example: position 3 reads the reply at index 2 and stores 2 as the reply offset.
                Reply reply = DiaryDetailActivity.getReplies2(activity).get(position - 1);
                DiaryDetailActivity.setReplyOffset(activity, position - 1);

                // A reply with no user only shows a toast; no selection or target is set.
                if (reply.getUser() == null) {
                    UIUtils.showToast(activity, "用户不存在");
                } else if (reply.getUser().equals(MqHelper.getUserId())) {
                    DiaryDetailActivity.setSelectedReply(activity, reply);
                    // The popup opens only if it exists and is closed, and the copy button is
                    // hidden before it shows.
                    if (DiaryDetailActivity.getMorePopup(activity) != null && !DiaryDetailActivity.getMorePopup(activity).isShowing()) {
                        DiaryDetailActivity.getMorePanel(activity).findViewById(R.id.btn_copy).setVisibility(View.GONE);
                        DiaryDetailActivity.getMorePopup(activity)
                                .showAtLocation(DiaryDetailActivity.getInputBar(activity), Gravity.BOTTOM,
                                        0, 0);
                    }
                } else {
                    DiaryDetailActivity.setSending(activity, true);
                    String nickname = DiaryDetailActivity.getReplies2(activity).get(position - 1).getFrom_nickname();
                    DiaryDetailActivity.getReplyEdit(activity).setHint("回复" + nickname + ":");

                    // The stored target is the reply's user id, while the hint shows the sender's
                    // nickname.
                    DiaryDetailActivity.setReplyTargetName(activity, DiaryDetailActivity.getReplies2(activity).get(position - 1).getUser());
                    InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }
}
