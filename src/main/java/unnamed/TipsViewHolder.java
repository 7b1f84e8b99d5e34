/*
 * Holds the icon, title, subtitle, value, arrow and container views of one tips row, each found
 * once by id from the row layout.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.TipsAdapter;

public class TipsViewHolder {

    final TipsAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView value;
    public ImageView arrow;
    public LinearLayout container;

    public TipsViewHolder(TipsAdapter adapter,  View view) {
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.sub_title);
        value = (TextView) view.findViewById(R.id.value);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        container = (LinearLayout) view.findViewById(R.id.container);

        // Stored under the tag_first key rather than as the plain tag, so the adapter must read it
        // back with that same key.
        view.setTag(R.id.tag_first,this);
    }
}
