/*
 * Holds the views of one row in the new friend list: name and description text, user header,
 * avatar, action, arrow and badge images, the row and its divider. The fields are private, so
 * other code reaches them through the static get and set pairs, which take the holder as first
 * argument. Each setter returns the view it stored, so a caller can assign and use it in one
 * expression.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.friend.NewFriendAdapter;
import com.garbera.mq.widget.MqUserHeaderView;

public class NewFriendHolder {
    /**
     * Adapter owning this holder, fixed at construction.
     */
    final NewFriendAdapter adapter;
    /**
     * Every view field starts as null and is filled only through its static setter below.
     */
    private TextView nameText;
    private TextView descText;
    private MqUserHeaderView headerView;
    private ImageView avatarImage;

    private ImageView actionImage;
    private ImageView arrowImage;
    private View rowView;
    private View dividerView;
    private ImageView badgeImage;

    private NewFriendHolder(NewFriendAdapter adapter) {
        this.adapter = adapter;
    }

    public NewFriendHolder(NewFriendAdapter adapter, NewFriendClickListener listener) {
        this(adapter);
    }

    /**
     * Each set method stores the given view in the holder and returns that same view, so a call
     * with a freshly found view both caches and yields it.
     */
    public static View setRowView(NewFriendHolder holder, View rowView) {
        holder.rowView = rowView;
        return rowView;
    }

    public static ImageView setAvatarImage(NewFriendHolder holder, ImageView avatarImage) {
        holder.avatarImage = avatarImage;
        return avatarImage;
    }

    /**
     * Each get method returns whatever its setter last stored, or null if it was never set.
     */
    public static TextView getDescText(NewFriendHolder holder) {
        return holder.descText;
    }

    public static TextView setNameText(NewFriendHolder holder, TextView nameText) {
        holder.nameText = nameText;
        return nameText;
    }

    public static MqUserHeaderView setHeaderView(NewFriendHolder holder, MqUserHeaderView headerView) {
        holder.headerView = headerView;
        return headerView;
    }

    public static View setDividerView(NewFriendHolder holder, View dividerView) {
        holder.dividerView = dividerView;
        return dividerView;
    }

    public static ImageView setActionImage(NewFriendHolder holder, ImageView actionImage) {
        holder.actionImage = actionImage;
        return actionImage;
    }

    public static TextView getNameText(NewFriendHolder holder) {
        return holder.nameText;
    }

    public static TextView setDescText(NewFriendHolder holder, TextView descText) {
        holder.descText = descText;
        return descText;
    }

    public static ImageView setArrowImage(NewFriendHolder holder, ImageView arrowImage) {
        holder.arrowImage = arrowImage;
        return arrowImage;
    }

    public static MqUserHeaderView getHeaderView(NewFriendHolder holder) {
        return holder.headerView;
    }

    public static ImageView getAvatarImage(NewFriendHolder holder) {
        return holder.avatarImage;
    }

    public static ImageView setBadgeImage(NewFriendHolder holder, ImageView badgeImage) {
        holder.badgeImage = badgeImage;
        return badgeImage;
    }

    public static ImageView getActionImage(NewFriendHolder holder) {
        return holder.actionImage;
    }

    public static ImageView getArrowImage(NewFriendHolder holder) {
        return holder.arrowImage;
    }

    public static View getRowView(NewFriendHolder holder) {
        return holder.rowView;
    }

    public static View getDividerView(NewFriendHolder holder) {
        return holder.dividerView;
    }

    public static ImageView getBadgeImage(NewFriendHolder holder) {
        return holder.badgeImage;
    }
}
