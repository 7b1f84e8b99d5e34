package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyWeightPreviewActivity;

/**
 * Closes the preview screen without saving anything.
 */
public class PreviewCloseClickListener implements View.OnClickListener {
	
	final MyWeightPreviewActivity activity;
	
	public PreviewCloseClickListener(MyWeightPreviewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {	
		this.activity.finish();
	}
}
