/*
 * Caches the name, avatar and badge views of one fans row and tags the row with itself; the views
 * are private, so the adapter reads them only through the static getters, each of which takes the
 * holder explicitly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.FansAdapter;
import com.garbera.mq.R;

public class FansViewHolder
{
    final FansAdapter adapter;
    private TextView nameView;
    private ImageView avatarView;
    private ImageView badgeView;

    public static ImageView getAvatarView(FansViewHolder holder)
    {
        return holder.avatarView;
    }

    public static TextView getNameView(FansViewHolder holder)
    {
        return holder.nameView;
    }

    public static ImageView getBadgeView(FansViewHolder holder)
    {
        return holder.badgeView;
    }

    public FansViewHolder(FansAdapter fansAdapter, View view)
    {
        this.adapter = fansAdapter;
        nameView = ((TextView) view.findViewById(R.id.name_item_fans));
        avatarView = ((ImageView) view.findViewById(R.id.avatar));
        badgeView = ((ImageView) view.findViewById(R.id.iv_view_vip_badge));
        // Plain tag, read back with getTag() on this row view.
        view.setTag(this);
    }
}
