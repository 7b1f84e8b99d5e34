/*
 * Binds a list of Message objects into swipeable rows and supports a multi-select mode. fillValues
 * does the binding: it reuses or creates a MessageItemViewHolder kept under R.id.tag_first and
 * fills the avatar, name, content, time and a source line from the message. It then wires the
 * click, long-click, action and checkbox listeners according to showCheckBox. The listener classes
 * reach back into the adapter through the static accessors. notifySelection recounts the
 * isSelected flags over all items and reports the result to the OnSelectListner. setIsShowCheckBox
 * only stores the flag, so a row changes mode on its next bind.
 */
package com.garbera.mq.view.adapter.message;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import unnamed.MessageCheckClickListener;
import unnamed.MessageCheckedChangeListener;
import unnamed.MessageDeleteListener;
import unnamed.MessageOpenClickListener;
import unnamed.MessageLongClickListener;
import unnamed.MessageSwipeListener;
import unnamed.MessageItemViewHolder;

public class MessageAdapter extends BaseSwipeAdapter {

    /**
     * Backing list held by reference; getCount, getItem and the selection count all read it
     * directly, so changes the caller makes to it show on the next bind.
     */
    private ArrayList<Message> messages;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, rows bind in selection mode: the checkbox area is shown, swiping is off and a tap
     * goes to MessageCheckClickListener instead of MessageOpenClickListener.
     */
    boolean showCheckBox = false;
    /**
     * Receives counts from notifySelectChanged; when it is null the count is still computed but
     * nothing is reported.
     */
    OnSelectListner selectListener;
    private BottomSelectDialog selectDialog;

    /**
     * These static accessors let the listener classes built with this adapter read and change its
     * private state and trigger a selection recount.
     */
    public static Context getAdapterContext(MessageAdapter adapter) {
        return adapter.context;
    }

    public static void notifySelection(MessageAdapter adapter) {
        adapter.notifySelectChanged();
    }

    public static ArrayList<Message> getMessages(MessageAdapter activity) {
        return activity.messages;
    }

    public static BottomSelectDialog getSelectDialog(MessageAdapter activity) {
        return activity.selectDialog;
    }

    public static void setSelectDialog(MessageAdapter activity, BottomSelectDialog value) {
        activity.selectDialog = value;
    }

    public MessageAdapter(Context context, ArrayList<Message> messages) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, so the position is ignored.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

        // Inflated without a parent; fillValues builds the holder later, when it finds no holder
        // tag on the view.
        return inflater.inflate(R.layout.widget_message_item, null);
    }

    @Override
    public void fillValues(int position, View convertView) {
        // A recycled view keeps its holder under R.id.tag_first, so the holder and its swipe
        // listener are created once per view; adding the listener only for a new holder keeps
        // reused views from collecting one listener per bind.
        MessageItemViewHolder viewHolder = (MessageItemViewHolder) convertView.getTag(R.id.tag_first);
        if (viewHolder == null) {
            viewHolder = new MessageItemViewHolder(this, position, convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
            viewHolder.swipeLayout.addSwipeListener(new MessageSwipeListener(this));
        }

        Message message = messages.get(position);

        // A null read flag counts as unread, so the overlay shows for both null and 0.
        if (message.getRead() == null || message.getRead() == 0) {
            viewHolder.overlayIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overlayIcon.setVisibility(View.GONE);
        }

        // The icon is converted with ParserUtils.toUTF and written back into the Message, so the
        // image loader and later binds get the converted value.
        if (message.getIcon() != null && !message.getIcon().equals("")) {
            message.setIcon(ParserUtils.toUTF(message.getIcon()));
        }

        // An expert value of 1 sets the doyen flag; null or any other value clears it, which also
        // resets a recycled view.
        if (message.getExpert() != null
                && message.getExpert() == 1)
            viewHolder.userHeaderView.setDoyen(true);
        else
            viewHolder.userHeaderView.setDoyen(false);
        viewHolder.userHeaderView.disPlayUserIconImage(ImageLoaderManager.getInstance(),
                message.getIcon());

        if (message.getIsEditor()!=null&&message.getIsEditor()==true) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.avatarView.setVisibility(View.GONE);
        }

        // Each text field falls back to an empty string on null, so a recycled row does not keep
        // the previous message's text.
        if (message.getNickname() != null) {
            viewHolder.nameText.setText(message.getNickname());
        } else {
            viewHolder.nameText.setText("");
        }

        if (message.getContent() != null) {
            viewHolder.contentText.setText(message.getContent());
        } else {
            viewHolder.contentText.setText("");

        }

        if (message.getCreated_at() != null) {
            viewHolder.timeText.setText(TimeUtils.getTimeAgo(message
                    .getCreated_at().getTime()));
        } else {
            viewHolder.timeText.setText("");
        }

        // The status icon is hidden first, so only the type 12/13 branch with an empty or null
        // reference can show it. Types 0 and 3 show the same fixed label. Types 12/13 and 10/11
        // put a coloured source label before the reference through Html.fromHtml. For a null or
        // any other type, replyText is left as it was.
        viewHolder.statusIcon.setVisibility(View.GONE);
        if (message.getType() != null && message.getType() == 0) {
            viewHolder.replyText.setText("系统公告");
        } else if (message.getType() != null && (message.getType() == 12
                || message.getType() == 13)) {
            if (message.getReference() != null
                    && !message.getReference().isEmpty()) {
                viewHolder.statusIcon.setVisibility(View.GONE);
                String html = "来自<font color='#FE6A7D'>动态</font>: " + message.getReference();
                viewHolder.replyText.setText(Html.fromHtml(html));
            } else {
                viewHolder.replyText.setText(Html.fromHtml("来自<font color='#FE6A7D'>动态</font>: "));
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            }
        } else if (message.getType() != null && (message.getType() == 10
                || message.getType() == 11)) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            String html = "来自<font color='#FE6A7D'>话题</font>: "
                    + (message.getReference() != null ? message.getReference() : "");
            viewHolder.replyText.setText(Html.fromHtml(html));
        } else if (message.getType() != null && message.getType() == 3) {
            viewHolder.replyText.setText("系统公告");
        }

        // Only the last row hides rowContainer; for example, with 5 messages only position 4 hides
        // it.
        if (position == messages.size() - 1)
            viewHolder.rowContainer.setVisibility(View.GONE);
        else
            viewHolder.rowContainer.setVisibility(View.VISIBLE);

        if (showCheckBox) {
            // Any open swipe rows are closed before swiping is turned off, so no row stays open
            // while it cannot be swiped back.
            closeAllItems();
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            // A null isSelected is shown as unchecked.
            if (message.getIsSelected() != null && message.getIsSelected()) {
                viewHolder.selectBox.setChecked(true);
            } else {
                viewHolder.selectBox.setChecked(false);
            }

            viewHolder.swipeLayout.setClickToClose(false);
            viewHolder.swipeLayout.setSwipeEnabled(false);
            viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new MessageCheckClickListener(this, viewHolder ,position));
            // The long-click listener is removed in selection mode; the else branch puts a fresh
            // one back.
            viewHolder.swipeLayout.getSurfaceView().setOnLongClickListener(null);
        } else {
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.swipeLayout.setClickToClose(true);
            viewHolder.swipeLayout.setSwipeEnabled(true);
            viewHolder.swipeLayout.getSurfaceView().setOnLongClickListener(new MessageLongClickListener(this, position));
            viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new MessageOpenClickListener(this ,position));
        }
        // The click and check listeners are re-created on every bind because the row may now show
        // another position. Each one captures the position, not the Message.
        viewHolder.actionText.setOnClickListener(
                createSwipeClickListener(this ,position, viewHolder.swipeLayout,showCheckBox ));
        viewHolder.selectBox.setOnCheckedChangeListener(new MessageCheckedChangeListener(this ,position));
    }

    /**
     * Counts items whose isSelected is true, with null counting as not selected. It reports the
     * count first, then onAllSelect when every item is selected or onAllUnselect when none is.
     * With an empty list the count 0 equals the size 0, so onAllSelect fires, not onAllUnselect.
     * Nothing is reported when no listener is set.
     */
    private void notifySelectChanged() {
        int selectNum = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getIsSelected() != null
                    && getItem(i).getIsSelected()) {
                selectNum++;
            }
        }
        if (selectListener != null) {
            selectListener.onSelectNum(selectNum);
            if (selectNum == messages.size()) {
                selectListener.onAllSelect();
            } else if (selectNum == 0) {
                selectListener.onAllUnselect();
            }
        }
    }

    /**
     * The delete listener captures the swipe layout, position and mode flag as they were at bind
     * time; the adapter is handed over both as this and as the adapter argument.
     */
    private View.OnClickListener createSwipeClickListener(final MessageAdapter adapter, final int position,
                                                     final SwipeLayout swipeLayout, final boolean showCheckBox) {

        return new MessageDeleteListener( this , showCheckBox ,swipeLayout ,position ,adapter);
    }

    public void setIsShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    public void setOnSelectListner(OnSelectListner selectListner) {
        this.selectListener = selectListner;
    }

    /**
     * Callback for selection changes: onSelectNum comes on every recount, followed by at most one
     * of onAllSelect or onAllUnselect.
     */
    public interface OnSelectListner {
        public void onAllSelect();

        public void onSelectNum(int num);

        public void onAllUnselect();
    }
}
