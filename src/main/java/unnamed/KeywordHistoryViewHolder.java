/*
 * Holds the one TextView of a keyword history row, found under the id tv_name_iuad. It stores
 * itself on the row with setTag, so the row can be rebound without another lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;

public class KeywordHistoryViewHolder {
        
        final KeywordHistoryAdapter adapter;
        
        public TextView keywordView;

        public KeywordHistoryViewHolder(KeywordHistoryAdapter adapter, View convertView) {
        	
        	this.adapter = adapter;
        	
            keywordView = (TextView) convertView.findViewById(R.id.tv_name_iuad);

            convertView.setTag(this);
        }
    }
