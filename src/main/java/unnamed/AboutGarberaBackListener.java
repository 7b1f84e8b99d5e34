/*
 * Click handler that closes the about screen it was built with by finishing that activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AboutGarberaActivity;

public class AboutGarberaBackListener implements View.OnClickListener {
    final AboutGarberaActivity activity;

    public AboutGarberaBackListener(AboutGarberaActivity aboutGarberaActivity) {
        this.activity = aboutGarberaActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
