/*
 * Routes a click on a message row to a screen chosen by the message type, reading the message from
 * the adapter's list at the position fixed when the listener was built. Types 0, 3, 10, 11, 12 and
 * 13 are routed, and each screen is started from the adapter's context. After the routing, the
 * message's read flag is updated in memory and in the database.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.activity.message.SystemMessageActivity;
import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.R;

/**
 * Opens the screen that matches a message's type, then marks the message read whatever its type.
 */
public class MessageOpenClickListener implements View.OnClickListener
{
    final MessageAdapter adapter;
    /**
     * The position is captured when the row is bound, so it must still index the same message at
     * click time; if the list shrinks in between, get(position) returns another message or throws.
     */
    final int position;

    public MessageOpenClickListener(MessageAdapter messageAdapter, int position)
    {
        this.adapter = messageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The branches below read the list at this index again, which yields this same message
        // unless the list has changed.
        Message message = MessageAdapter.getMessages(adapter).get(position);
        Intent intent;
        Bundle bundle;
        // A message with no type, or with a type not handled below, opens nothing but is still
        // marked read.
        if (message.getType() != null) {
            // Type 0 passes the whole message as a parcel inside a bundle stored under the extra
            // key system.
            if (message.getType().intValue() == 0)
            {
                intent = new Intent(MessageAdapter.getAdapterContext(adapter), SystemMessageActivity.class);
                bundle = new Bundle();
                bundle.putParcelable("message", message);
                intent.putExtra("system", bundle);
                MessageAdapter.getAdapterContext(adapter).startActivity(intent);
            }
            else if ((message.getType().intValue() == 12) || (message.getType().intValue() == 13))
            {
                // Types 12 and 13 both open the diary detail with the reply field as its
                // location_id; with no reply, nothing opens.
                if (MessageAdapter.getMessages(adapter).get(position).getReply() != null)
                {
                    String diaryId = MessageAdapter.getMessages(adapter).get(position).getReply();
                    Intent intent3 = new Intent(MessageAdapter.getAdapterContext(adapter), DiaryDetailActivity.class);
                    intent3.putExtra("location_id", diaryId);
                    MessageAdapter.getAdapterContext(adapter).startActivity(intent3);
                }
            }
            else if ((message.getType().intValue() == 10) || (message.getType().intValue() == 11))
            {
                // getType() is non-null here, so unboxing it cannot throw.
                int messageType = message.getType();
                String replyId;
                if (MessageAdapter.getMessages(adapter).get(position).getReply() != null)
                {
                    replyId = MessageAdapter.getMessages(adapter).get(position).getReply();
                    // A non-empty reply opens the topic detail by location_id for type 10 and the
                    // reply detail for type 11; a null reply opens nothing for either type.
                    if (!StringUtil.isNullOrEmpty(replyId))
                    {
                        if (messageType == 10)
                        {
                            String reply = MessageAdapter.getMessages(adapter).get(position).getReply();
                            intent = new Intent(MessageAdapter.getAdapterContext(adapter), TopicDetailActivity.class);
                            intent.putExtra("getdata_from_memory", false);
                            intent.putExtra("location_id", reply);
                            MessageAdapter.getAdapterContext(adapter).startActivity(intent);
                        }
                        else
                        {
                            Intent replyIntent = new Intent(MessageAdapter.getAdapterContext(adapter), TopicReplyDetailActivity.class);
                            replyIntent.putExtra("location_id", replyId);
                            MessageAdapter.getAdapterContext(adapter).startActivity(replyIntent);
                        }
                    }
                    else if (!StringUtil.isNullOrEmpty(message.getTopicId()))
                    {
                        // An empty reply falls back to the topic id, sent under the key id instead
                        // of location_id; with no topic id either, nothing opens.
                        intent = new Intent(MessageAdapter.getAdapterContext(adapter), TopicDetailActivity.class);
                        intent.putExtra("id", message.getTopicId());
                        intent.putExtra("getdata_from_memory", false);
                        MessageAdapter.getAdapterContext(adapter).startActivity(intent);
                    }
                }
            }
            else if (message.getType().intValue() == 3)
            {
                // The sender id is read before the login check but is used only for the home page.
                String fromId = MessageAdapter.getMessages(adapter).get(position).getFromId();
                // the sender's home page needs a logged-in user
                if (MqHelper.hasToken())
                {
                    Intent intent5 = new Intent(MessageAdapter.getAdapterContext(adapter), HomePageActivity.class);
                    bundle = new Bundle();
                    // putExtras copies the bundle's entries to the top level of the intent extras,
                    // unlike type 0, which nests its bundle under one key.
                    bundle.putString("userId", fromId);
                    intent5.putExtras(bundle);
                    MessageAdapter.getAdapterContext(adapter).startActivity(intent5);
                }
                else
                {
                    // The cast below requires the adapter's context to be an Activity so the login
                    // screen's fade animation can be set.
                    MessageAdapter.getAdapterContext(adapter).startActivity(new Intent(MessageAdapter.getAdapterContext(adapter), LoginActivity.class));
                    ((Activity) MessageAdapter.getAdapterContext(adapter)).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            }
        }
        // A null read flag counts as unread. The flag is saved and the list refreshed only on the
        // first open.
        if ((message.getRead() == null) || (message.getRead().intValue() == 0))
        {
            // For example, a read flag of null or 0 becomes 1, is saved, and the list redraws; a
            // message already at 1 skips all three steps, so opening it again writes nothing.
            message.setRead(1);
            MessageDB.insertOrUpdate(message);
            adapter.notifyDataSetChanged();
        }
    }
}
