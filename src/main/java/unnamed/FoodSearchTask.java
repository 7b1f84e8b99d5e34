/*
 * Background task that waits half a second off the main thread. Then, on the main thread, it sets
 * the search bar's key as the result adapter's keyword and refreshes both the result and history
 * adapters. An interrupted sleep still returns true, so the refresh runs either way.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchTask extends AsyncTask<Void, Void, Boolean> {
	final FoodSearchActivity activity;

	FoodSearchTask(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return simulateDelay(params);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		applySearchResult(success);
	}

	protected Boolean simulateDelay(Void... params) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			return true;
		}

		return true;
	}

	protected void applySearchResult(Boolean success) {
		FoodSearchActivity.getResultAdapter(activity).setKeyword(
				FoodSearchActivity.getSearchBar(activity).getSearchKey());
		FoodSearchActivity.getResultAdapter(activity).notifyDataSetChanged();

		FoodSearchActivity.getHistoryAdapter(activity).notifyDataSetChanged();

		super.onPostExecute(success);
	}
}
