/*
 * Turns a list of Dynamic feed entries into list rows, choosing one of three row layouts from each
 * entry's numeric type: diary-style posts (types 1, 2 and 5), topic posts (types 3 and 4) and a
 * strip of recommended users (type 6). getView inflates or recycles a row and caches its child
 * views in a holder stored as the row's tag. It then fills every child for the current entry,
 * setting visibility both ways, because a recycled row still shows the previous entry's state.
 * Private helpers build the reply rows, "more replies" rows and recommended-user views added into
 * the row's containers. Clicks go to separate listener classes that get this adapter and reach its
 * private fields through the static accessors at the end.
 */
package com.garbera.mq.view.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.data.model.dynamicmodels.DynamicPhoto;
import com.garbera.mq.data.model.dynamicmodels.DynamicRecommendUser;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;
import com.garbera.mq.data.model.dynamicmodels.DynamicTopic;
import com.garbera.mq.data.model.dynamicmodels.DynamicUser;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.emoji.MqEmojiTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

import unnamed.DynamicImageViewHolder;
import unnamed.DynamicRelativeViewHolder;
import unnamed.DynamicViewHolder;
import unnamed.DiaryMoreRepliesListener;
import unnamed.DiaryRecordClickListener;
import unnamed.DynamicMenuClickListener;
import unnamed.FirstPhotoClickListener;
import unnamed.MissionClickListener;
import unnamed.RecommendClickListener;
import unnamed.RecommendUserHomePageClickListener;
import unnamed.ReplyMoreRepliesListener;
import unnamed.SecondPhotoClickListener;
import unnamed.SinglePhotoClickListener;
import unnamed.ThirdPhotoClickListener;
import unnamed.TopicActionClickListener;
import unnamed.TopicClickListener;
import unnamed.TopicUserClickListener;
import unnamed.UserClickListener;

public class DynamicAdapter extends BaseAdapter {
    /**
     * Layout kinds that getView maps raw entry types onto. They are not the values returned by
     * getItemViewType, which passes the raw entry type through unchanged.
     */
    public static final int DIARY = 0;         //动态
    public static final int TOPIC = 1;         //动态话题
    public static final int RECOMMEND_USER = 2;        //动态达人
    /**
     * Kept for inflating helper views and for dp-to-px conversions, and handed to listener classes
     * through the static getContext accessor.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used only for the topic media image; diary photos and user icons go through
     * ImageLoaderManager instead. A null or empty URI shows ic_default_2, and loading or failure
     * shows ic_default_1. Decoded images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Held by reference, not copied, so changes made by the owner or by listeners through
     * getDynamics appear after notifyDataSetChanged.
     */
    private ArrayList<Dynamic> dynamics;
    /**
     * Optional callback; when set, it is told the list size after each notifyDataSetChanged.
     */
    private ListRefreshListener refreshListener;
    /**
     * Written only through the static setSelectDialog, so the listener classes can store the
     * dialog they open on this adapter and fetch it later with getSelectDialog.
     */
    private BottomSelectDialog selectDialog;

    /**
     * A single LayoutParams object applied to imageOne, imageTwo and imageThree of every diary
     * row, so a change to it resizes all of them.
     */
    private LinearLayout.LayoutParams photoLayoutParams;
    /**
     * Width in pixels shared by the three-photo grid, so each grid photo is a third of it.
     */
    private int contentWidth;

    // initialize params
    public DynamicAdapter(Activity context,
                          ArrayList<Dynamic> dynamicList) {
        this.context = context;
        this.dynamics = dynamicList;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_default_1)
                .showImageOnLoading(R.drawable.ic_default_1)
                .showImageForEmptyUri(R.drawable.ic_default_2)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Subtracts ten 10dp gaps and two 5dp gaps from the display width. Example: if the display
        // is 1080 px and dip2px returns 30 for 10 and 15 for 5, the result is 1080 - 300 - 30 =
        // 750. Each grid photo is then 250 by 250 px with a 15 px right margin.
        contentWidth = MqApplication.getInstance().getDevice().getDisplayWidth()
                - 10 * DensityUtil.dip2px(context, 10)
                - 2 * DensityUtil.dip2px(context, 5);
        photoLayoutParams = new LinearLayout.LayoutParams(contentWidth / 3,
                contentWidth / 3);
        photoLayoutParams.setMargins(0, 0,
                DensityUtil.dip2px(context, 5), 0);
    }

    @Override
    public int getCount() {
        // One row per entry, with no header or footer rows.
        return dynamics.size();
    }

    @Override
    public Dynamic getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with entries when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw entry type, not the layout kind. ListView passes a recycled convertView
        // back only to rows of the same raw type, which keeps the getTag casts below in line with
        // the holder class that created the view.
        return dynamics.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every getItemViewType value to lie in 0 to getViewTypeCount() - 1, so
        // the raw entry types must stay within 0 to 6.
        return 7;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Folds raw types into layout kinds: 1, 2 and 5 become DIARY, 3 and 4 become TOPIC, and 6
        // becomes RECOMMEND_USER. A raw 0 is left unchanged and equals DIARY, so it uses the diary
        // layout. Any value outside 0 to 6 matches no case.
        int type = getItemViewType(position);
        if (type == 1 ||
                type == 2 ||
                type == 5) {
            type = DIARY;
        } else if (type == 3 ||
                type == 4) {
            type = TOPIC;
        } else if (type == 6) {
            type = RECOMMEND_USER;
        }

        // Exactly one of these three is filled in for a given layout kind; the switches below
        // touch only that one.
        DynamicViewHolder holder = null;
        DynamicRelativeViewHolder relativeHolder = null;
        DynamicImageViewHolder imageHolder = null;

        final Dynamic item = getItem(position);
        final DynamicUser user = item.getUser();

        if (convertView == null) {
            // A new row is inflated and all its children are looked up once here. The holder is
            // then saved as the tag, so recycled rows skip the findViewById calls.
            switch (type) {
                case DIARY:
                    holder = new DynamicViewHolder(this);
                    // Passing null as the root means the row's XML root layout attributes are not
                    // applied, and ListView gives the row its own layout params.
                    convertView = inflater.inflate(R.layout.dynamic_list_item, null);

                    holder.headerView = (MqUserHeaderView) convertView
                            .findViewById(R.id.sticky_feel_item_user_view);
                    holder.nameView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_username_text);
                    holder.contentView = (MqEmojiTextView) convertView
                            .findViewById(R.id.sticky_feel_item_content_text);
                    holder.timeView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_time_text);
                    holder.commentCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_comment_text);
                    holder.imagesContainer = (LinearLayout) convertView
                            .findViewById(R.id.sticky_feel_comment_images_layout);
                    holder.imageRowTwo = (LinearLayout) convertView
                            .findViewById(R.id.sticky_feel_comment_images_items);
                    holder.likeCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_like_text);
                    holder.shareCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_share_text);
                    holder.repostCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_repost_text);

                    holder.imageRowThree = (LinearLayout) convertView
                            .findViewById(R.id.feeling_picture_layout);
                    holder.imageOne = (MqImageView) convertView
                            .findViewById(R.id.feeling_picture_1);
                    holder.imageTwo = (MqImageView) convertView
                            .findViewById(R.id.feeling_picture_2);
                    holder.imageThree = (MqImageView) convertView
                            .findViewById(R.id.feeling_picture_3);
                    holder.imageFour = (MqImageView) convertView
                            .findViewById(R.id.feeling_picture_only);
                    holder.imageRowThree = (LinearLayout) convertView
                            .findViewById(R.id.feeling_picture_layout);


                    // Overrides the XML size of the three grid images with the shared contentWidth
                    // / 3 square.
                    holder.imageOne.setLayoutParams(photoLayoutParams);
                    holder.imageTwo.setLayoutParams(photoLayoutParams);
                    holder.imageThree.setLayoutParams(photoLayoutParams);
                    holder.moreView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_more_text);
                    holder.footerLayout = (LinearLayout) convertView
                            .findViewById(R.id.sticky_feel_footer_layout);
                    holder.tagView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_tag_text);

                    holder.locationView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_location_text);
                    holder.sourceView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_source_text);
                    holder.extraView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_ext_text);

                    convertView.setTag(holder);
                    break;
                case TOPIC:
                    // In this layout, several holder fields are bound to ids whose names differ
                    // from the field names. The binding below relies on these pairings: nameView
                    // shows the action line, timeView the nickname, commentCountView the topic
                    // title and likeCountView the time.
                    relativeHolder = new DynamicRelativeViewHolder(this);
                    convertView = inflater.inflate(R.layout.dynamic_list_relative_item, null);

                    relativeHolder.headerView = (MqUserHeaderView) convertView
                            .findViewById(R.id.sticky_feel_item_user_view);
                    relativeHolder.nameView = (TextView) convertView
                            .findViewById(R.id.item_recent_title);
                    relativeHolder.timeView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_username_text);
                    relativeHolder.contentView = (MqEmojiTextView) convertView
                            .findViewById(R.id.sticky_feel_item_content_text);
                    relativeHolder.mediaImage = (MqImageView) convertView
                            .findViewById(R.id.topic_iv_image);
                    relativeHolder.commentCountView = (TextView) convertView
                            .findViewById(R.id.feel_topic_tv);

                    relativeHolder.likeCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_comment_text);
                    relativeHolder.mediaLayout = (RelativeLayout) convertView
                            .findViewById(R.id.feeling_relative_layout);
                    relativeHolder.shareCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_share_text);
                    relativeHolder.repostCountView = (TextView) convertView
                            .findViewById(R.id.sticky_feel_item_like_text);
                    // tagView here is the author-only action button that the TOPIC binding shows
                    // and wires to TopicActionClickListener.
                    relativeHolder.tagView = (TextView) convertView.findViewById(R.id.sticky_feel_item_repost_text);
                    convertView.setTag(relativeHolder);
                    break;
                case RECOMMEND_USER:
                    // A recommended-user row has only a container for user headers and one
                    // clickable image.
                    imageHolder = new DynamicImageViewHolder(this);
                    convertView = inflater.inflate(R.layout.dynamic_list_image_item, null);

                    imageHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.feeling_image_layout);
                    imageHolder.imageView = (ImageView) convertView.findViewById(R.id.feeling_iv);
                    convertView.setTag(imageHolder);
                    break;
            }
        } else {
            // The raw-type match described at getItemViewType makes the tag's holder class follow
            // the layout kind.
            switch (type) {
                case DIARY:
                    holder = (DynamicViewHolder) convertView.getTag();
                    break;
                case TOPIC:
                    relativeHolder = (DynamicRelativeViewHolder) convertView.getTag();
                    break;
                case RECOMMEND_USER:
                    imageHolder = (DynamicImageViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case DIARY:
                // Everything from here to the next case binds the diary layout, whose children may
                // still show another entry's data.
                final DynamicDiary diary = item.getDiary();

                // hide partial elements
                holder.moreView.setVisibility(View.GONE);
                // The share view is hidden for a viewer with a token and a non-empty user id, and
                // shown otherwise.
                if (MqHelper.hasToken() && !MqHelper.getUserId().equals("")) {
                    holder.shareCountView.setVisibility(View.GONE);
                } else {
                    holder.shareCountView.setVisibility(View.VISIBLE);
                }
                // Hidden first, then shown below only when the viewer's id equals the author's id.
                // Its click listener is attached whether it is visible or not.
                holder.repostCountView.setVisibility(View.GONE);

                // user part
                if (user != null) {
                    if (user.getProfile() != null) {
                        holder.headerView
                                .setDoyen(user.getProfile().getExpert() == 1);
                        holder.headerView.disPlayUserIconImage(
                                ImageLoaderManager.getInstance(), user.getProfile()
                                        .getIcon());
                        if (user.get_id() != null) {
                            final String userId = user.get_id();
                            holder.headerView
                                    .setOnClickListener(new UserClickListener(this,userId));
                        }
                        if (user.getProfile().getNickname() != null) {
                            holder.nameView.setText(user.getProfile().getNickname());
                        }
                        // In this layout, likeCountView works as an editor badge: visible when any
                        // role equals "groupEditor", and hidden when the role list is null or
                        // empty. Its visibility later decides the maximum width of nameView.
                        if (user.getRoles() != null && user.getRoles().size() > 0) {
                            holder.likeCountView.setVisibility(View.GONE);
                            for (String role : user.getRoles()) {
                                if (role.equals("groupEditor")) {
                                    holder.likeCountView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            holder.likeCountView.setVisibility(View.GONE);
                        }
                    }
                    if (!StringUtil.isNullOrEmpty(user.get_id())) {
                        // 仅作者本人可见
                        if (MqHelper.getUserId().equals(user.get_id())) {
                            holder.repostCountView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The menu listener gets the row position and the entry, so it can act on this
                // exact list element.
                holder.repostCountView.setOnClickListener(new DynamicMenuClickListener(this,position,item));


                // diary part
                if (diary != null) {
                    // Cleared first, so a recycled row whose diary has no say text shows nothing
                    // old before the view is hidden.
                    holder.contentView.setText("");
                    if (diary.getContent() != null
                            && diary.getContent().getSay() != null) {
                        holder.contentView.setVisibility(View.VISIBLE);
                        holder.contentView.setText(diary.getContent().getSay());
                    } else {
                        holder.contentView.setVisibility(View.GONE);
                    }

                    // show diary images
                    if (diary.getPhotos() != null && diary.getPhotos().size() > 0) {
                        // All four image views are hidden, then shown by photo count. One photo
                        // uses imageFour alone; two photos use imageOne and imageTwo; three photos
                        // use all three grid views. With more than three photos the row stays
                        // visible but every image stays hidden and imageUrls stays empty.
                        holder.imageRowThree.setVisibility(View.VISIBLE);
                        holder.imageOne.setVisibility(View.GONE);
                        holder.imageTwo.setVisibility(View.GONE);
                        holder.imageThree.setVisibility(View.GONE);
                        holder.imageFour.setVisibility(View.GONE);
                        ArrayList<DynamicPhoto> images = diary.getPhotos();
                        // A fresh URL list is built on every bind, and all four click listeners
                        // share it, so each listener sees exactly the URLs shown in this row.
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        imageUrls.clear();

                        holder.imageOne.setScaleType(ScaleType.CENTER_CROP);
                        holder.imageTwo.setScaleType(ScaleType.CENTER_CROP);
                        holder.imageThree.setScaleType(ScaleType.CENTER_CROP);
                        holder.imageFour.hideBlackEdge(true);
                        if (images.size() == 1) {
                            holder.imageFour.setVisibility(View.VISIBLE);
                            // A single photo is requested at a fixed 172dp square with the
                            // manager's default options, unlike the grid photos, which use the
                            // two-argument overload.
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageFour, images.get(0).getUrl(),
                                    ImageLoaderManager.getInstance()
                                            .getDefaultOption(),
                                    DensityUtil.dpToPx(context.getResources(), 172),
                                    DensityUtil.dpToPx(context.getResources(), 172));
                            imageUrls.add(images.get(0).getUrl());
                        } else if (images.size() == 2) {
                            holder.imageOne.setVisibility(View.VISIBLE);
                            holder.imageTwo.setVisibility(View.VISIBLE);
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageOne.getImageView(images.get(0).getUrl()),
                                    images.get(0).getUrl());
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageTwo.getImageView(images.get(1).getUrl()),
                                    images.get(1).getUrl());
                            imageUrls.add(images.get(0).getUrl());
                            imageUrls.add(images.get(1).getUrl());
                        } else if (images.size() == 3) {
                            holder.imageOne.setVisibility(View.VISIBLE);
                            holder.imageTwo.setVisibility(View.VISIBLE);
                            holder.imageThree.setVisibility(View.VISIBLE);
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageOne.getImageView(images.get(0).getUrl()),
                                    images.get(0).getUrl());
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageTwo.getImageView(images.get(1).getUrl()),
                                    images.get(1).getUrl());
                            ImageLoaderManager.getInstance().disPlayImage(
                                    holder.imageThree.getImageView(images.get(2).getUrl()),
                                    images.get(2).getUrl());
                            imageUrls.add(images.get(0).getUrl());
                            imageUrls.add(images.get(1).getUrl());
                            imageUrls.add(images.get(2).getUrl());
                        }

                        // Listeners are attached to all four views, including hidden ones, so each
                        // view has one matching this entry when it is next shown.
                        holder.imageFour.setOnClickListener(new SinglePhotoClickListener(this,imageUrls));

                        holder.imageOne.setOnClickListener(new FirstPhotoClickListener(this,imageUrls));

                        holder.imageTwo.setOnClickListener(new SecondPhotoClickListener(this,imageUrls));

                        holder.imageThree.setOnClickListener(new ThirdPhotoClickListener(this,imageUrls));
                    } else {
                        holder.imageRowThree.setVisibility(View.GONE);
                    }

                    // Tests the raw type again because the local type now holds only the layout
                    // kind, which cannot tell 1, 2 and 5 apart.
                    if (getItemViewType(position) == 5) {
                        // 日志记录
                        holder.footerLayout.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.VISIBLE);
                        if (holder.likeCountView.getVisibility() == View.VISIBLE) {
                            // With the editor badge shown, the name is limited to 180dp so the
                            // badge fits beside it.
                            holder.nameView.setMaxWidth(DensityUtil.dip2px(context, 180));
                        }
                        if (item.getCreated_at() != null) {
                            Date date = TimeUtils.getDate(item.getCreated_at());
                            if (date != null) {
                                String dateStr = TimeUtils.getYYYYMMddDate(date);
                                holder.extraView.setText("【" + dateStr + "】记录");
                            }
                        }
                        holder.extraView
                                .setOnClickListener(new DiaryRecordClickListener(this, item));
                    } else if (getItemViewType(position) == 2) {
                        // Type 2 may carry a mission. Source and extra lines are hidden, and the
                        // footer is shown only when a mission exists.
                        holder.sourceView.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);

                        // The name gets 120dp next to the editor badge and 160dp without it.
                        if (holder.likeCountView.getVisibility() == View.VISIBLE) {
                            holder.nameView.setMaxWidth(DensityUtil.dip2px(context, 120));
                        } else {
                            holder.nameView.setMaxWidth(DensityUtil.dip2px(context, 160));
                        }
                        if (diary.getMission() != null) {
                            if (diary.getMission().getTodo() != null
                                    && diary.getMission().getMets() != null) {
                                holder.tagView.setVisibility(View.VISIBLE);
                                float mets = Float.parseFloat(diary.getMission()
                                        .getMets());
                                String mets_content = "";
                                if (mets >= 0) {
                                    if (mets == 0) {
                                        mets_content = "";
                                    } else {
                                        mets_content = "(摄入<font color='#ffa800'>" + mets
                                                + "</font>" + "千卡)";
                                    }
                                } else {
                                    mets_content = "(消耗<font color='#ffa800'>" + (-1 * mets)
                                            + "</font>" + "千卡)";
                                }
                                holder.tagView.setText(Html.fromHtml(diary
                                        .getMission().getTodo() + mets_content));
                            } else {
                                holder.tagView.setVisibility(View.GONE);
                            }

                            if (diary.getMission().getTitle() != null) {
                                // The location line reads "来自任务:" followed by the mission title.
                                holder.locationView.setText("来自任务:"
                                        + diary.getMission().getTitle());
                            }
                            // The "more" view is shown only when the mission has a task id.
                            if (diary.getMission().getTaskId() != null) {
                                holder.moreView.setVisibility(View.VISIBLE);
                            } else {
                                holder.moreView.setVisibility(View.GONE);
                            }
                            holder.footerLayout.setVisibility(View.VISIBLE);
                            // The whole footer opens the mission through MissionClickListener with
                            // the diary.
                            holder.footerLayout
                                    .setOnClickListener(new MissionClickListener(this,diary));
                        } else {
                            holder.footerLayout.setVisibility(View.GONE);
                        }
                    } else if (getItemViewType(position) == 1) {
                        // Type 1 is a plain post: footer and extra line are hidden.
                        holder.footerLayout.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        if (holder.likeCountView.getVisibility() == View.VISIBLE) {
                            holder.nameView.setMaxWidth(DensityUtil.dip2px(context, 180));
                        }
                    }

                    final ArrayList<DynamicReply> replies = item
                            .getReply();

                    // The reply container is hidden and emptied on every bind. Without
                    // removeAllViews, a recycled row would keep adding reply views on top of the
                    // last entry's.
                    holder.imagesContainer.setVisibility(View.GONE);
                    holder.imageRowTwo.removeAllViews();

                    if (replies != null && replies.size() > 0) {
                        holder.imagesContainer.setVisibility(View.VISIBLE);

                        // The first two replies are always shown. The rest are shown only when the
                        // entry is open; when it is closed, index 2 adds one "more" row instead.
                        // That row's count comes from diary.getComments() - 2, not from the number
                        // of loaded replies. Example: 5 loaded replies, 20 comments, closed entry
                        // → 2 reply views plus "更多18条回复".
                        for (int i = 0; i < replies.size(); i++) {
                            final DynamicReply reply = replies.get(i);
                            if (i < 2) {
                                holder.imageRowTwo.addView(createReplyView(reply));
                            } else if (item.isOpen()) {
                                holder.imageRowTwo.addView(createReplyView(reply));
                            } else if (i == 2) {
                                holder.imageRowTwo.addView(createReplyMoreView(diary.getComments() - 2, item));
                            }
                        }
                        // An open entry with more than 12 comments gets one trailing row from
                        // createDiaryMoreView. Example: 20 comments → "更多8条回复".
                        if (item.isOpen() && diary.getComments() > 12) {
                            holder.imageRowTwo.addView(createDiaryMoreView(diary));
                        }
                    }

                }

                // 时间
                if (item.getCreated_at() != null) {
                    // In the diary layout, commentCountView carries the relative creation time. A
                    // date that TimeUtils cannot parse leaves the text unchanged.
                    Date date = TimeUtils.getDate(item.getCreated_at());
                    if (date != null) {
                        holder.commentCountView.setText(TimeUtils.getTimeAgo(date
                                .getTime()));
                    }
                }
                break;
            case TOPIC:
                // The topic layout below uses the holder field pairings noted where the row is
                // inflated.
                final DynamicTopic topic = item.getTopic();

                // Cleared before the visibility decision, so a recycled row cannot show the
                // previous entry's content.
                relativeHolder.contentView.setText("");
                if (!StringUtil.isNullOrEmpty(item.getContent())) {
                    relativeHolder.contentView.setVisibility(View.VISIBLE);
                    relativeHolder.contentView.setText(item.getContent());
                } else {
                    relativeHolder.contentView.setVisibility(View.GONE);
                }
                // Unlike the diary layout, the share view here depends only on whether a token
                // exists, with no user-id check.
                if (!MqHelper.hasToken()) {
                    relativeHolder.shareCountView.setVisibility(View.VISIBLE);
                } else {
                    relativeHolder.shareCountView.setVisibility(View.GONE);
                }

                // Hidden on every bind and shown again only for the author of a raw type 4 entry.
                // Its listener is attached regardless.
                relativeHolder.tagView.setVisibility(View.GONE);
                // user part
                if (user != null) {
                    if (user.getProfile() != null) {
                        relativeHolder.headerView.setDoyen(user.getProfile().getExpert() == 1);
                        relativeHolder.headerView.disPlayUserIconImage(ImageLoaderManager.getInstance(),
                                user.getProfile().getIcon());
                        if (user.get_id() != null) {

                            final String userId = user.get_id();
                            relativeHolder.headerView
                                    .setOnClickListener(new TopicUserClickListener(this,userId));
                        }
                        if (user.getProfile().getNickname() != null) {
                            // The nickname goes into the holder field named timeView, which is
                            // bound to the username text id.
                            relativeHolder.timeView.setText(user.getProfile().getNickname());
                        }

                        // repostCountView plays the editor-badge role here: visible when any role
                        // equals "groupEditor".
                        if (user.getRoles() != null && user.getRoles().size() > 0) {
                            relativeHolder.repostCountView.setVisibility(View.GONE);
                            for (String role : user.getRoles()) {
                                if (role.equals("groupEditor")) {
                                    relativeHolder.repostCountView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            relativeHolder.repostCountView.setVisibility(View.GONE);
                        }
                    }
                    if (!StringUtil.isNullOrEmpty(user.get_id())) {
                        // 仅作者本人可见
                        if (MqHelper.getUserId().equals(user.get_id()) && getItemViewType(position) == 4) {
                            relativeHolder.tagView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                relativeHolder.tagView.setOnClickListener(new TopicActionClickListener(this,item,position));

                if (topic.getTitle() != null) {
                    // The topic title is shown in commentCountView, which is bound to the topic
                    // text id.
                    relativeHolder.commentCountView.setText(topic.getTitle());
                }
                // Uses the first topic photo URL, or null when there are none. A null URI makes
                // the loader show the empty-URI drawable from imageOptions.
                String media = null;
                if (topic.getPhotos() != null && topic.getPhotos().size() > 0) {
                    media = topic.getPhotos().get(0);
                }

                relativeHolder.mediaImage.setGifMarkMode(1002);
                relativeHolder.mediaImage.setScaleType(ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(media,
                        relativeHolder.mediaImage.getImageView(media), imageOptions);

                // The action line reads as a published topic (发布了一个话题) for raw type 3 and as a
                // shared topic (分享了一个话题) for raw type 4.
                if (getItemViewType(position) == 3) {
                    relativeHolder.nameView.setText("发布了一个话题");
                } else if (getItemViewType(position) == 4) {
                    relativeHolder.nameView.setText("分享了一个话题");
                }

                // A click on the media area opens the topic through TopicClickListener.
                relativeHolder.mediaLayout.setOnClickListener(new TopicClickListener(this,topic));

                // 时间
                if (item.getCreated_at() != null) {
                    Date date = TimeUtils.getDate(item.getCreated_at());
                    if (date != null) {
                        // In this layout, likeCountView is bound to the time text id and receives
                        // the relative creation time.
                        relativeHolder.likeCountView.setText(TimeUtils.getTimeAgo(date.getTime()));
                    }
                }

                break;
            case RECOMMEND_USER:

                // Builds the recommended-user strip from the entry's list of recommended users.
                ArrayList<DynamicRecommendUser> recommends = item.getRecommend();
                // The layout is emptied before refilling. A null or empty recommend list
                // leaves it empty.
                imageHolder.imageLayout.removeAllViews();
                if (recommends != null && recommends.size() > 0) {

                    for (DynamicRecommendUser usr : recommends) {
                        // Adds one freshly inflated header view per recommended user, in list
                        // order.
                        imageHolder.imageLayout.addView(createRecommendUserView(usr));
                    }
                }


                // The single image opens the recommendation through RecommendClickListener with
                // the whole entry.
                imageHolder.imageView
                        .setOnClickListener(new RecommendClickListener(this,item));
                break;
        }

        // For a raw type outside 0 to 6 with no recycled view, nothing is inflated and null is
        // returned.
        return convertView;
    }

    /**
     * Builds the trailing "more replies" row for an open entry. The count shown is
     * diary.getComments() - 12, and the only caller requires more than 12 comments, so the count
     * is at least 1.
     */
    private View createDiaryMoreView(DynamicDiary diary) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sticky_feel_reply_more, null);
        TextView moreTextView = (TextView) view
                .findViewById(R.id.sticky_feel_reply_more);
        moreTextView.setText("更多" + (diary.getComments() - 12) + "条回复");

        // The click is handled by DiaryMoreRepliesListener with the diary, not the whole entry.
        moreTextView.setOnClickListener(new DiaryMoreRepliesListener(this,diary));
        return view;
    }

    /**
     * Builds one header view for a recommended user: expert mark and icon when a profile exists. A
     * click target is set only when the user has an id, and a null user gives a blank header with
     * no click.
     */
    private View createRecommendUserView(DynamicRecommendUser user) {


        View view = LayoutInflater.from(context).inflate(
                R.layout.sticky_feel_recommend_user_item, null);
        MqUserHeaderView headerView = (MqUserHeaderView) view
                .findViewById(R.id.sticky_feel_item_user_view);

        if (user != null) {
            if (user.getProfile() != null) {
                headerView.setDoyen(user.getProfile().getExpert() == 1);
                headerView.disPlayUserIconImage(
                        ImageLoaderManager.getInstance(), user.getProfile()
                                .getIcon());
            }
        }

        if (user != null) {
            if (user.get_id() != null) {
                final DynamicRecommendUser usr = user;
                view.setOnClickListener(new RecommendUserHomePageClickListener(this,usr));
            }
        }
        return view;
    }

    /**
     * Builds the collapsed-entry "more replies" row. replyCount is supplied by the caller, which
     * passes the diary's comment count minus the two replies already shown.
     */
    private View createReplyMoreView(int replyCount, Dynamic item) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sticky_feel_reply_more, null);
        TextView moreTextView = (TextView) view
                .findViewById(R.id.sticky_feel_reply_more);
        moreTextView.setText("更多" + replyCount + "条回复");
        final Dynamic dynamic = item;
        // The listener gets the whole entry, so it can act on the same Dynamic the row shows.
        moreTextView.setOnClickListener(new ReplyMoreRepliesListener(this,dynamic));
        return view;
    }

    /**
     * Inflates one reply row. If reply is null, the name, time and content views keep their layout
     * defaults.
     */
    private View createReplyView(DynamicReply reply) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sticky_feel_reply_item, null);
        TextView nameTextView = (TextView) view
                .findViewById(R.id.sticky_feel_reply_item_username);
        TextView timeTextView = (TextView) view
                .findViewById(R.id.sticky_feel_reply_item_time);
        MqEmojiTextView contentTextView = (MqEmojiTextView) view
                .findViewById(R.id.sticky_feel_reply_item_content);

        if (reply != null) {
            // content
            String content = "";
            // Content starts as the raw reply text, or an empty string when there is none.
            if (reply.getContent() != null) {
                content = reply.getContent();
            }

            // user name
            nameTextView.setText("");
            if (reply.getUser() != null && reply.getUser().getProfile() != null
                    && reply.getUser().getProfile().getNickname() != null) {
                nameTextView.setText(reply.getUser().getProfile().getNickname());
                // A reply addressed to another user is prefixed with 回复 and the addressee's
                // nickname in grey, but only when the author's nickname is present too.
                if (reply.getContent() != null && reply.getTo() != null
                        && reply.getTo().getProfile() != null) {
                    content = "回复" + "<font color='#666666'>"
                            + reply.getTo().getProfile().getNickname()
                            + "</font>:" + reply.getContent();
                }
            }
            // The content always goes through Html.fromHtml, so the grey prefix is rendered and
            // any markup in the reply text is interpreted too.
            contentTextView.setText(Html.fromHtml(content));


            // time
            if (reply.getCreated_at() != null) {
                // created_at is either a date string TimeUtils can parse or a number of
                // milliseconds. If getDate returns null, the string goes to Long.valueOf, which
                // throws NumberFormatException when it is not a plain integer.
                String reply_at = reply.getCreated_at();
                Date date = TimeUtils.getDate(reply_at);
                if (date == null) {
                    timeTextView.setText(TimeUtils.getTimeAgo(Long.valueOf(reply_at)));
                } else {
                    timeTextView.setText(TimeUtils.getTimeAgo(date.getTime()));
                }
            }
        }

        return view;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns the
     * callback off.
     */
    public void setRefreshListener(ListRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs the base notification first, so the ListView sees the change before the listener is
        // told the new size.
        super.notifyDataSetChanged();
        if (refreshListener != null) {
            // Reports 0 when the list is null instead of dereferencing it.
            refreshListener.afterRefresh(dynamics == null ? 0 : dynamics.size());
        }
    }

    /**
     * Static accessors that take the adapter explicitly, so the listener classes built with this
     * adapter can read and write its private fields.
     */
    public static Context getContext(DynamicAdapter dynamicAdapter) {
        return dynamicAdapter.context;
    }

    /**
     * Stores the dialog on the adapter and returns the stored value.
     */
    public static BottomSelectDialog setSelectDialog(DynamicAdapter dynamicAdapter, BottomSelectDialog selectDialog) {
        dynamicAdapter.selectDialog = selectDialog;
        return dynamicAdapter.selectDialog;
    }

    /**
     * Returns the adapter's own list as a raw ArrayList; changes made through it affect the rows
     * after the next notifyDataSetChanged.
     */
    public static ArrayList getDynamics(DynamicAdapter dynamicAdapter) {
        return dynamicAdapter.dynamics;
    }

    /**
     * Returns null until setSelectDialog has been called.
     */
    public static BottomSelectDialog getSelectDialog(DynamicAdapter dynamicAdapter) {
        return dynamicAdapter.selectDialog;
    }

    /**
     * Callback for the owner, called from notifyDataSetChanged with the current number of entries.
     */
    public interface ListRefreshListener {

        void afterRefresh(int dynamicsSize);
    }
}
