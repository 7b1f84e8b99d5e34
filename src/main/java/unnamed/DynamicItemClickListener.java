/*
 * Opens the detail screen for a tapped feed entry in DynamicFragment, chosen by the entry's type:
 * types 1, 2 and 5 open the diary detail, types 3 and 4 the topic detail, and any other type does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.fragment.group.DynamicFragment;

public class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFragment fragment;

    public DynamicItemClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as the list index with no offset.
        Dynamic dynamic = DynamicFragment.getDynamics(this.fragment).get(position);
        if (dynamic == null) {
            return;
        }
        switch (dynamic.getType()) {
            case 1:
            case 2:
            case 5:
                // Only diary entries record the tapped position on the fragment before leaving.
                DynamicFragment.setCurrentPosition(this.fragment, position);
                Intent intent = new Intent();
                intent.putExtra("dynamic_id", dynamic.getDiary().get_id());
                intent.setClass(this.fragment.getActivity(), DiaryDetailActivity.class);
                this.fragment.startActivity(intent);
                break;
            case 3:
            case 4:
                // A topic whose id is null opens nothing.
                if (dynamic.getTopic().get_id() != null) {
                    Intent in = new Intent();
                    in.putExtra("id", dynamic.getTopic().get_id());
                    in.setClass(this.fragment.getActivity(), TopicDetailActivity.class);
                    this.fragment.startActivity(in);
                }
                break;
        }
    }
}
