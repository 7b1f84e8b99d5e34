/*
 * Click handler on the type icon: with a null tag (no picture chosen) it opens the album directly;
 * otherwise it rebuilds the menu items and shows a new BottomSelectDialog built from them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class ImagePickClickListener implements View.OnClickListener {

    final FoodOrSportRecordShareActivity activity;

    public ImagePickClickListener(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView av = FoodOrSportRecordShareActivity.getTypeIcon(activity);
        if (av.getTag() == null) {
            activity.startAlbumActivity(0);
        } else {
            FoodOrSportRecordShareActivity.rebuildMenu(activity);
            // A new dialog is stored on each tap, so AlbumOpenClickListener and
            // ClearImageClickListener dismiss the one now showing.
            FoodOrSportRecordShareActivity.setBottomDialog(activity, new BottomSelectDialog(activity, FoodOrSportRecordShareActivity.getMenuItems(activity)));
            FoodOrSportRecordShareActivity.getBottomDialog(activity).show();
        }
    }
}
