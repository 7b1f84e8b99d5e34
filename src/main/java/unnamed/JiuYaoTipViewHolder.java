/*
 * Looks up the image, title and description views of one tip row once, at construction. It then
 * stores itself as the row's tag, so the holder stays attached to the view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.jiuyao.JiuYaoTipAdapter;

/**
 * view holder class of jiu yao tip adapter
 * 
 */
public class JiuYaoTipViewHolder {
	
	public TextView titleView;
	public TextView descView;
	public ImageView imageView;
	
	final JiuYaoTipAdapter adapter;

	/**
	 * view must contain the three jiuyao_tip ids. If an id is missing, findViewById returns null
	 * and that field is left null.
	 */
	public JiuYaoTipViewHolder(JiuYaoTipAdapter adapter, View view) {
		this.adapter = adapter;
		imageView = (ImageView) view.findViewById(R.id.jiuyao_tip_list_item_image);
		titleView = (TextView) view.findViewById(R.id.jiuyao_tip_list_item_title);
		descView = (TextView) view.findViewById(R.id.jiuyao_tip_list_item_desc);
		view.setTag(this);
	}

}
