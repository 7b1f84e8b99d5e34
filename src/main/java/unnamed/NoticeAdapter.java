/*
 * Binds the notices held by NoticeActivity to list rows. getCount, getItem and getView each fetch
 * the list through NoticeActivity.getNotices instead of keeping a copy, so a list newly set on the
 * activity shows after notifyDataSetChanged. getCount treats a null list as empty, while getItem
 * and getView expect a non-null list with an entry at the position asked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.message.NoticeActivity;

/**
 * The notice rows: text, time and an unread mark. It reads the activity's list on every call.
 */
public class NoticeAdapter extends BaseAdapter {

    final NoticeActivity activity;
    private final LayoutInflater inflater;

    public NoticeAdapter(NoticeActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return NoticeActivity.getNotices(activity) == null ? 0 : NoticeActivity.getNotices(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return NoticeActivity.getNotices(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; text, time and unread mark are all set again below, so
        // it never keeps an earlier notice's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notice_message, parent, false);
        }
        // A null creation time gives an empty time label rather than throwing.
        Message notice = NoticeActivity.getNotices(activity).get(position);
        ((TextView) convertView.findViewById(R.id.message_content)).setText(notice.getContent());
        ((TextView) convertView.findViewById(R.id.message_time)).setText(notice.getCreated_at() == null
                ? "" : TimeUtils.getTimeAgo(notice.getCreated_at().getTime()));
        // A null read flag counts as unread.
        convertView.findViewById(R.id.message_tip).setVisibility(
                notice.getRead() == null || notice.getRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
