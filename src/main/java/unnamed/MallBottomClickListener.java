package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.MallDetailActivity;

/**
 * The retry bar of the mall page: hides itself, shows the web view again and reloads the page.
 */
public class MallBottomClickListener implements View.OnClickListener {

    final MallDetailActivity activity;

    public MallBottomClickListener(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MallDetailActivity.getBottomLayout(activity).setVisibility(View.GONE);
        MallDetailActivity.getWebView(activity).setVisibility(View.VISIBLE);
        MallDetailActivity.getWebView(activity).reload();
    }

}
