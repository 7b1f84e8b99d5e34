package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.widget.swipelayout.SwipeLayout;

/**
 * Caches a row's child views so a reused row skips the findViewById lookups.
 */
class MessageViewHolder {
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

    public MessageViewHolder(MessageListAdapter messagelistadapter, View view) {
        adapter = messagelistadapter;
        titleText = (TextView)view.findViewById(2131494241);
        iconImage = (ImageView)view.findViewById(2131493635);
        avatarImage = (ImageView)view.findViewById(2131494104);
        timeText = (TextView)view.findViewById(2131494160);
        contentText = (TextView)view.findViewById(2131493456);
        deleteButton = view.findViewById(2131494101);
        subtitleText = (TextView)view.findViewById(2131494242);
        actionText = (TextView)view.findViewById(2131494149);
        swipeLayout = (SwipeLayout)view.findViewById(2131494148);
        swipeLayout.addDrag(com.garbera.mq.widget.swipelayout.SwipeLayout.DragEdge.Right, swipeLayout.findViewById(2131494183));
        // The holder is stored under a keyed tag, and setTag(int, Object) requires that key to be
        // an application resource id or it throws.
        view.setTag(2131492869, this);
    }
}
