/*
 * Puts a tapped history keyword back into the search bar, clears the bar's focus and saves the
 * keyword to history again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchHistoryItemClickListener(SportsSearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long arg3) {
		// Position 0 is ignored; entries are read from the adapter at the tapped position.
		if (position > 0) {
			KeyWordHistory kw = (KeyWordHistory) adapter.getAdapter().getItem(position);
			SportsSearchActivity.getSearchBar(activity).setSearchKey(kw.getName());

			String searchKey = kw.getName();
			if (null != searchKey) {
				// The bar shows the keyword as stored, while the copy saved to history has all
				// whitespace removed.
				searchKey = searchKey.replaceAll("\\s+", "");
			}
			SportsSearchActivity.getSearchBar(activity).clearFocus();

			// Saving needs a user, a token and a non-empty key, while the focus handler checks
			// only the key.
			if (MqHelper.hasUser() && MqHelper.hasToken() && !searchKey.equals("")) {
				KeyWordHistory kwInsert = new KeyWordHistory();
				kwInsert.setName(searchKey);
				kwInsert.setType(1);
				kwInsert.setUserId(MqHelper.getUserId());
				KeywordHistoryDB.insertOrUpdate(kwInsert);
			}
		}

	}

}
