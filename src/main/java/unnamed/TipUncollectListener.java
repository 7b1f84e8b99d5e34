/*
 * Click handler that asks the server to uncollect the tip at a fixed list position, with a
 * callback the collection screen builds for that tip.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.view.activity.me.CollectionActivity;

public class TipUncollectListener implements OnClickListener {
	final CollectionActivity activity;
	final int position;
	
	public TipUncollectListener(CollectionActivity activity,int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The position is read at click time, so it must still index the tip list then.
		TipNet.getInstance().unCollectTip(CollectionActivity.createTipCallBack(activity, 
				CollectionActivity.getTips(activity).get(position)),CollectionActivity.getTips(activity).get(position).get_id());
	}
}
