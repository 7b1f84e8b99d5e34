package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.diary.ReplyAdapter;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

/**
 * Holds a reply row's name, content, time and avatar views, and is attached as the row's tag.
 */
public class ReplyViewHolder {
	
	final ReplyAdapter adapter;
	
	public TextView nameView;
    public MqEmojiTextView contentView;
    public TextView timeView;
    public ImageView avatarView;
        
    public ReplyViewHolder(ReplyAdapter adapter, View view) {
    	
    	this.adapter = adapter;
    	
        // Ids are raw resource integers, so they must equal the ids generated for the reply row
        // layout.
        nameView = (TextView) view.findViewById(2131493933);
        contentView = (MqEmojiTextView) view.findViewById(2131493936);
        timeView = (TextView) view.findViewById(2131493934);
        avatarView = (ImageView) view.findViewById(2131493935);
        view.setTag(this);
    }
}
