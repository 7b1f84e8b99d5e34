package unnamed;

import android.view.View;

import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.adapter.friend.FriendAdapter;

public class FriendItemClickListener implements View.OnClickListener {

    final int position;
    final FriendAdapter adapter;

    public FriendItemClickListener(FriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick flags are ignored.
        if (!CommonUtils.isFastDoubleClick()) {
            // The item is fetched by the stored position at click time and followed.
            FriendAdapter.followUser(adapter, adapter.getItem(this.position));

        }

    }
}
