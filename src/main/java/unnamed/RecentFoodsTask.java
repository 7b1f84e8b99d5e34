package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Waits half a second off the main thread, then shows the recent foods with their marked grams.
 */
public class RecentFoodsTask extends AsyncTask<Void, Void, Boolean> {
	final FoodPickerActivity activity;

	/** The second argument is not used; only the activity is kept. */
	public RecentFoodsTask(FoodPickerActivity activity, Void unused) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// an interruption only shortens the delay
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Runs on the main thread, so the adapter may be touched here.
		FoodPickerActivity.getRecentAdapter(activity).notifyDataSetChanged();
	}
}
