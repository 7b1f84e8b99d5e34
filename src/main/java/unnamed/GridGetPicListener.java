package unnamed;

import com.garbera.mq.widget.selectPic.BaseSelectPicActivity;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Puts the pictures picked in the album into the grid instead of uploading them at once.
 */
public class GridGetPicListener implements BaseSelectPicActivity.IGetPicLisenter {

	final MQPicImageGridView gridView;

	public GridGetPicListener(MQPicImageGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onGetPic(String[] paths) {
		if (paths != null) {
			gridView.addImages(new ArrayList<String>(Arrays.asList(paths)));
		}
	}
}
