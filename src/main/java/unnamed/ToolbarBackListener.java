/*
 * Holds the collection activity so that a click on the attached view finishes it, returning to the
 * screen below.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.CollectionActivity;

/**
 * The toolbar's back arrow closes the collection screen.
 */
public class ToolbarBackListener implements View.OnClickListener {
    final CollectionActivity activity;

    public ToolbarBackListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
