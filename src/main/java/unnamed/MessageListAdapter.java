/*
 * A swipe-enabled list adapter for the notice or mall message screen. It keeps no list of its own:
 * count, items and binding all read the message list held by NoticeOrMallMessageActivity, so a
 * list replaced there shows up on the next notifyDataSetChanged. fillValues chooses the title and
 * icon from the activity's type, shows the unread marker and formats the content by message type.
 * It then attaches new click, long-click and swipe-delete listeners that capture the row position.
 * Rows are inflated from item_common_message_list, and their swipe layout is found under
 * R.id.swipe_layout.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.controller.HighlightTextController;
import com.garbera.mq.data.dao.HighLightModel;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;

public class MessageListAdapter extends BaseSwipeAdapter {

    /**
     * This field is package-visible so the listener classes built here can reach the activity's
     * list, dialogs and type.
     */
    final NoticeOrMallMessageActivity activity;
    private final LayoutInflater inflater;

    public MessageListAdapter( NoticeOrMallMessageActivity activity,Context context ) {
        this.activity = activity;
        // Only the inflater comes from the context; the activity is kept separately for the
        // message data.
        this.inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public Object getItem( int position ) {
        return getMessage( position );
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before a list is set.
        return NoticeOrMallMessageActivity.getMessages( activity ) == null ? 0 : NoticeOrMallMessageActivity.getMessages( activity ).size();
    }

    public Message getMessage( int position ) {
        return NoticeOrMallMessageActivity.getMessages( activity ).get( position );
    }

    @Override
    public long getItemId( int position ) {
        // Ids are plain positions, so they do not stay with a message when rows are removed or the
        // list is replaced.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId( int position ) {
        return R.id.swipe_layout;
    }

    @Override
    public View generateView( int position, ViewGroup parent ) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the list.
        return inflater.inflate( R.layout.item_common_message_list, null );
    }

    @Override
    public void fillValues( final int position, View convertView ) {
        // The holder is looked up under R.id.id_holder, where CommonMessageViewHolder stores itself. When
        // it is absent, a new one is built from the view.
        CommonMessageViewHolder holder = (CommonMessageViewHolder) convertView.getTag( R.id.id_holder );
        if ( holder == null ) {
            // Only a newly built holder gets the swipe animation listener; a view whose holder is
            // found by the tag skips this, so the listener is added once per view.
            holder = new CommonMessageViewHolder( this, convertView);
            holder.swipeLayout.addSwipeListener( new SwipeOpenAnimationListener( this ) );
        }

        final Message message = NoticeOrMallMessageActivity.getMessages( activity ).get( position );
        //set the title text and icon image
        if ( NoticeOrMallMessageActivity.getType( activity ).equals( "notice_message" ) ) {
            holder.titleText.setText( R.string.notice_system_message);
            holder.iconImage.setImageResource( R.drawable.ic_notice_icon );
        } else {
            holder.titleText.setText( R.string.mall_system_message);
            holder.iconImage.setImageResource( R.drawable.ic_mall_icon );
        }

        // A null read flag counts as unread, the same as 0, and either one shows the avatar image
        // as the unread marker.
        if ( message.getRead() == null || message.getRead() == 0 ) {
            holder.avatarImage.setVisibility( View.VISIBLE );
        } else {
            holder.avatarImage.setVisibility( View.GONE );
        }

        // The time text is set only when a creation date exists.
        if ( message.getCreated_at() != null ) {
            holder.timeText.setText( TimeUtils.getTimeAgo( message.getCreated_at().getTime() ) );
        }

        // For type 4, placeholders are replaced by colored font tags and the result is rendered as
        // HTML. For example, a 20-character reply is cut to its first 15 characters plus three
        // dots, giving 18 characters inside the tag.
        if ( message.getType() != null && message.getType() == 4 ) {
            String s = message.getContent();
            // Without a topic title, no placeholder is replaced and the raw content is set as
            // plain text rather than HTML.
            if ( s != null && message.getTopicTitle() != null ) {
                s = s.replace( "[topicTitle]", "<font color='#fe6a7d'>" + message.getTopicTitle() + "</font>" );

                // The [topicReplyContent] placeholder is replaced only when reply content exists;
                // otherwise it stays in the HTML text.
                if ( message.getTopicReplyContent() != null ) {
                    String topicReplyContent = message.getTopicReplyContent();
                    if ( topicReplyContent.length() > 15 ) {
                        topicReplyContent = topicReplyContent.substring( 0, 15 );
                        topicReplyContent += "...";
                    }
                    s = s.replace( "[topicReplyContent]", "<font color='#fe6a7d'>" + topicReplyContent + "</font>" );
                }
                holder.contentText.setText( Html.fromHtml( s ) );
            } else {
                holder.contentText.setText( s );
            }
            holder.subtitleText.setVisibility( View.GONE );
        } else if ( message.getType() != null && message.getType() == 2 ) {
            // Type 2 appends a fixed prompt to the content; a null content turns into the text
            // null followed by the prompt.
            String s = message.getContent() + "点击去看看";
            holder.contentText.setText( s );
            holder.subtitleText.setVisibility( View.GONE );
        } else if ( message.getType() != null && ( message.getType() == 14 || message.getType() == 15 || message.getType() == 16 ) ) {
            String content = message.getContent();
            holder.contentText.setText( content );
            holder.subtitleText.setVisibility( View.GONE );
            // highlight by start/end range, otherwise by custom style
            if ( message.getHighlightStart() != null && message.getHighlightend() != null ) {
                // HighLightModel takes a start and a length, so the end is converted: a start of 3
                // and an end of 8 give a length of 5.
                HighLightModel hm = new HighLightModel( message.getHighlightStart(), message.getHighlightend() - message.getHighlightStart() );
                HighlightTextController.hightLightText( hm, holder.contentText );
            }

            else if (message.getCustomStyle() != null) {
                // The custom style is used only when the start/end pair is incomplete. It is
                // passed with the second-level color and an empty string.
                HighlightTextController.hightLightArrayText( message.getCustomStyle (), holder.contentText, R.color.second_level_color, "");
            }
        } else {
            holder.contentText.setText( message.getContent() );
            // The other branches hide the subtitle, so this branch has to show it again when a
            // recycled row lands here; this covers any other type, a null type included.
            holder.subtitleText.setVisibility( View.VISIBLE );
            holder.subtitleText.setText( "系统公告" );

        }

        if (position==NoticeOrMallMessageActivity.getMessages( activity).size() - 1) {
            // Only the row bound at the last position sets all four paddings of its delete button
            // to zero.
            holder.deleteButton.setPadding( 0, 0, 0, 0 );
        }

        // Each bind sets new listeners, which replace those from the view's previous position, and
        // each one captures this position and message.
        holder.contentText.setOnClickListener( new MessageItemClickListener( this, position, message ) );
        holder.contentText.setOnLongClickListener( new MessageItemLongClickListener( this, position ) );
        // The action text deletes this row through SwipeDeleteClickListener, which gets the row's
        // swipe layout.
        holder.actionText.setOnClickListener( createSwipeClickListener( this, position, holder.swipeLayout ) );
    }

    private View.OnClickListener createSwipeClickListener( MessageListAdapter adapter, int position, SwipeLayout layout ) {
        return new SwipeDeleteClickListener( this, layout, position, adapter);
    }

}
