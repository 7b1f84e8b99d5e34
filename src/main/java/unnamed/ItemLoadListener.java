package unnamed;

import com.garbera.mq.widget.selectPic.PicAdapter;

/**
 * The loading listener of a picked picture's cell; it behaves as the plus cell's.
 */
public class ItemLoadListener extends ImageLoadListener {

	public ItemLoadListener(PicAdapter adapter, PicAdapter.ViewHolder holder) {
		super(adapter, holder);
	}
}
