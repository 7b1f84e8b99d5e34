/*
 * Loads pages of tips for TipClassDetailActivity, appending the parsed Tip objects to the
 * activity's list and advancing its page offset. A page of fewer than 10 tips marks the list fully
 * loaded and hides the load-more footer. Network errors go to the base CallBack handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

import java.util.Collections;

public class TipClassDetailCallBack extends CallBack {
	
	final TipClassDetailActivity activity;
	final int offset;
	
	public TipClassDetailCallBack(TipClassDetailActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	public void parse(JsonObject jo) {
		int result = jo.get("result").getAsInt();
		
		//request success
		if (result == 1) {
			if (jo.get("message").isJsonArray()) {
				JsonArray array = jo.get("message").getAsJsonArray();
				
				// Offset 0 is a first-page load, so earlier tips are dropped before new ones are
				// added.
				if (offset == 0)
					TipClassDetailActivity.getTips(activity).clear();
				
				Gson gson = new Gson();
				Tip[] tips = gson.fromJson(array, Tip[].class);
		
				if (null != tips) {
					Collections.addAll(TipClassDetailActivity.getTips(activity), tips);
					// The offset grows by the number of tips received; from 20, a page of 7 makes
					// it 27, and that short page ends paging.
					TipClassDetailActivity.setPageOffset(activity, TipClassDetailActivity.getPageOffset(activity) + tips.length);
				
					if (tips.length < 10) {
						TipClassDetailActivity.setAllLoaded(activity, true);
						TipClassDetailActivity.getTipsList(activity).setIsAllDataLoad(true);
						
						TipClassDetailActivity.getTipsList(activity).hideMoreProgress();
					}
				}
			}
			
			TipClassDetailActivity.getTipsAdapter(activity).notifyDataSetChanged();
				
		//request failed
		} else if (result == 2) {
			// Only a primitive message is toasted; result codes other than 1 and 2 change nothing.
			if (jo.get("message").isJsonPrimitive())
				UIUtils.showToast(activity, jo.get("message").getAsString());	
			
			TipClassDetailActivity.getTipsAdapter(activity).notifyDataSetChanged();
		}
	}

	public void handleError(VolleyError error, String msg) {
		// 网络错误的处理
		super.handleError(error, msg);
	}

}
