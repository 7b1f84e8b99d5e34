package unnamed;

import android.view.View;

import com.garbera.mq.widget.selectPic.BaseSelectPicActivity;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;
import com.garbera.mq.widget.selectPic.PicAdapter;

/**
 * The plus cell: runs the extra click set through setPlusExtClick, then opens the album of the
 * hosting select-picture screen for the pictures still allowed.
 */
public class PlusClickListener implements View.OnClickListener {

	final PicAdapter adapter;

	public PlusClickListener(PicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (PicAdapter.getPlusClickListener(adapter) != null) {
			PicAdapter.getPlusClickListener(adapter).onClick(v);
		}
		if (PicAdapter.getContext(adapter) instanceof BaseSelectPicActivity) {
			((BaseSelectPicActivity) PicAdapter.getContext(adapter)).startAlbumActivity(PicAdapter.getDataOf(adapter).size());
		} else if (PicAdapter.getContext(adapter) instanceof BaseSelectPicActivityR) {
			((BaseSelectPicActivityR) PicAdapter.getContext(adapter)).startAlbumActivity(PicAdapter.getDataOf(adapter).size());
		}
	}
}
