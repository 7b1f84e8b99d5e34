/*
 * Caches the views of one collected-tip row, which slides open from the right to reveal a back
 * layout. The constructor looks up the row's views and makes three adapter-facing fields aliases
 * of views already found. It then registers the back layout as the right drag edge of the swipe
 * layout and stores the holder under the id_holder key.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.TipsCollectedAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.R;

public class TipsCollectedViewHolder
{
    final TipsCollectedAdapter adapter;
    public LinearLayout backLayout, moreLayout, actionLayout;
    public SwipeLayout swipeLayout;
    public ImageView avatarView, deleteView;
    public TextView timeView, nameView;
    // The names TipsCollectedAdapter binds.
    public TextView titleText, summaryText, ownLabel;
    public LinearLayout tagsLayout, tagsContainer;
    public ImageView coverImage;
    public View cancelButton;

    public TipsCollectedViewHolder(TipsCollectedAdapter tipsCollectedAdapter, View view)
    {
        this.adapter = tipsCollectedAdapter;
        avatarView = ((ImageView) view.findViewById(R.id.ll_tips_collect_item_avatar));
        nameView = ((TextView) view.findViewById(R.id.ll_tips_collect_item_name));
        timeView = ((TextView) view.findViewById(R.id.ll_tips_collect_item_time));
        actionLayout = ((LinearLayout) view.findViewById(R.id.ll_tips_collect_item_action));
        deleteView = ((ImageView) view.findViewById(R.id.ll_tips_collect_item_cancel));
        // The aliases share view objects: coverImage is avatarView, titleText is nameView and
        // cancelButton is deleteView, so changing one changes the other.
        coverImage = avatarView;
        titleText = nameView;
        cancelButton = deleteView;
        summaryText = ((TextView) view.findViewById(R.id.ll_tips_collect_item_summary));
        ownLabel = ((TextView) view.findViewById(R.id.ll_tips_collect_item_own));
        tagsLayout = ((LinearLayout) view.findViewById(R.id.ll_tips_collect_item_tags_layout));
        tagsContainer = ((LinearLayout) view.findViewById(R.id.ll_tips_collect_item_tags));
        moreLayout = ((LinearLayout) view.findViewById(R.id.ll_tips_collect_item_more));
        swipeLayout = ((SwipeLayout) view.findViewById(R.id.swipe));
        // The drag view is looked up before backLayout is assigned; both refer to the same
        // back_layout view.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.back_layout));
        backLayout = ((LinearLayout) view.findViewById(R.id.back_layout));
        // holder is stored under an id-resource tag key
        view.setTag(R.id.id_holder, this);
    }
}
