package unnamed;

import com.garbera.mq.widget.selectPic.MQPicImageGridView;

/**
 * Hands the grid adapter's picture count on to the listener set on the grid view.
 */
public class GridNumChangeListener implements MQPicImageGridView.ISelectPicNumChange {

	final MQPicImageGridView gridView;

	public GridNumChangeListener(MQPicImageGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onNumChange(int nums) {
		if (MQPicImageGridView.getNumChangeListener(gridView) != null) {
			MQPicImageGridView.getNumChangeListener(gridView).onNumChange(nums);
		}
	}
}
