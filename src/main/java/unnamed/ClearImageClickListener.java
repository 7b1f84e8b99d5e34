/*
 * Click handler for the "clear picture" menu entry: it closes the bottom dialog, empties the type
 * icon's bitmap, resets the icon and hides the overlay.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

public class ClearImageClickListener implements View.OnClickListener {

    final FoodOrSportRecordShareActivity activity;

    public ClearImageClickListener(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodOrSportRecordShareActivity.getBottomDialog(activity).dismiss();
        ImageView av = FoodOrSportRecordShareActivity.getTypeIcon(activity);
        av.setImageBitmap(null);
        FoodOrSportRecordShareActivity.resetTypeIcon(activity);
        // The tag is cleared because ImagePickClickListener takes a null tag to mean no picture,
        // so the next tap goes straight to the album.
        FoodOrSportRecordShareActivity.getTypeIcon(activity).setTag(null);
        FoodOrSportRecordShareActivity.setOverlayShown(activity, false);
    }
}
