/*
 * Handles clicks on the topic detail screen with one listener class: the action code given at
 * construction picks the branch. Branches read and change the activity's state through static
 * accessors of BaseTopicDetailActivity and its fields messageHandler and bottomSelectDialog.
 * EnableClickRunnable, WeiboAuthCallback and the three sort listeners are built here. Each keeps
 * this listener as its parent and reaches the activity through topicActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.AccessTokenKeeper;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.diary.ImageViewerActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.popwindow.TopicDetailTitleWindow;
import com.garbera.mq.widget.toast.MqToast;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 话题详情相关页面点击事件监听器
 */
public class TopicDetailActionClickListener implements View.OnClickListener {

    /**
     * The activity every branch acts on; the helper classes reach it as parent.topicActivity.
     */
    final BaseTopicDetailActivity topicActivity;
    /**
     * Set in the constructor to pick the branch; e.g. 4 posts a reply and 24 toggles the title
     * window.
     */
    int action;

    public TopicDetailActionClickListener(BaseTopicDetailActivity activity, int action) {
        super();
        this.topicActivity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The switch has no default, so an unknown code such as 2 is a silent no-op.
        switch (action) {
            case 1:// 返回
                   // 收起软键盘
                InputMethodManager imm1 = (InputMethodManager) topicActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(BaseTopicDetailActivity.getReplyInput(topicActivity).getWindowToken(), 0);
                // The check is untrimmed: empty input drops the saved reply_content draft, while
                // input of only spaces keeps it.
                if (BaseTopicDetailActivity.getReplyInput(topicActivity).getText().toString().equals("")) {
                    PrefManager.getInstance().remove("reply_content");
                }
                topicActivity.finish();
                break;

            case 3:// 顶部返回
                // Jumps the reply list to its first row.
                BaseTopicDetailActivity.getReplyListView(topicActivity).getList().setSelection(0);
                break;

            case 4:// 发布回复
                // Logged on every tap, before validation, so rejected attempts count too.
                MobclickAgent.onEvent(BaseTopicDetailActivity.getContext(topicActivity), "com_mq_topic_detail_publish");// 发布评论
                // Validation runs on the trimmed text. Empty text shows input_nothing, and a value
                // below 4 from getExceptEmojiLength shows the minimum-length toast; e.g. 3 is
                // rejected and 4 passes.
                if (BaseTopicDetailActivity.getReplyInput(topicActivity).getText().toString().trim().equals("")) {
                    MqToast.makeText(topicActivity, R.string.input_nothing, Toast.LENGTH_SHORT).show();
                } else if (EmojiUtils.getExceptEmojiLength(BaseTopicDetailActivity.getReplyInput(topicActivity).getText().toString().trim()) < 4) {
                    MqToast.makeText(topicActivity, "呐~(￢_￢)最少要4个中文呢~", Toast.LENGTH_SHORT).show();
                } else {
                    // 防止短期内重复提交
                    BaseTopicDetailActivity.getSendButton(topicActivity).setClickable(false);
                    // EnableClickRunnable re-enables the button after 3000 ms on the
                    // messageHandler, whether or not the post succeeds.
                    topicActivity.messageHandler.postDelayed(new EnableClickRunnable(this), 3000);

                    // 消失键盘面板
                    if (BaseTopicDetailActivity.getPopupView(topicActivity) != null && BaseTopicDetailActivity.getPopupView(topicActivity).isShowing()) {
                        BaseTopicDetailActivity.getPopupView(topicActivity).dismiss();
                    }
                    if (BaseTopicDetailActivity.getMoreMenuPopup(topicActivity) != null && BaseTopicDetailActivity.getMoreMenuPopup(topicActivity).isShowing()) {
                        BaseTopicDetailActivity.getMoreMenuPopup(topicActivity).dismiss();
                    }

                    // 收起软键盘
                    InputMethodManager imm = (InputMethodManager) topicActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(BaseTopicDetailActivity.getReplyInput(topicActivity).getWindowToken(), 0);

                    // The untrimmed input is saved as the draft before sending.
                    BaseTopicDetailActivity.saveReplyDraft(topicActivity, BaseTopicDetailActivity.getReplyInput(topicActivity).getText().toString());
                    // The hint is reset to 回复<target name>: using getReplyTargetName.
                    BaseTopicDetailActivity.getReplyInput(topicActivity).setHint("回复" + BaseTopicDetailActivity.getReplyTargetName(topicActivity) + ":");
                    // 如果该评论有图片附加内容，先上传图片
                    if (!BaseTopicDetailActivity.getPhotoPath(topicActivity).equals("")) {
                        // The loading dialog is shown only if it exists and is not already
                        // showing. The upload result goes to the activity's upload callback, not
                        // to this listener.
                        if (BaseTopicDetailActivity.getLoadingDialog(topicActivity) != null && !BaseTopicDetailActivity.getLoadingDialog(topicActivity).isShowing()) {
                            BaseTopicDetailActivity.getLoadingDialog(topicActivity).setText_content("上传中");
                            BaseTopicDetailActivity.getLoadingDialog(topicActivity).show();
                        }
                        QiniuUploadTool.upLoadMqImage(BaseTopicDetailActivity.getPhotoPath(topicActivity), BaseTopicDetailActivity.getUploadCallback(topicActivity));// 上传图片
                    } else if (BaseTopicDetailActivity.getReplyInput(topicActivity).getText().toString().length() > 0) {// 否则直接发表纯文字评论
                        // Drops any photos entry so a text-only reply sends only content. The
                        // content comes from getReplyText rather than straight from the input.
                        if (BaseTopicDetailActivity.getReplyParams(topicActivity).has("photos")) {
                            BaseTopicDetailActivity.getReplyParams(topicActivity).remove("photos");
                        }
                        BaseTopicDetailActivity.getReplyParams(topicActivity).addProperty("content", BaseTopicDetailActivity.getReplyText(topicActivity));
                        BaseTopicDetailActivity.postReply(topicActivity, BaseTopicDetailActivity.getReplyParams(topicActivity));// 发表评论
                    }
                }
                break;


            case 5:// 表情开关
                // The more menu is closed before the emoji panel is toggled.
                if (BaseTopicDetailActivity.getMoreMenuPopup(topicActivity) != null && BaseTopicDetailActivity.getMoreMenuPopup(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getMoreMenuPopup(topicActivity).dismiss();
                }
                // If the emoji panel exists and is hidden, it is sized to getPopupHeight and shown
                // at the bottom of the root view. Otherwise the keyboard is requested and the
                // panel dismissed, so taps alternate between panel and keyboard.
                if (BaseTopicDetailActivity.getPopupView(topicActivity) != null && !BaseTopicDetailActivity.getPopupView(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getPopupView(topicActivity).setHeight(BaseTopicDetailActivity.getPopupHeight(topicActivity));
                    // The bottom bar is hidden while isAtBottom holds and shown otherwise, before
                    // the panel opens.
                    if (BaseTopicDetailActivity.isAtBottom(topicActivity)) {
                        BaseTopicDetailActivity.getBottomBarView(topicActivity).setVisibility(View.GONE);
                    } else {
                        BaseTopicDetailActivity.getBottomBarView(topicActivity).setVisibility(View.VISIBLE);
                    }
                    BaseTopicDetailActivity.getPopupView(topicActivity).showAtLocation(BaseTopicDetailActivity.getRootView(topicActivity), Gravity.BOTTOM, 0, 0);
                } else {
                    InputMethodManager inputManager1 = (InputMethodManager) topicActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager1.showSoftInput(BaseTopicDetailActivity.getReplyInput(topicActivity), 0);
                    BaseTopicDetailActivity.getPopupView(topicActivity).dismiss();
                }
                break;


            case 6:// 其他功能按钮
                // Closes the emoji panel before the sort panel opens.
                if (BaseTopicDetailActivity.getPopupView(topicActivity) != null && BaseTopicDetailActivity.getPopupView(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getPopupView(topicActivity).dismiss();
                }
                BaseTopicDetailActivity.showSortPanel(topicActivity);
                break;


            case 11:
                // Reloading is delegated entirely to the activity.
                BaseTopicDetailActivity.reloadTopic(topicActivity);
                break;

            case 12:
                // The work is done by the activity's messageHandler under message code 4.
                topicActivity.messageHandler.sendEmptyMessage(4);
                break;

            case 13:// 查看大图
                // Opens the image viewer on the reply's attached photo, using a one-entry images
                // list such as [photo path] with index 0.
                Intent intent = new Intent(topicActivity, ImageViewerActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> pathList = new ArrayList<String>();
                pathList.add(BaseTopicDetailActivity.getPhotoPath(topicActivity));
                bundle.putStringArrayList("images", pathList);
                bundle.putInt("index", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topicActivity.startActivity(intent);
                topicActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;


            case 18:// 弹出底部操作对话框
                // prepareBottomDialog runs before the items are read. Each tap builds a new dialog
                // that replaces the one held in bottomSelectDialog.
                BaseTopicDetailActivity.prepareBottomDialog(topicActivity);
                topicActivity.bottomSelectDialog = new BottomSelectDialog(topicActivity, BaseTopicDetailActivity.getBottomDialogItems(topicActivity));
                topicActivity.bottomSelectDialog.show();
                break;

            case 19:
                // Codes 19, 21 and 22 only close the share popup if it is open.
                if (BaseTopicDetailActivity.getSharePopup(topicActivity) != null && BaseTopicDetailActivity.getSharePopup(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getSharePopup(topicActivity).dismiss();
                }
                break;

            case 20:// 分享至微博
                if (BaseTopicDetailActivity.getSharePopup(topicActivity) != null && BaseTopicDetailActivity.getSharePopup(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getSharePopup(topicActivity).dismiss();
                }

                // Three preferences record that a share started from this topic, along with the
                // value 2 and the topic id, before the request is sent.
                PrefManager.getInstance().setBoolean("is_share_from_topic", true);
                PrefManager.getInstance().setInt("share_topic_tip", 2);
                PrefManager.getInstance().setString("id_topic_tip", BaseTopicDetailActivity.getTopicId(topicActivity));
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); // 初始化微博的分享消息
                // The share text is the title, then the fixed share address with the topic id
                // appended, then the attribution suffix; a topic id abc ends the address in
                // /topics/abc.
                String shareText = BaseTopicDetailActivity.getShareTitle(topicActivity) + "http://www.app.example:8000/3.4/public/share/topics/"
                        + BaseTopicDetailActivity.getTopicId(topicActivity)
                        + "  ，分享来自@示例应用。";
                // The message carries a bundled drawable as its image alongside the text.
                Bitmap bitmap = BitmapUtil.readBitmap(topicActivity, R.drawable.pic_2dc);
                TextObject textObject = new TextObject();
                textObject.text = shareText;
                weiboMessage.textObject = textObject;
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest(); // 初始化微博的分享请求
                // The current time in milliseconds serves as the transaction id, giving each
                // request its own value.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;

                // Auth info is rebuilt on every share with the app key, redirect address and
                // requested scopes.
                AuthInfo mAuthInfo = new AuthInfo(topicActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(topicActivity.getApplicationContext());
                // Without a saved token, the request goes out with an empty token string.
                String token = "";
                if (accessToken != null) {
                    token = accessToken.getToken();
                }
                // WeiboAuthCallback stores any new token from this request, so the next share
                // reads it at the readAccessToken call above.
                BaseTopicDetailActivity.getShareApi(topicActivity).sendRequest(topicActivity, request, mAuthInfo, token, new WeiboAuthCallback(this));
                break;


            case 21:
                if (BaseTopicDetailActivity.getSharePopup(topicActivity) != null && BaseTopicDetailActivity.getSharePopup(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getSharePopup(topicActivity).dismiss();
                }
                break;

            case 22:
                if (BaseTopicDetailActivity.getSharePopup(topicActivity) != null && BaseTopicDetailActivity.getSharePopup(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getSharePopup(topicActivity).dismiss();
                }
                break;

            case 24:// 标题切换相关
                // Toggles the title window. Every open creates a new window with the three sort
                // listeners and the current sort mode.
                if (BaseTopicDetailActivity.getTitleWindow(topicActivity) != null && BaseTopicDetailActivity.getTitleWindow(topicActivity).isShowing()) {
                    BaseTopicDetailActivity.getTitleWindow(topicActivity).dismiss();
                } else {
                    BaseTopicDetailActivity.setTitleWindow(topicActivity, new TopicDetailTitleWindow(topicActivity, new FloorOrderClickListener(this), new LatestReplyOrderClickListener(this), new OwnerOnlyClickListener(this), BaseTopicDetailActivity.getTopicMode(topicActivity)));
                    // The window is anchored to the header title view, and the sort listeners
                    // close this stored window after a choice.
                    BaseTopicDetailActivity.getTitleWindow(topicActivity).showPopupWindow(BaseTopicDetailActivity.getHeaderViewHolder(topicActivity).getTv_header_title());
                }
                break;
        }
    }
}
