/*
 * Holds the views of one friend row: the header view, the name text, the action, gender, level and
 * VIP icons, and the follow and unfollow buttons. Every field is private and reached only through
 * static get and set helpers that take the holder as their first argument. Each setter stores the
 * view and returns it, so a caller can assign a found view and configure it in the same
 * expression. Nothing in this class finds views by itself; every field stays null until its setter
 * is called.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.friend.FriendAdapter;
import com.garbera.mq.widget.MqUserHeaderView;

public class FriendViewHolder {
    final FriendAdapter adapter;
    /**
     * Stays null until setHeaderView is called for this holder.
     */
    private MqUserHeaderView headerView;
    private TextView nameText;
    private ImageView actionIcon;
    private ImageView genderIcon;
    private ImageView levelIcon;
    private ImageView vipIcon;
    /**
     * Typed as a plain View, so any view type can fill the follow and unfollow slots.
     */
    private View followButton;
    private View unfollowButton;

    private FriendViewHolder(FriendAdapter adapter) {
        this.adapter = adapter;
    }

    // Lets the adapter reach the private constructor
    public FriendViewHolder(FriendAdapter adapter, FriendItemClickListener access) {
        this(adapter);
    }

    /**
     * Like every setter here, it returns its argument unchanged, so the call can be nested inside
     * another expression.
     */
    public static View setFollowButton(FriendViewHolder holder, View followButton) {
        holder.followButton = followButton;
        return followButton;
    }

    public static ImageView setActionIcon(FriendViewHolder holder, ImageView actionIcon) {
        holder.actionIcon = actionIcon;
        return actionIcon;
    }

    /**
     * Static accessors that take the holder keep the fields private while still letting outside
     * code read them.
     */
    public static TextView getNameText(FriendViewHolder holder) {
        return holder.nameText;
    }

    public static TextView setNameText(FriendViewHolder holder, TextView nameText) {
        holder.nameText = nameText;
        return nameText;
    }

    public static MqUserHeaderView setHeaderView(FriendViewHolder holder, MqUserHeaderView headerView) {
        holder.headerView = headerView;
        return headerView;
    }

    public static View setUnfollowButton(FriendViewHolder holder, View unfollowButton) {
        holder.unfollowButton = unfollowButton;
        return unfollowButton;
    }

    public static ImageView setGenderIcon(FriendViewHolder holder, ImageView genderIcon) {
        holder.genderIcon = genderIcon;
        return genderIcon;
    }

    /**
     * Returns null if setHeaderView was never called for this holder.
     */
    public static MqUserHeaderView getHeaderView(FriendViewHolder holder) {
        return holder.headerView;
    }

    public static ImageView getVipIcon(FriendViewHolder holder) {
        return holder.vipIcon;
    }

    public static ImageView setLevelIcon(FriendViewHolder holder, ImageView levelIcon) {
        holder.levelIcon = levelIcon;
        return levelIcon;
    }

    public static ImageView getActionIcon(FriendViewHolder holder) {
        return holder.actionIcon;
    }

    public static ImageView setVipIcon(FriendViewHolder holder, ImageView vipIcon) {
        holder.vipIcon = vipIcon;
        return vipIcon;
    }

    public static ImageView getGenderIcon(FriendViewHolder holder) {
        return holder.genderIcon;
    }

    public static ImageView getLevelIcon(FriendViewHolder holder) {
        return holder.levelIcon;
    }

    public static View getFollowButton(FriendViewHolder holder) {
        return holder.followButton;
    }

    public static View getUnfollowButton(FriendViewHolder holder) {
        return holder.unfollowButton;
    }

}
