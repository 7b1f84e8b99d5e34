/*
 * Opens a tapped mall product in the web view screen, passing its URL and a fixed title in a
 * nested bundle under the "bundle" extra, then plays a right-to-left slide.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.MallProduct;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.MallActivity;

public class MallItemClickListener implements AdapterView.OnItemClickListener {
    final MallActivity activity;

    public MallItemClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the product list directly, with no header offset.
        MallProduct product = MallActivity.getProducts2(activity).get(position);

        Intent intent = new Intent(activity,WebviewActivity.class);
        Bundle bl = new Bundle();
        bl.putString("url", product.getProductUrl());
        bl.putString("title", "商城");
        intent.putExtra("bundle", bl);
        activity.startActivity(intent);
        // Called right after startActivity so the slide applies to this transition.
        activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
    }
}
