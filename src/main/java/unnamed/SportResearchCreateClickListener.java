/*
 * Starts the sport creation screen for result with request code 1, built on the page context from
 * the research activity; it performs the same launch as the add listener and differs only in which
 * context accessor it uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

/**
 * Open {@link CreateNewSportActivity}.
 */
public class SportResearchCreateClickListener implements View.OnClickListener {

	final SportResearchActivity activity;
	
	public SportResearchCreateClickListener(SportResearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(SportResearchActivity.getPageContext(this.activity),
                CreateNewSportActivity.class);
        this.activity.startActivityForResult(intent,
        		1);
	}

	
}
