/*
 * Delivers one sport search outcome to the research screen. A server reply goes to the activity's
 * result handler, while a failed request reruns the stored keyword, page and page size against the
 * local sport database and passes that JsonObject to a different setter, so the two paths enter
 * the activity through different methods.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

import java.util.List;

public class SportResearchSearchCallBack extends CallBack
{
    final SportResearchActivity activity;
    final String                keyword;
    final String                page;
    final String                pageSize;
    
    public SportResearchSearchCallBack(final SportResearchActivity activity, final String keyword, final String page, final String pageSize)
    {
        this.activity = activity;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }
    
    @Override
    public void parse(final JsonObject result)
    {
        SportResearchActivity.handleSearchResult(this.activity, result);
    }
    
    @Override
    public void handleError(final VolleyError error, final String errorMsg)
    {
        JsonObject searchResultList = FoodSportDBHelper.getInstance().querySports(keyword, page, pageSize);
        SportResearchActivity.setSearchResults(this.activity, searchResultList);
    }
}
