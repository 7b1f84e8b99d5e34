/*
 * Binds a list of topic replies into the rows of a discussion thread. Each row shows the author, a
 * floor label, the time, badges, the first photo, nested child replies, admin links and an
 * optional tag. getView reuses row views through a holder kept in the view's tag, and clears and
 * refills the child-reply and link containers on every bind. Helper builders inflate the per-child
 * views and the expand footers. Click handling goes to listener objects that receive this adapter,
 * and the privacy flag and thread-starter id set by callers steer visibility each time a row
 * binds.
 */
package com.garbera.mq.view.adapter.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.controller.HighlightTextController;
import com.garbera.mq.data.dao.HighLightModel;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

import java.util.ArrayList;

import unnamed.ReplyDetailClickListener;
import unnamed.ReplyDetailViewListener;
import unnamed.ReplyExpandClickListener;
import unnamed.ReplyImagesClickListener;
import unnamed.ReplyLongClickListener;
import unnamed.ReplyPublishClickListener;
import unnamed.ReplyUserClickListener;
import unnamed.ReplyUserDetailClickListener;
import unnamed.TopicDetailLinkClickListener;
import unnamed.TopicDetailViewHolder;

public abstract class BaseTopicDetailAdapter extends ArrayAdapter<TopicReply> {

    private Context context;
    /**
     * Same list object handed to ArrayAdapter in the constructor, so getReplies exposes the
     * collection the adapter actually displays.
     */
    private ArrayList<TopicReply> replies;
    private String groupId;
    /** 楼主的id **/
    private String floorhost_id = "";
    private String topicId;
    private int menuType = 0;
    /**
     * 0 means public and 1 means private, per the getter's comment; any other value leaves the
     * reply-entry and child-reply visibility as the recycled view last had it.
     */
    private int privacy;
    public BottomSelectDialog bottomSelectDialog;

	// Accessors used by the listener and callback classes.
	public static String groupIdOf(BaseTopicDetailAdapter adapter) {
		return adapter.groupId;
	}

	/**
	 * Static form that takes the adapter explicitly, for listener objects that hold only an
	 * adapter reference.
	 */
	public static Context getContext(BaseTopicDetailAdapter adapter) {
		return adapter.context;
	}

	public static ArrayList<TopicReply> getReplies(BaseTopicDetailAdapter adapter) {
		return adapter.replies;
	}

    public BaseTopicDetailAdapter(final Context context,
            final int textViewResourceId,
            final ArrayList<TopicReply> replies) {
        // The list is passed to the superclass, so getItem(position) in getView reads from this
        // same collection.
        super(context, textViewResourceId, replies);
        this.context = context;
        this.replies = replies;
    }

    @SuppressLint("InflateParams")
    @Override public View getView(int position, View convertView,
            ViewGroup parent) {
        TopicDetailViewHolder holder;
        // Rows are inflated and their child views looked up only once; recycled rows get the
        // holder back from the tag.
        if (convertView == null) {
            holder = new TopicDetailViewHolder(this);
            convertView =
                    LayoutInflater.from(this.context).inflate(
                            R.layout.layout_group_topic_relative, null);
            holder.photoImage = (MqImageView) convertView.findViewById(R.id.iv_head);
            holder.userHeader =
                    (MqUserHeaderView) convertView
                            .findViewById(R.id.layout_user_icon);
            holder.commentText =
                    (MqMultilLineEmojiTextView) convertView
                            .findViewById(R.id.tv_reply_comment);
            holder.userNameText = (TextView) convertView
                            .findViewById(R.id.tv_reply_user_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_reply_date);
            holder.floorText = (TextView) convertView.findViewById(R.id.tv_floor_count);
            holder.writerIcon =
                    (ImageView) convertView
                            .findViewById(R.id.iv_writer_comment);
            holder.replyLayout = (RelativeLayout) convertView
                            .findViewById(R.id.relative_reply);
            holder.adminIcon =
                    (ImageView) convertView.findViewById(R.id.iv_admin_symbol);
            holder.singleReplyLayout = (LinearLayout) convertView
                            .findViewById(R.id.layout_single_reply);
            holder.linkLayout = (LinearLayout) convertView
                            .findViewById(R.id.layout_link);
            holder.replyChildLayout =
                    (LinearLayout) convertView
                            .findViewById(R.id.layout_reply_child);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_key_tag);
            convertView.setTag(holder);
        } else {
            // A recycled view still carries the previous row's state, so every branch below sets
            // visibility and text in both directions.
            holder = (TopicDetailViewHolder) convertView.getTag();
        }
        final TopicReply reply = getItem(position);

        // A reply with no user id is shown as a deleted user, with a fixed label in place of the
        // nickname.
        if (reply.getUser_id() == null) {
            holder.userNameText.setText("[该用户已经被删除]");
        } else {
            holder.userNameText.setText(reply.getUser_nickname());
        }

        // Position is zero-based, so floor is one higher. For example, position 1 gives floor 2
        // and shows "沙发", position 2 shows "板凳", and position 4 shows "第5楼"; floor 1 also falls to
        // the generic "第1楼" form.
        int floor = reply.getPosition() + 1;
        if (floor == 2) {
            holder.floorText.setText("沙发");
        } else if (floor == 3) {
            holder.floorText.setText("板凳");
        } else {
            holder.floorText.setText("第" + floor + "楼");
        }
        holder.commentText.setText(reply.getContent());
        // 设置时间格式
        if (reply.getCreated_at() != null) {
            String recent =
                    TimeUtils.getTimeDetail(reply.getCreated_at().getTime());
            holder.dateText.setText(recent);
        } else {
            holder.dateText.setText("");
        }

        // 是否是专家
        holder.userHeader.setDoyen(reply.getUser_expert() == 1);
        // The icon loads through the shared ImageLoaderManager instance, and the expert flag is
        // set just before it on the same header view.
        holder.userHeader.disPlayUserIconImage(
                ImageLoaderManager.getInstance(),
                reply.getUser_icon());

        // 点击回复的用户头像
        holder.userHeader.setOnClickListener(new ReplyUserClickListener(this, reply));

        // 是否楼主自己的回复
        if (getFloorhost_id() != null
                && getFloorhost_id().equals(reply.getUser_id())) {
            holder.writerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.writerIcon.setVisibility(View.GONE);
        }
        // 是否是管理员 图标
        if (reply.isUser_groupEditor()) {
            holder.adminIcon.setVisibility(View.VISIBLE);
        } else {
            holder.adminIcon.setVisibility(View.GONE);
        }

        // Only the first photo is shown and passed to the click listener as a one-element list.
        // The layout params, bounds adjustment and minimum width are reset each bind because the
        // view may come from a row that had different settings.
        ArrayList<String> photos = reply.getPhotos();
        // 回复只显示第一幅图片
        ArrayList<String> photosReply = new ArrayList<String>();
        if (photos.size() > 0) {
            photosReply.add(photos.get(0));
            holder.photoImage.setVisibility(View.VISIBLE);
            holder.photoImage.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
            holder.photoImage.setAdjustViewBounds(true);
            holder.photoImage.setMinimumWidth(ImageLoaderManager.imageMinWidth);
            ImageLoaderManager.getInstance().disPlayImage(
                    holder.photoImage.getImageView(reply.getPhotos().get(0)),
                    reply.getPhotos().get(0), ImageLoaderManager.getInstance()
                    .getDefaultOption(),
                    ImageLoaderManager.SreenimageMaxWidth);

            holder.photoImage.setOnClickListener(new ReplyImagesClickListener(this,
                    photosReply));
        } else {
            holder.photoImage.setVisibility(View.GONE);
        }

        // View 查看回复
        holder.singleReplyLayout.setOnClickListener(new ReplyDetailClickListener(this, floor,
                reply));

        // In a private topic (1), the reply entry stays visible only on the current user's own
        // replies. Replies by the thread starter, or by anyone else, hide it and mark the row view
        // clickable. For example, if the current user is "u1" and the starter is "u9", a reply
        // from "u1" shows the entry and one from "u9" hides it.
        if (getmPrivate() == 0) {
            holder.singleReplyLayout.setVisibility(View.VISIBLE);
        } else if (getmPrivate() == 1) {
            if (getFloorhost_id().equals(reply.getUser_id())) {
                holder.singleReplyLayout.setVisibility(View.GONE);
                convertView.setClickable(true);
            } else if (MqHelper.getUserId().equals(reply.getUser_id())) {
                holder.singleReplyLayout.setVisibility(View.VISIBLE);
                convertView.setClickable(false);
            } else {
                holder.singleReplyLayout.setVisibility(View.GONE);
                convertView.setClickable(true);
            }
        }

        if (reply.getTopicReplyReply() != null
                && reply.getTopicReplyReply().size() > 0) {
            // Set visible first, then possibly hidden again by the same privacy rule that governs
            // the single-reply entry.
            holder.replyLayout.setVisibility(View.VISIBLE);
            if (getmPrivate() == 0) {
                holder.replyLayout.setVisibility(View.VISIBLE);
            } else if (getmPrivate() == 1) {
                if (getFloorhost_id().equals(reply.getUser_id())) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else if (MqHelper.getUserId().equals(reply.getUser_id())) {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.replyLayout.setVisibility(View.GONE);
                }
            }
            // The container belongs to a reused row, so it must be emptied before children are
            // added or earlier rows' replies would pile up.
            holder.replyChildLayout.removeAllViews();
            // 显示两条回复
            for (int j = 0; j < reply.getTopicReplyReply().size(); j++) {
                final TopicReply replyChild = reply.getTopicReplyReply().get(j);
                if (j < 2) {
                    View replyView = buildReplyItem(replyChild, reply, floor);
                    holder.replyChildLayout.addView(replyView);
                    // 显示3条回复的时候有“展开其它回复”，第3条不显示 （如果用户没有展开回复）
                } else if (reply.isOpen()) {
                    View replyView = buildReplyItem(replyChild, reply, floor);
                    holder.replyChildLayout.addView(replyView);
                } else if (j == 2) {
                    View replyView =
                            buildRemainingRepliesFooter(
                                    reply.getInnerComments() - 2, reply);
                    holder.replyChildLayout.addView(replyView);
                }
            }
            // When the reply is open and the server count exceeds 12, a second footer offers the
            // rest. For example, innerComments 20 gives "更多8条回复".
            if (reply.isOpen() && reply.getInnerComments() > 12) {
                View expandDetailView = buildMoreRepliesFooter(reply, floor);
                holder.replyChildLayout.addView(expandDetailView);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        // 管理员回复中的链接
        if (reply.isUser_groupEditor()) {
            bindTopicLinks(reply, holder.linkLayout);
        } else {
            holder.linkLayout.removeAllViews();
        }
        // A non-null tag shows the label and wires a publish listener; otherwise the label is
        // hidden.
        if (reply.getTat() != null) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(reply.getTat());
            holder.tagText.setOnClickListener(new ReplyPublishClickListener(this,
                    reply));
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** 显示更多的回复 */
    private View buildMoreRepliesFooter(TopicReply reply, int floor) {
        @SuppressLint("InflateParams")
        View expandDetailView =
                LayoutInflater.from(this.context).inflate(
                        R.layout.layout_reply_expand,
                        null);
        TextView leftTextView =
                (TextView) expandDetailView.findViewById(R.id.tv_reply_left);
        leftTextView.setText("更多"
                + (reply.getInnerComments() - 12)
                + "条回复");
        leftTextView.setOnClickListener(new ReplyDetailViewListener(this, floor,
                reply));
        return expandDetailView;
    }

    /** 展开更多的回复 按钮 */
    private View buildRemainingRepliesFooter(int remaining,
            TopicReply parentReply) {
        @SuppressLint("InflateParams")
        View expandReplyView =
                LayoutInflater.from(context).inflate(
                        R.layout.layout_reply_expand,
                        null);
        TextView expandTextView =
                (TextView) expandReplyView.findViewById(R.id.tv_reply_left);
        expandTextView.setText("更多" + remaining + "条回复");
        expandTextView.setOnClickListener(new ReplyExpandClickListener(this,
                parentReply));
        return expandReplyView;
    }

    /** 显示每条回复的内容 */
    private View buildReplyItem(final TopicReply reply,
            final TopicReply parentReply, final int floor) {
        // 根据布局文件实例化一个View
        @SuppressLint("InflateParams")
        View replyView =
                LayoutInflater.from(context).inflate(R.layout.layout_reply, null);
        LinearLayout tempReLayout =
                (LinearLayout) replyView.findViewById(R.id.layout_reply);
        tempReLayout.setOnClickListener(new ReplyUserDetailClickListener(this,
                floor, parentReply, reply));
        tempReLayout.setOnLongClickListener(new ReplyLongClickListener(this,
                reply, parentReply));
        MqMultilLineEmojiTextView replyTextView =
                (MqMultilLineEmojiTextView) replyView
                        .findViewById(R.id.tv_reply_comment);
        // When the child addresses someone, the text becomes "回复" + nickname + ":" + content, and
        // the highlight model gets the prefix length and the nickname length to place the
        // nickname. For example, nickname "Ann" and content "hi" give "回复Ann:hi" with start 2 and
        // length 3.
        if (reply.getTo_user_nickname() != null
                && reply.getTo_user_nickname().length() > 0) {
            String rep = "回复";
            String Replycontet =
                    rep + reply.getTo_user_nickname() + ":"
                            + reply.getContent();
            HighlightTextController.hightLightText(
                    new HighLightModel(
                            Integer.valueOf(rep.length()),
                            Integer.valueOf(reply
                                    .getTo_user_nickname()
                                    .length())), replyTextView,
                    R.color.group_topic_Link_color,
                    Replycontet);
        } else {
            replyTextView.setText(reply.getContent());
        }
        // 楼主 标志
        ImageView imageView =
                (ImageView) replyView
                        .findViewById(R.id.iv_writer_reply_comment);
        // Called without a null check on the stored id, so this relies on the starter id staying
        // non-null.
        if (getFloorhost_id().equals(reply.getUser_id())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 是否是管理员
        ImageView symbolImage =
                (ImageView) replyView.findViewById(R.id.iv_admin_symbol);
        if (reply.isUser_groupEditor()) {
            symbolImage.setVisibility(View.VISIBLE);
        } else {
            symbolImage.setVisibility(View.GONE);
        }

        // 用户姓名
        TextView nameTextView =
                (TextView) replyView
                        .findViewById(R.id.tv_reply_user_name);
        nameTextView.setText(reply.getUser_nickname());

        // 带格式的回复时间
        TextView dateTextView =
                (TextView) replyView.findViewById(R.id.tv_reply_reply_date);
        // No else branch is needed because the view was just inflated and has no stale date.
        if (reply.getCreated_at() != null) {
            String recent =
                    TimeUtils.getTimeDetail(reply.getCreated_at().getTime());
            dateTextView.setText(recent);
        }

        return replyView;
    }

    /**
     * 绑定回复中的外链
     */
    private void bindTopicLinks(TopicReply reply, LinearLayout layoutLink) {
        ArrayList<TopicLink> links = reply.getTopicLinks();
        if (links != null && links.size() > 0) {
            layoutLink.removeAllViews();
            for (int i = 0; i < links.size(); ++i) {
                final TopicLink link = links.get(i);
                @SuppressLint("InflateParams")
                final View v =
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_topic_link,
                                null);
                TextView tvLink = (TextView) v.findViewById(R.id.tv_topic_link);
                tvLink.setText(link.getTitle());
                tvLink.setSingleLine(true);
                tvLink.setEllipsize(TextUtils.TruncateAt.END);
                tvLink.setOnClickListener(new TopicDetailLinkClickListener(this,
                        link));
                layoutLink.addView(v);
            }
        } else {
            layoutLink.removeAllViews();
        }
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Abstract hook for subclasses; nothing in this class calls it.
     */
    public abstract void onTopicLoaded(final String s);

    /** 此主题是否隐私字段 0-公开 1-隐私 */
    public int getmPrivate() {
        return privacy;
    }

    /**
     * getView reads this on every bind, so a change only shows once rows are rebound.
     */
    public void setmPrivate(int mPrivate) {
        this.privacy = mPrivate;
    }

    /** 获取 楼主的 id **/
    public String getFloorhost_id() {
        return floorhost_id;
    }

    /** 设置楼主的 id **/
    public void setFloorhost_id(String floorhost_id) {
        this.floorhost_id = floorhost_id;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
