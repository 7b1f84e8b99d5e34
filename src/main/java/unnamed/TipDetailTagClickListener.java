/*
 * Captures a tag string and its owning callback, so a tap can start the class-detail screen from
 * that callback's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

/**
 * Opens the class-detail screen titled with the full, untruncated tag text.
 */
class TipDetailTagClickListener implements android.view.View.OnClickListener {
	final TipsLoadCallBack owner;
	final String tagString;

	TipDetailTagClickListener(TipsLoadCallBack c, final String s) {
		owner = c;
		tagString = s;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				TipClassDetailActivity.class);
		// The tag is passed under the key tip_TagOrClass_title.
		intent.putExtra("tip_TagOrClass_title", tagString);
		owner.activity.startActivity(intent);
	}
}
