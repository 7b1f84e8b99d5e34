/*
 * Closes the knowledge screen when its button is tapped by finishing the activity, with no other
 * cleanup or result.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.about.KnowledgeActivity;

public class KnowledgeCloseClickListener implements View.OnClickListener {

    final KnowledgeActivity activity;

    public KnowledgeCloseClickListener(KnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
