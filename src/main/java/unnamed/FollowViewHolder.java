/*
 * Caches the views of one followed-user row, from the root content layout down to the footer and
 * badge, then tags the row with itself. The constructor looks each view up once in the row. All of
 * them are private, so the adapter reaches them only through the static getters, which take the
 * holder explicitly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.FollowAdapter;
import com.garbera.mq.R;

public class FollowViewHolder
{
    final FollowAdapter adapter;
    private ImageView avatarView;
    private ImageView badgeView;
    private ImageView actionView;
    private ImageView moreView;
    private TextView subtitleView;
    private TextView titleView;
    private View dividerView;
    private LinearLayout rootLayout;
    private RelativeLayout footerLayout;

    public static ImageView getAvatarView(FollowViewHolder holder)
    {
        return holder.avatarView;
    }

    public static TextView getSubtitleView(FollowViewHolder holder)
    {
        return holder.subtitleView;
    }

    public static ImageView getActionView(FollowViewHolder holder)
    {
        return holder.actionView;
    }

    public static RelativeLayout getFooterLayout(FollowViewHolder holder)
    {
        return holder.footerLayout;
    }

    public static ImageView getBadgeView(FollowViewHolder holder)
    {
        return holder.badgeView;
    }

    public FollowViewHolder(FollowAdapter followAdapter, View view)
    {
        this.adapter = followAdapter;
        rootLayout = ((LinearLayout) view.findViewById(R.id.content));
        titleView = ((TextView) view.findViewById(R.id.follow_name_title));
        // The subtitle uses the name_item_fans id, the same id the fans row uses for its name
        // view.
        subtitleView = ((TextView) view.findViewById(R.id.name_item_fans));
        avatarView = ((ImageView) view.findViewById(R.id.avatar));
        moreView = ((ImageView) view.findViewById(R.id.more_arrow));
        actionView = ((ImageView) view.findViewById(R.id.action));
        // The divider is kept as a plain View because no subtype-specific call is made on it.
        dividerView = view.findViewById(R.id.divider);
        footerLayout = ((RelativeLayout) view.findViewById(R.id.footer_layout_id));
        badgeView = ((ImageView) view.findViewById(R.id.iv_view_vip_badge));
        // Plain tag, so the adapter can fetch the holder back with getTag() on this row view.
        view.setTag(this);
    }
}
