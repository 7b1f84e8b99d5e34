/*
 * Holder for a mall list row with a single ImageView that the caller assigns. The public
 * constructor ignores its second argument and only records the adapter.
 */
package unnamed;

import android.widget.ImageView;

import com.garbera.mq.view.adapter.discover.MallListAdapter;

public class MallListViewHolder {
    public ImageView imageView;
    
    private MallListViewHolder(MallListAdapter adapter){
    	this.adapter = adapter;
    }

    public MallListViewHolder(MallListAdapter adapter, Object ignored) {
        this(adapter);
    }
    
    final MallListAdapter adapter;
}
