/*
 * Waits half a second off the main thread, then tells NewSportPickerActivity's keyword history
 * adapter that its data changed. doInBackground forwards to loadInBackground, and the true result
 * reaches refreshList through onPostExecute on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class SportPickerRefreshTask extends AsyncTask {
    final NewSportPickerActivity activity;

    SportPickerRefreshTask(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    // Waits briefly before the list gets refreshed
    protected Boolean loadInBackground(Void avoid[])
    {
        try
        {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedexception) { }
        // An interruption is ignored and only ends the wait early; the result is true either way.
        return Boolean.valueOf(true);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        refreshList((Boolean) result);
    }

    protected void refreshList(Boolean boolean1)
    {
        NewSportPickerActivity.getKeywordHistoryAdapter(activity).notifyDataSetChanged();
        super.onPostExecute(boolean1);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadInBackground((Void[])aobj);
    }
}
