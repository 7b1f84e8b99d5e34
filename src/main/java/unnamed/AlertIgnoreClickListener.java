/*
 * Handles the ignore button of the weight-change dialog by storing 5 under "number_of_alert" and
 * closing the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.me.MyWeightActivity;

class AlertIgnoreClickListener implements View.OnClickListener {
	
	final WeightDialogCallBack owner;
	
	AlertIgnoreClickListener(WeightDialogCallBack owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		PrefManager.getInstance().setInt("number_of_alert", 5);
		// Dismissing fires the dialog's WeightDialogDismissListener, which then saves the entered
		// weight.
		MyWeightActivity.getDialog(owner.activity).dismiss();
				
	}		
	
}
