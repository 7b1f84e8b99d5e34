/*
 * Opens the privacy policy in the in-app web view screen when clicked.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.me.AboutGarberaActivity;

public class AboutGarberaPolicyListener implements View.OnClickListener {
    final AboutGarberaActivity activity;

    public AboutGarberaPolicyListener(AboutGarberaActivity aboutGarberaActivity) {
        this.activity = aboutGarberaActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://www.app.example/policy.html");
        bundle.putString("title", "隐私条款");
        // The url and title travel inside a Bundle stored under the extra key bundle. The
        // receiving screen therefore reads them from that bundle, not from top-level extras.
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
