/*
 * Opens the destination of one product link through LinkJumper, choosing the destination from the
 * link's numeric type field.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;

public class ProductDetailLinkClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	private JsonObject data;

	public ProductDetailLinkClickListener(ProductDetailActivity activity,JsonObject data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		if(data != null){
			// Type 0 opens tip detail, 1 opens the group list from the topicGroup object, 2 opens
			// topic detail, 3 opens an inside url, 4 opens advice and 5 opens an outside url.
			// Unknown types do nothing.
			switch (data.get("type").getAsInt()) {
			case 0:
				String tip = data.get("tip").getAsString();
				LinkJumper.toTipDetail(activity,tip);
				break;
			case 1:
				// The group comes from Gson decoding the nested topicGroup JSON object into a
				// Group model.
				Group group = ProductDetailActivity.getGsonInstance(activity).fromJson(data.get("topicGroup"), Group.class);
				LinkJumper.toGroupList(activity,group);
				break;
			case 2:
				String topic =  data.get("topic").getAsString();
				LinkJumper.toTopicDetail(activity, topic);
				break;
			case 3:
				String url = data.get("url").getAsString();
				LinkJumper.toInsideUrl(activity,url);
				break;
			case 4:
				LinkJumper.toAdvice(activity);
				break;
			case 5:
				String url1 = data.get("url").getAsString();
				LinkJumper.toOutsideUrl(activity,url1);
				break;
			default:
				break;
			}
			
		}
	}

}
