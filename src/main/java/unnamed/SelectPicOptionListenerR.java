/*
 * Handles the same dialog choice as its parent, but opens the album screen through the dialog's
 * other activity accessor.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.widget.selectPic.MQSelectPicDialog;

/**
 * SelectPicOptionListener for screens built on BaseSelectPicActivityR.
 */
public class SelectPicOptionListenerR extends SelectPicOptionListener {

	public SelectPicOptionListenerR(MQSelectPicDialog dialog) {
		super(dialog);
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// alreadyChosen() gives 2 for a single-picture dialog, otherwise the current picture
		// count.
		MQSelectPicDialog.getActivityR(dialog).startAlbumActivity(alreadyChosen());
	}
}
