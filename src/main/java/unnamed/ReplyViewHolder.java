/*
 * Holds the name, content, time and avatar views of one reply row, looked up once by id in the
 * constructor. It stores itself on the row with setTag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.ReplyAdapter;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

public class ReplyViewHolder {
	
	final ReplyAdapter adapter;
	
	public TextView nameView;
    public MqEmojiTextView contentView;
    public TextView timeView;
    public ImageView avatarView;
        
    public ReplyViewHolder(ReplyAdapter adapter, View view) {
    	
    	this.adapter = adapter;
    	
        nameView = (TextView) view.findViewById(R.id.dynamic_reply_from_name);
        contentView = (MqEmojiTextView) view.findViewById(R.id.dynamic_reply_content);
        timeView = (TextView) view.findViewById(R.id.dynamic_reply_time);
        avatarView = (ImageView) view.findViewById(R.id.iv_user_editor);
        // Tagging comes after every lookup, so getTag on this row yields a filled holder.
        view.setTag(this);
    }
}
