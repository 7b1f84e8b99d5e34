/*
 * Handles pager page selection. It reads the selected page's date tag, defaulting to today, and
 * pushes the pager back when that date is before the start date or after now. Otherwise it makes
 * the date selected, loads its records into the page, and tags the neighbouring pages with the
 * previous and next day. Page views are reused by position modulo their count, so swiping keeps
 * showing consecutive dates.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class RecordPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyRecordActivity activity;
	public RecordPageChangeListener(MyRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
        String currentDate = null;
        // With 3 page views, position 7 uses view 1, and its neighbours use views 6 % 3 = 0 and 8
        // % 3 = 2.
        View dayView = activity.getPageViews().get(
                position % activity.getPageViews().size());
        if (dayView.getTag(R.id.tag_currentdate) == null) {
            currentDate = activity.getDateFormat().format(new Date());
        } else {
            currentDate = String.valueOf(dayView
                    .getTag(R.id.tag_currentdate));
        }
        Date curr;
        // A tag that fails to parse falls back to the current moment.
        try {
            curr = activity.getDateFormat().parse(currentDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
            curr = new Date();
        }
        // Before the start date, the pager moves forward one page, which runs onPageSelected again
        // for that page.
        if (curr.compareTo(activity.getStartDate()) < 0) {
            activity.toast("都让你看光光了啦(*╯3╰)");
            activity.getViewPager().setCurrentItem(position + 1);
        } else if (curr.compareTo(new Date()) > 0) {
            activity.toast(R.string.date_warning);
            activity.getViewPager().setCurrentItem(position - 1);
        } else {
            try {
                activity.setSelectedDate(activity.getDateFormat()
                        .parse(currentDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cur = Calendar.getInstance();
            cur.setTime(curr);
            // Loads the selected date into the view at this position, using the same key format
            // the caches use.
            activity.loadDayRecords(
                    activity.getDateFormat().format(cur.getTime()),
                    activity
                            .getPageViews()
                            .get(position
                                    % activity.getPageViews().size()));

            // Yesterday's date goes on the previous page so that swiping back lands on it.
            cur.add(Calendar.DAY_OF_YEAR, -1);
            dayView = activity.getPageViews().get(
                    (position - 1) % activity.getPageViews().size());
            dayView.setTag(
                    R.id.tag_currentdate,
                    activity.getDateFormat().format(cur.getTime()));

            // Resets to curr before adding a day, so the next page gets curr + 1 and not yesterday
            // + 1.
            cur.clear();
            cur.setTime(curr);
            cur.add(Calendar.DAY_OF_YEAR, 1);
            dayView = activity.getPageViews().get(
                    (position + 1) % activity.getPageViews().size());
            dayView.setTag(
                    R.id.tag_currentdate,
                    activity.getDateFormat().format(cur.getTime()));
        }
		
	}

}
