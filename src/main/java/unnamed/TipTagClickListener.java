/*
 * Click handler for a tip tag view: the view's tag, cast to String, is the title, and it opens the
 * tip-class detail screen under the extra tip_TagOrClass_title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

/**
 * Tip Tag标签项单击监听
 * 
 */
public class TipTagClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public TipTagClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The tag must be a String or null; any other type makes this cast throw.
		String title = (String) v.getTag();
		Intent intent = new Intent(activity, TipClassDetailActivity.class);
		intent.putExtra("tip_TagOrClass_title", title);
		activity.startActivity(intent);
	}

}
