/*
 * Holder for one share-food row's name, avatar, type and check views. The constructor only keeps
 * the adapter, so every view field starts null until the adapter sets it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.view.adapter.food.ShareFoodListAdapter;

public class ShareFoodViewHolder {

    final ShareFoodListAdapter adapter;
    public TextView nameText;
    public ImageView avatarImage;
    public ImageView typeIcon;
    public ImageView checkIcon;



    public ShareFoodViewHolder(ShareFoodListAdapter adapter) {
        this.adapter = adapter;
    }
}
