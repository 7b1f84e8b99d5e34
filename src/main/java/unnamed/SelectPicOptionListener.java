package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.widget.selectPic.MQSelectPicDialog;

/**
 * The two options of the select-picture dialog ("打开相机", "从相册中选择"): both open the
 * album screen, whose first cell takes a photo; a single-picture dialog allows one more picture.
 */
public class SelectPicOptionListener implements DialogInterface.OnClickListener {

	final MQSelectPicDialog dialog;

	public SelectPicOptionListener(MQSelectPicDialog dialog) {
		this.dialog = dialog;
	}

	int alreadyChosen() {
		return MQSelectPicDialog.isSinglePic(dialog) ? 2 : MQSelectPicDialog.getCurrentPicNum(dialog);
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		MQSelectPicDialog.getActivity(dialog).startAlbumActivity(alreadyChosen());
	}
}
