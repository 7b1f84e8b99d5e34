/*
 * Opens a web page with the details of the tapped task, passing the URL and title in a bundle
 * under the "bundle" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.umeng.analytics.MobclickAgent;

public class ScoreActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreActivity activity;

    public ScoreActivityItemClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        MobclickAgent.onEvent(this.activity, "com_mq_integral_details");
        // position indexes the mission list, the filtered list built in the data callback, not the
        // full score list.
        TodayScore scoreData = ScoreActivity.getMissionList(this.activity).get(position);

        Intent intent = new Intent(this.activity, WebviewActivity.class);
        Bundle bundle = new Bundle();
        String mark = "";
        // The mark parameter is appended only when mark equals 1; any other value leaves it out.
        if (scoreData.getMark() == 1) {
            mark = "&mark=" + scoreData.getMark();
        }
        String name = "";
        if (scoreData.getName() != null) {
            name = scoreData.getName();
        }

        // For type 3, score 5, mark 1 and name "abc" the suffix is
        // score/detail?type=3&score=5&mark=1&name=abc; a null name gives a trailing name=.
        String suffix = "score/detail?type=" + scoreData.getType() + "&score=" + scoreData.getScore() + mark + "&name=" + name;
        bundle.putString("url", com.garbera.mq.common.Config.SERVERURL + "public/webview/" + suffix);
        bundle.putString("title", "详情");
        intent.putExtra("bundle", bundle);
        this.activity.startActivity(intent);
    }
}
