/*
 * Loads a page of diary replies from the server into the activity's reply list and keeps the
 * paging state in step. Replies are converted one by one, then prepended (loadMode 2) or appended,
 * and the times of the first and last replies are saved. When a comment was just submitted, the
 * newest reply is also broadcast as a DynamicEvent. Errors refresh the adapter and show a toast.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.helper.DiaryJsonHelper;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.data.model.UserProfile;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;
import com.garbera.mq.data.model.dynamicmodels.DynamicUser;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DiaryRepliesLoadCallBack extends CallBack {
    final DiaryDetailActivity activity;
    final int loadMode; // 2 inserts the loaded replies at the top, other values append them

    public DiaryRepliesLoadCallBack(DiaryDetailActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void parse(JsonObject result) {
        int status = result.get("result").getAsInt();
        if (status == 1) {
            // When the loadingMore flag is set, the current list is cleared first, so this page
            // replaces what is shown instead of extending it.
            if (DiaryDetailActivity.isLoadingMore(activity)) {
                DiaryDetailActivity.getReplies2(activity).clear();
            }
            JsonArray ja = result.get("message").getAsJsonArray();
            // A page shorter than the page size ends paging in that direction; for example, with a
            // page size of 20, a reply holding 7 items takes this branch.
            if (ja.size() < DiaryDetailActivity.getPageSize(activity)) {
                // Mode 1 marks refreshing and hides the load-more progress at the bottom of the
                // list.
                if (this.loadMode == 1) {
                    DiaryDetailActivity.setRefreshing(activity, true);
                    DiaryDetailActivity.getListView(activity).hideMoreProgress();
                } else if (this.loadMode == 2) {
                    // Mode 2 sets loadingMore and puts the header view back only if the list has
                    // no header, so it is never added twice.
                    DiaryDetailActivity.setLoadingMore(activity, true);
                    if (DiaryDetailActivity.getListView(activity).getList().getHeaderViewsCount() == 0) {
                        DiaryDetailActivity.getListView(activity).getList().addHeaderView(DiaryDetailActivity.getHeaderView(activity));
                    }
                }
            }
            ArrayList<Reply> replies = new ArrayList<Reply>();
            for (JsonElement aja : ja) {
                JsonObject model = aja.getAsJsonObject();
                // Each element passes through DiaryJsonHelper.nestedReply before the activity's
                // Gson maps it onto Reply.
                model = DiaryJsonHelper.nestedReply(model);
                replies.add(activity.gson.fromJson(model, Reply.class));
            }
            // addAll(0, ...) keeps the page's own order while placing it ahead of the existing
            // items.
            if (this.loadMode == 2) {
                DiaryDetailActivity.getReplies2(activity).addAll(0, replies);
            } else {
                DiaryDetailActivity.getReplies2(activity).addAll(replies);
            }
            // The last item's time becomes beginReplyTime and the first item's becomes
            // lastReplyTime; for times [300, 200, 100] that gives 100 and 300. Items without
            // created_at leave the stored value unchanged.
            if (DiaryDetailActivity.getReplies2(activity) != null && (!DiaryDetailActivity.getReplies2(activity).isEmpty())) {
                Reply rBeign = DiaryDetailActivity.getReplies2(activity).get(DiaryDetailActivity.getReplies2(activity).size() - 1);
                if (rBeign != null && rBeign.getCreated_at() != null) {
                    DiaryDetailActivity.setBeginReplyTime(activity, rBeign.getCreated_at().getTime());
                }
                Reply rEnd = DiaryDetailActivity.getReplies2(activity).get(0);
                if (rEnd != null && rEnd.getCreated_at() != null) {
                    DiaryDetailActivity.setLastReplyTime(activity, rEnd.getCreated_at().getTime());
                }
            }
            // Notifying the adapter also informs any DataSetObserver registered on it.
            DiaryDetailActivity.getReplyAdapter(activity).notifyDataSetChanged();
            // commentPending is cleared here, so only the first load after a submission broadcasts
            // the new reply.
            if (DiaryDetailActivity.isCommentPending(activity)) {
                DiaryDetailActivity.setCommentPending(activity, false);
                if (DiaryDetailActivity.getReplies2(activity) != null) {
                    DynamicReply dr = new DynamicReply();
                    if (DiaryDetailActivity.getReplies2(activity) != null && DiaryDetailActivity.getReplies2(activity).size() > 0) {
                        // The first list item is taken as the newly posted reply. Each field is
                        // copied only when present, and created_at is sent as a millisecond
                        // string.
                        Reply reply = DiaryDetailActivity.getReplies2(activity).get(0);
                        if (reply.get_id() != null) {
                            dr.set_id(reply.get_id());
                        }
                        if (reply.getContent() != null) {
                            dr.setContent(reply.getContent());
                        }
                        if (reply.getCreated_at() != null) {
                            dr.setCreated_at(String.valueOf(reply.getCreated_at().getTime()));
                        }
                        DynamicUser user = new DynamicUser();
                        UserProfile userProfile = new UserProfile();
                        if (reply.getFrom_icon() != null) {
                            userProfile.setIcon(reply.getFrom_icon());
                        }
                        if (reply.getFrom_nickname() != null) {
                            userProfile.setNickname(reply.getFrom_nickname());
                        }
                        user.setProfile(userProfile);
                        dr.setUser(user);
                        DynamicUser to = new DynamicUser();
                        UserProfile toProfile = new UserProfile();
                        if (reply.getTo_icon() != null) {
                            toProfile.setIcon(reply.getTo_icon());
                        }
                        if (reply.getTo_nickname() != null) {
                            toProfile.setNickname(reply.getTo_nickname());
                        }
                        to.setProfile(toProfile);
                        // The target user is attached only when it has a nickname, so a reply
                        // without to_nickname carries no target.
                        if (toProfile.getNickname() != null) {
                            dr.setTo(to);
                        }
                        // Subscribers receive a CREATE with the diary id and the built reply.
                        EventBus.getDefault().post(new DynamicEvent(MqEvents.CREATE, DiaryDetailActivity.getDiaryId(activity), dr));
                    }
                }
            }
        } else if (status == 2) {
            String errorMessage = result.get("message").getAsString();
            // Unlike the other callbacks' status 2 branch, the server message here is prefixed
            // with the request_fail text.
            UIUtils.showToast(activity, activity.getString(R.string.request_fail) + errorMessage);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.request_error));
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String errorMessage) {
        // The adapter is refreshed before the base error handling, so the list redraws even when
        // the load fails.
        DiaryDetailActivity.getReplyAdapter(activity).notifyDataSetChanged();
        super.handleError(volleyError, errorMessage);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);

    }
}
