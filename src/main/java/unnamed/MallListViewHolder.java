package unnamed;

import android.widget.ImageView;

import com.garbera.mq.view.adapter.discover.MallListAdapter;

public class MallListViewHolder {
    public ImageView imageView;
    
    /**
     * The constructor is private, so only code inside this class can create an instance.
     */
    private MallListViewHolder(MallListAdapter adapter){
    	this.adapter = adapter;
    }
    
    final MallListAdapter adapter;
}
