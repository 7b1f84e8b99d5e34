/*
 * Adds nothing to GridGetPicListener: its inherited onGetPic implements BaseSelectPicActivityR's
 * interface, so picked paths reach the same grid.
 */
package unnamed;

import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;

/**
 * GridGetPicListener for screens built on BaseSelectPicActivityR.
 */
public class GridGetPicListenerR extends GridGetPicListener implements BaseSelectPicActivityR.IGetPicLisenter {

	public GridGetPicListenerR(MQPicImageGridView gridView) {
		super(gridView);
	}
}
