package unnamed;

import android.view.View;

import com.garbera.mq.widget.popwindow.TopicDetailTitleWindow;

/**
 * Closes the topic title window when its dismiss area is tapped.
 */
public class DismissOnClickListener implements View.OnClickListener {

	final TopicDetailTitleWindow window;

	public DismissOnClickListener(TopicDetailTitleWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
