/*
 * Saves the selected day's weight, with the integer and decimal strings joined, whenever the
 * weight-change dialog closes, so both of its buttons end in a save.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.me.MyWeightActivity;

class WeightDialogDismissListener implements DialogInterface.OnDismissListener {
	
	final WeightDialogCallBack owner;
	
	WeightDialogDismissListener(WeightDialogCallBack owner){
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		MyWeightActivity.saveWeight(owner.activity, MyWeightActivity.getSelectedDate(owner.activity), MyWeightActivity.getIntPart(owner.activity) + MyWeightActivity.getDecimalPart(owner.activity));
	}
		
}
