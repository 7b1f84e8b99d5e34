package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.util.ViewToImageUtil;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;

/**
 * Runs once after the daily analysis screen is laid out. It sizes the meal bars, saves the root
 * layout as a share image, then swaps the header for the detail link.
 */
public class DayAnalyseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final EveryDayAnalyseAcitivity activity;
	public DayAnalyseLayoutListener(EveryDayAnalyseAcitivity acitivity){
		this.activity = acitivity;
	}
	
	@Override
	public void onGlobalLayout() {
        // Removed first because the visibility changes below cause another layout pass, which
        // would otherwise run all of this again.
        activity.getRootLayout().getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        activity.setBarWidth(activity.getBreakfastBar(),
                activity.getBreakfastCalory());
        // Background bars split the planned intake 4:4:2 across breakfast, lunch and dinner. A
        // plan of 1500 gives 600, 600 and 300; integer division truncates.
        activity.setBarWidth(activity.getBreakfastBarBg(),
                (4 * activity.getPlanIntake()) / 10);

        activity.setBarWidth(activity.getLunchBar(), activity.getLunchCalory());
        activity.setBarWidth(activity.getLunchBarBg(),
                (4 * activity.getPlanIntake()) / 10);

        activity.setBarWidth(activity.getDinnerBar(),
                activity.getDinnerCalory());
        activity.setBarWidth(activity.getDinnerBarBg(),
                (2 * activity.getPlanIntake()) / 10);

        activity.setBarWidth(activity.getSnackBar(), activity.getSnackCalory());

        // The image is captured before the header is hidden and the extras shown.
        ViewToImageUtil.getInstance().transViewToImage(activity,
                activity.getRootLayout());

        activity.setShareFile(ViewToImageUtil.getInstance().getImageFile());
        activity.setUrl(ViewToImageUtil.getInstance().getImageUri());

        activity.getHeaderLayout().setVisibility(View.GONE);
        activity.getDetailLinkText().setVisibility(View.VISIBLE);
        activity.getExtraLayout().setVisibility(View.VISIBLE);
	}

}
