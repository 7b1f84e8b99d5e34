/*
 * Click handler for the share screen's album option: it closes the bottom dialog first, then opens
 * the album picker with argument 0.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

public class AlbumOpenClickListener implements View.OnClickListener {

    final FoodOrSportRecordShareActivity activity;

    public AlbumOpenClickListener(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodOrSportRecordShareActivity.getBottomDialog(activity).dismiss();
        activity.startAlbumActivity(0);
    }
}
