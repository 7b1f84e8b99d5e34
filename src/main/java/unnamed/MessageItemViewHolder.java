/*
 * Holds the views of one message row, each looked up once from the inflated row view so later
 * binding can reuse them. The swipe container's id is chosen by the adapter for the given
 * position, and the row's delete view is registered as the container's right-edge drag target.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqEmojiTextView;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class MessageItemViewHolder {

    final MessageAdapter adapter;

    public ImageView avatarView;
    public MqUserHeaderView userHeaderView;
    public TextView nameText;
    public MqEmojiTextView contentText;
    public TextView timeText;
    public MqEmojiTextView replyText;
    public ImageView statusIcon;
    public ImageView overlayIcon;
    public TextView actionText;
    public View rowContainer;
    public RelativeLayout itemLayout;
    public CheckBox selectBox;

    public SwipeLayout swipeLayout;

    public MessageItemViewHolder(MessageAdapter adapter, int position, View view) {
        super();
        this.adapter = adapter;
        avatarView = (ImageView) view.findViewById(R.id.avatar_image);
        userHeaderView = (MqUserHeaderView) view.findViewById(R.id.msg_user_header);
        nameText = (TextView) view.findViewById(R.id.user_name);
        contentText = (MqEmojiTextView) view.findViewById(R.id.user_msg);
        timeText = (TextView) view.findViewById(R.id.msg_time);
        replyText = (MqEmojiTextView) view.findViewById(R.id.reply_msg);
        statusIcon = (ImageView) view.findViewById(R.id.message_status);
        overlayIcon = (ImageView) view.findViewById(R.id.iv_overlay);
        actionText = (TextView) view.findViewById(R.id.tv_action);
        rowContainer = view.findViewById(R.id.ll_row_item);
        selectBox = (CheckBox) view.findViewById(R.id.cb_select);
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_msg_item);
        // The id comes from the adapter per position, so the row layout must hold a view with that
        // id. Otherwise findViewById returns null and the addDrag call below throws a
        // NullPointerException.
        swipeLayout = (SwipeLayout) view.findViewById(adapter.getSwipeLayoutResourceId(position));

        // Dragging from the right edge reveals the delete view. That view is searched inside the
        // swipe layout, not across the whole row.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
                            swipeLayout.findViewById(R.id.msg_user_delete));

    }

}
