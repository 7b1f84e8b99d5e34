/*
 * Switches SportsSearchActivity between history view and results view as the search bar gains or
 * loses focus. Losing focus also saves the typed keyword to the history database and starts a
 * search.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchFocusChangeListener implements View.OnFocusChangeListener {
	
	final SportsSearchActivity activity;
	
	public SportsSearchFocusChangeListener(SportsSearchActivity activity) {
		this.activity = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			
			// On focus, history is refreshed and shown while the result list and the searching
			// layout are hidden.
			SportsSearchActivity.setSearchActive(activity, true);
			SportsSearchActivity.refreshHistory(activity);
			SportsSearchActivity.getSportsList(activity).setVisibility(View.GONE);
			SportsSearchActivity.getSearchingLayout(activity).setVisibility(View.GONE);
			SportsSearchActivity.getHistoryList(activity).setVisibility(View.VISIBLE);
		} else {

			// 刷新页面，显示搜索结果
			SportsSearchActivity.setSearchActive(activity, false);
			SportsSearchActivity.getSportsList(activity).setVisibility(View.VISIBLE);
			SportsSearchActivity.getHistoryList(activity).setVisibility(View.GONE);
			
			// 截取key
			String key = SportsSearchActivity.getSearchBar(activity).getSearchKey();
			if (null != key) {
				// All whitespace is removed, so "  run  " becomes "run" and a blank entry becomes
				// empty.
				key = key.replaceAll("\\s+", "");
			}

			// 保存搜索记录
			if (!key.equals("")) {
				KeyWordHistory kw = new KeyWordHistory();
				kw.setName(key);
				// Type 1 is the same value the history item click handler stores.
				kw.setType(1);
				kw.setUserId(MqHelper.getUserId());
				KeywordHistoryDB.insertOrUpdate(kw);
			}

			// 执行搜索
			if (key.length() != 0) {
				// 执行关键词搜索
				SportsSearchActivity.setSearchMode(activity, 1);
			} else {
				// An empty key selects mode 2 instead of keyword mode 1.
				SportsSearchActivity.setSearchMode(activity, 2);
			}
			SportsSearchActivity.triggerSearch(activity);
		}
	
	}

}
