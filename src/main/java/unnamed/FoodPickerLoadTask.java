/*
 * Waits about half a second off the main thread, then refreshes the food picker's keyword adapter
 * in onPostExecute, which AsyncTask runs on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerLoadTask extends AsyncTask<Void, Void, Boolean> {
    final NewFoodPickerActivity activity;
    FoodPickerLoadTask(NewFoodPickerActivity activity){
        this.activity = activity;
    }
    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // an interruption only shortens the delay
        }
        // The result is always true, and onPostExecute only forwards it to super.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        NewFoodPickerActivity.getKeywordAdapter(activity).notifyDataSetChanged();
        super.onPostExecute(result);
    }
}
