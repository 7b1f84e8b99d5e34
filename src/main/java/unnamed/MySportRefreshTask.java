/*
 * Waits half a second off the main thread, then tells the MySportActivity's sport adapter that its
 * data changed so the list redraws. AsyncTask calls doInBackground, which forwards to
 * loadInBackground; the Boolean result then reaches onPostExecute and refreshList on the main
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.sport.MySportActivity;

public class MySportRefreshTask extends AsyncTask {

    // Waits briefly before the list gets refreshed
    protected Boolean loadInBackground(Void avoid[])
    {
        try
        {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedexception)
        {
            // An interruption only cuts the wait short; it is logged and the result is still true.
            LogUtils.LOGE(MySportActivity.getLogTag(), interruptedexception.toString());
        }
        return Boolean.valueOf(true);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        refreshList((Boolean) result);
    }

    protected void refreshList(Boolean boolean1)
    {
        MySportActivity.getSportAdapter(activity).notifyDataSetChanged();
        super.onPostExecute(boolean1);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadInBackground((Void[])aobj);
    }

    final MySportActivity activity;
    private MySportRefreshTask(MySportActivity mysportactivity)
    {
        activity = mysportactivity;
    }

    public MySportRefreshTask(MySportActivity mysportactivity, MySportCloseListener mysportcloselistener) {
        this(mysportactivity);
    }
}
