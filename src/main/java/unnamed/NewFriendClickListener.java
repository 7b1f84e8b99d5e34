package unnamed;

import android.view.View;

import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.adapter.friend.NewFriendAdapter;

public class NewFriendClickListener implements View.OnClickListener {

    final int position;
    final NewFriendAdapter adapter;

    public NewFriendClickListener(NewFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick flags are ignored.
        if (!CommonUtils.isFastDoubleClick()) {
            // The item is fetched by the stored position at click time and followed.
            NewFriendAdapter.followUser(adapter, adapter.getItem(this.position));

        }

    }
}
