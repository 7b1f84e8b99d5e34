/*
 * Click handler that only dismisses the recommend adapter's dialog, obtained through getDialog,
 * without opening the login screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;

public class MissionRecommendDismissListener implements View.OnClickListener {

    final MissionRecommendAdapter adapter;

    public MissionRecommendDismissListener(MissionRecommendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        MissionRecommendAdapter.getDialog(adapter).dismiss();

    }

}
