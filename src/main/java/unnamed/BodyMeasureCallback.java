/*
 * Applies choices from a bottom wheel dialog to six body measurements kept on WeiduActivity.
 * rightRefresh joins the first two wheel codes into a float, stores it through the activity's
 * static setter for the matching category and shows it in that category's TextView. leftRefresh
 * stores 0.0f, blanks the text and puts the empty-state drawable in the left slot. Both end by
 * calling activity.checkSaveState(), also when the category matched no branch.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.weidu.WeiduActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

public class BodyMeasureCallback implements BottomWheelDialog.DialogCallBack {
	
	/**
	 * Activity whose static setters and getters hold the six values and whose views show them;
	 * every callback reads and writes through it.
	 */
	final WeiduActivity activity;
	
	public BodyMeasureCallback(WeiduActivity activity) {
		this.activity = activity;
	}

	@Override
	public void rightRefresh(String category, WheelItem itemA,
			WheelItem itemB, WheelItem itemC) {
		// The first wheel gives the whole part and the second the decimals: codes "85" and "5"
		// give "85.5", so 85.5f, while "85" and "05" give 85.05f. itemC is not read. Codes that do
		// not form a number make parseFloat throw NumberFormatException before anything is stored.
		float value = Float.parseFloat(itemA.code + "." + itemB.code);

		// Categories must match exactly the strings the dialog passes. An unmatched category
		// stores nothing. Each branch shows, in the text the screen reads the value back from, the
		// stored value read back with a "CM" suffix, then drops the empty-state drawable that
		// leftRefresh puts on.
		if ("胸围".equals(category)) {
			// 胸围
			WeiduActivity.setBust(activity, value);
			((TextView) activity.findViewById(R.id.chestTv)).setText(WeiduActivity.getBust(activity) + "CM");
			((TextView) activity.findViewById(R.id.chestTv)).setCompoundDrawables(null, null, null, null);

		} else if ("腰围".equals(category)) {
			// 腰围
			WeiduActivity.setWaist(activity, value);
			((TextView) activity.findViewById(R.id.waistTv)).setText(WeiduActivity.getWaist(activity) + "CM");
			((TextView) activity.findViewById(R.id.waistTv)).setCompoundDrawables(null, null, null, null);
		} else if ("臀围".equals(category)) {
			// 臀围
			WeiduActivity.setHip(activity, value);
			((TextView) activity.findViewById(R.id.hipTv)).setText(WeiduActivity.getHip(activity) + "CM");
			((TextView) activity.findViewById(R.id.hipTv)).setCompoundDrawables(null, null, null, null);
		} else if ("手臂围".equals(category)) {
			// 手臂围
			WeiduActivity.setArm(activity, value);
			((TextView) activity.findViewById(R.id.armTv)).setText(WeiduActivity.getArm(activity) + "CM");
			((TextView) activity.findViewById(R.id.armTv)).setCompoundDrawables(null, null, null, null);
		} else if ("大腿围".equals(category)) {
			// 大腿围
			WeiduActivity.setThigh(activity, value);
			((TextView) activity.findViewById(R.id.thighTv)).setText(WeiduActivity.getThigh(activity) + "CM");
			((TextView) activity.findViewById(R.id.thighTv)).setCompoundDrawables(null, null, null, null);
		} else if ("小腿围".equals(category)) {
			// 小腿围
			WeiduActivity.setCalf(activity, value);
			((TextView) activity.findViewById(R.id.shankTv)).setText(WeiduActivity.getCalf(activity) + "CM");
			((TextView) activity.findViewById(R.id.shankTv)).setCompoundDrawables(null, null, null, null);
		}
		// Runs for every category, even one that matched no branch, and only after the new value
		// is stored and shown.
		activity.checkSaveState();
	}

	/**
	 * Clears one category, the reverse of rightRefresh: it stores 0.0f, empties the text and sets
	 * the empty-state drawable on the left. setCompoundDrawables draws with the drawable's
	 * existing bounds, so the drawable needs its bounds set beforehand.
	 */
	@Override
	public void leftRefresh(String category) {
		// Uses the same category strings as rightRefresh. The chest value belongs to chestTv and
		// the calf value to shankTv.
		if ("胸围".equals(category)) {
			// 胸围
			WeiduActivity.setBust(activity, 0.0f);
			((TextView) activity.findViewById(R.id.chestTv)).setText("");
			((TextView) activity.findViewById(R.id.chestTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity), null,	null, null);
		} else if ("腰围".equals(category)) {
			// 腰围
			WeiduActivity.setWaist(activity, 0.0f);
			((TextView) activity.findViewById(R.id.waistTv)).setText("");
			((TextView) activity.findViewById(R.id.waistTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity),	null, null, null);
		} else if ("臀围".equals(category)) {
			// 臀围
			WeiduActivity.setHip(activity, 0.0f);
			((TextView) activity.findViewById(R.id.hipTv)).setText("");
			((TextView) activity.findViewById(R.id.hipTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity), null,null, null);
		} else if ("手臂围".equals(category)) {
			// 手臂围
			WeiduActivity.setArm(activity, 0.0f);
			((TextView) activity.findViewById(R.id.armTv)).setText("");
			((TextView) activity.findViewById(R.id.armTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity), null,	null, null);
		} else if ("大腿围".equals(category)) {
			// 大腿围
			WeiduActivity.setThigh(activity, 0.0f);
			((TextView) activity.findViewById(R.id.thighTv)).setText("");
			((TextView) activity.findViewById(R.id.thighTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity), null,	null, null);
		} else if ("小腿围".equals(category)) {
			// 小腿围
			WeiduActivity.setCalf(activity, 0.0f);
			((TextView) activity.findViewById(R.id.shankTv)).setText("");
			((TextView) activity.findViewById(R.id.shankTv)).setCompoundDrawables(WeiduActivity.getEmptyDrawable(activity), null,	null, null);
		}
		activity.checkSaveState();
	}
}
