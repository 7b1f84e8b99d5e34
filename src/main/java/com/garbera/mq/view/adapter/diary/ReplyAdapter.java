/*
 * Renders reply rows with the author name, an editor avatar, a relative time and the reply text.
 * It reuses recycled rows and caches one ReplyViewHolder per row under viewholder_tag.
 */
package com.garbera.mq.view.adapter.diary;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.ReplyViewHolder;

public class ReplyAdapter extends ArrayAdapter<Reply> {

    private Context context;
    private final LayoutInflater inflater;

    public ReplyAdapter(Context context, int layoutResourceId, ArrayList<Reply> list) {
        super(context, layoutResourceId, list);
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.diary_reply_item, null);
        }
        Reply item = getItem(position);
        // Storing the new holder under viewholder_tag lets later calls for this recycled row take
        // it back instead of building another.
        ReplyViewHolder holder = (ReplyViewHolder) view.getTag(R.id.viewholder_tag);
        if (holder == null) {
            holder = new ReplyViewHolder(this, view);
            view.setTag(R.id.viewholder_tag, holder);
        }

        String content = "";

        // A reply whose user is null gets a fixed placeholder name instead of from_nickname.
        if (item.getUser()==null) {
            holder.nameView.setText("[用户不存在]");
        } else {
            holder.nameView.setText(item.getFrom_nickname());
        }

        if (item.isEditor()) {
            holder.avatarView.setVisibility(View.VISIBLE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }
        
        // getCreated_at must not be null, because getTime is called on it unconditionally.
        long created_at = item.getCreated_at().getTime();
        // Time is written only for a positive created_at. Otherwise timeView is cleared.
        if (created_at > 0) {
            holder.timeView.setText(TimeUtils.getTimeDetail(created_at));
        } else {
            holder.timeView.setText("");
        }

        // With a non-empty to_nickname the text becomes HTML. For example, to_nickname "Ann" and
        // content "hi" give 回复<font color='#666666'>Ann</font>:hi, so the nickname shows grey and
        // the content is also parsed by Html.fromHtml.
        if (item.getTo_nickname()!=null&&item.getTo_nickname().length()>0){
        	  content = "回复" + "<font color='#666666'>" + item.getTo_nickname() + "</font>:";
              content = content + item.getContent();
              holder.contentView.setText(Html.fromHtml(content));
        } else {
        	// Without a target nickname the content is set as plain text, so any markup in it is
        	// not interpreted.
        	content = "";
        	content = content + item.getContent();
        	holder.contentView.setText(content);
        }

        return view;

    }

}
