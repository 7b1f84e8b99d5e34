package unnamed;

import android.view.View;

import com.garbera.mq.widget.selectPic.PicAdapter;

/**
 * The delete mark of a picked picture: drops that picture and reports the new count.
 */
public class DeleteClickListener implements View.OnClickListener {

	final PicAdapter adapter;
	final int position;

	public DeleteClickListener(PicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position < PicAdapter.getDataOf(adapter).size()) {
			PicAdapter.getDataOf(adapter).remove(position);
		}
		adapter.notifyDataSetChanged();
		if (PicAdapter.getSelectPicNumChange(adapter) != null) {
			PicAdapter.getSelectPicNumChange(adapter).onNumChange(PicAdapter.getDataOf(adapter).size());
		}
	}
}
