/*
 * Runs once after the root layout's global layout pass. It sizes the meal calorie bars, renders
 * the root layout to an image, and stores that image's file and uri on the activity for sharing.
 * It then hides the header and shows the detail link and extra layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.util.ViewToImageUtil;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;

public class DayAnalyseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final EveryDayAnalyseAcitivity activity;
	public DayAnalyseLayoutListener(EveryDayAnalyseAcitivity acitivity){
		this.activity = acitivity;
	}
	
	@Override
	public void onGlobalLayout() {
        // Unregisters itself first, so the layout passes caused by the width and visibility
        // changes below don't run the capture again.
        EveryDayAnalyseAcitivity.getRootLayout(activity).getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        activity.setBarWidth(EveryDayAnalyseAcitivity.getBreakfastBar(activity),
                EveryDayAnalyseAcitivity.getBreakfastCalory(activity));
        // Background bars are fixed fractions of planned intake, computed in integer math: 4/10
        // for breakfast and lunch, 2/10 for dinner. A plan of 1850 gives 7400/10 = 740 and 3700/10
        // = 370. No background width is set for snacks.
        activity.setBarWidth(EveryDayAnalyseAcitivity.getBreakfastBarBg(activity),
                (4 * EveryDayAnalyseAcitivity.getPlanIntake(activity)) / 10);

        activity.setBarWidth(EveryDayAnalyseAcitivity.getLunchBar(activity), EveryDayAnalyseAcitivity.getLunchCalory(activity));
        activity.setBarWidth(EveryDayAnalyseAcitivity.getLunchBarBg(activity),
                (4 * EveryDayAnalyseAcitivity.getPlanIntake(activity)) / 10);

        activity.setBarWidth(EveryDayAnalyseAcitivity.getDinnerBar(activity),
                EveryDayAnalyseAcitivity.getDinnerCalory(activity));
        activity.setBarWidth(EveryDayAnalyseAcitivity.getDinnerBarBg(activity),
                (2 * EveryDayAnalyseAcitivity.getPlanIntake(activity)) / 10);

        activity.setBarWidth(EveryDayAnalyseAcitivity.getSnackBar(activity), EveryDayAnalyseAcitivity.getSnackCalory(activity));

        // The capture comes after the bar widths are set but before the visibility changes below,
        // so the image shows the layout as it was before those changes.
        ViewToImageUtil.getInstance().transViewToImage(activity,
                EveryDayAnalyseAcitivity.getRootLayout(activity));

        // AnalyseShareBitmapTask and DynamicShareHandler read these two values later.
        EveryDayAnalyseAcitivity.setShareFile(activity, ViewToImageUtil.getInstance().getImageFile());
        EveryDayAnalyseAcitivity.setUrl(activity, ViewToImageUtil.getInstance().getImageUri());

        EveryDayAnalyseAcitivity.getHeaderLayout(activity).setVisibility(View.GONE);
        EveryDayAnalyseAcitivity.getDetailLinkText(activity).setVisibility(View.VISIBLE);
        EveryDayAnalyseAcitivity.getExtraLayout(activity).setVisibility(View.VISIBLE);
	}

}
