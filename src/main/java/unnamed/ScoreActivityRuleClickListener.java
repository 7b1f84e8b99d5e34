/*
 * Opens the score rule page in the in-app web view, passing a fixed server URL and a title inside
 * a bundle under the "bundle" extra, the same layout the task item click listener uses.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityRuleClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    public ScoreActivityRuleClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(this.activity, WebviewActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("url", com.garbera.mq.common.Config.SERVERURL + "public/webview/score/rule");
        bundle.putString("title", "金币规则");
        intent.putExtra("bundle", bundle);
        this.activity.startActivity(intent);
    }
}
