/*
 * Caches the child views of one message list row. The constructor finds each view by id and
 * registers the right-edge drag view on the swipe layout. It then stores itself as the row view's
 * tag under the holder id, so the holder can be read back from the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

class CommonMessageViewHolder {
    final MessageListAdapter adapter;
    TextView titleText;
    ImageView iconImage;
    ImageView avatarImage;
    TextView timeText;
    TextView contentText;
    View deleteButton;
    TextView subtitleText;
    TextView actionText;
    SwipeLayout swipeLayout;

    public CommonMessageViewHolder(MessageListAdapter messagelistadapter, View view) {
        adapter = messagelistadapter;
        titleText = (TextView)view.findViewById(R.id.message_title_name);
        iconImage = (ImageView)view.findViewById(R.id.message_icon);
        avatarImage = (ImageView)view.findViewById(R.id.tip);
        timeText = (TextView)view.findViewById(R.id.time);
        contentText = (TextView)view.findViewById(R.id.content);
        deleteButton = view.findViewById(R.id.line_bottom);
        subtitleText = (TextView)view.findViewById(R.id.extra);
        actionText = (TextView)view.findViewById(R.id.trash);
        swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe_layout);
        // The drag view is looked up inside the swipe layout, so the row layout must contain a
        // swipe layout holding that child, or this call fails.
        swipeLayout.addDrag(com.garbera.mq.widget.swipelayout.SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.right_delete));
        view.setTag(R.id.id_holder, this);
    }
}
