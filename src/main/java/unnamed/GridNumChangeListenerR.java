package unnamed;

import com.garbera.mq.widget.selectPic.MQPicImageGridView;

/**
 * GridNumChangeListener for screens built on BaseSelectPicActivityR.
 */
public class GridNumChangeListenerR extends GridNumChangeListener {

	public GridNumChangeListenerR(MQPicImageGridView gridView) {
		super(gridView);
	}
}
