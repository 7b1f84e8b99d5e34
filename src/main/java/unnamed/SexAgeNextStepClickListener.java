/*
 * Checks that birthday, height and weight are set on SexAgeSettingActivity, marking any empty one
 * with a red hint, and once all three are present copies them with the chosen sex into the
 * activity's goal and opens DailyIntensityActivity with that goal.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.goal.DailyIntensityActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeNextStepClickListener implements android.view.View.OnClickListener {
    final SexAgeSettingActivity activity;
    
    public SexAgeNextStepClickListener(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        // All three checks always run, so a tap with both height and weight empty marks both
        // fields at once instead of stopping at the first.
        boolean allFull = true;
        // Null and the empty string both count as missing.
        if (SexAgeSettingActivity.getBirthdayValue(activity) == null || "".equals(SexAgeSettingActivity.getBirthdayValue(activity))) {
            SexAgeSettingActivity.getBirthdayText(activity).setHint("还没有填写生日哦");
            SexAgeSettingActivity.getBirthdayText(activity).setHintTextColor(activity.getResources().getColor(R.color.red));
            allFull = false;
        }
        if (SexAgeSettingActivity.getHeightValue(activity) == null || "".equals(SexAgeSettingActivity.getHeightValue(activity))) {
            SexAgeSettingActivity.getHeightText(activity).setHint("还没有填写身高哦");
            SexAgeSettingActivity.getHeightText(activity).setHintTextColor(activity.getResources().getColor(R.color.red));
            allFull = false;
        }
        if (SexAgeSettingActivity.getWeightValue(activity) == null || "".equals(SexAgeSettingActivity.getWeightValue(activity))) {
            SexAgeSettingActivity.getWeightText(activity).setHint("还没有填写体重哦");
            SexAgeSettingActivity.getWeightText(activity).setHintTextColor(activity.getResources().getColor(R.color.red));
            allFull = false;
        }
        if (allFull) {
            // The weight value becomes the goal's start weight; the goal travels as a Parcelable
            // under the goal key, and this activity stays open beneath the next one.
            SexAgeSettingActivity.getGoal(activity).setSex(SexAgeSettingActivity.getSex(activity));
            SexAgeSettingActivity.getGoal(activity).setBirthday(SexAgeSettingActivity.getBirthdayValue(activity));
            SexAgeSettingActivity.getGoal(activity).setStartWeight(SexAgeSettingActivity.getWeightValue(activity));
            SexAgeSettingActivity.getGoal(activity).setHeight(SexAgeSettingActivity.getHeightValue(activity));
            final Intent intent = new Intent(activity, DailyIntensityActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putParcelable("goal", SexAgeSettingActivity.getGoal(activity));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
