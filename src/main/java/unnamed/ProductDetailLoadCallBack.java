/*
 * Fills the product detail screen from the server's detail reply. parseOK decodes the message into
 * a ProductDetail stored on the activity, then sets the action button label by type, adds one
 * clickable text per link, builds the detail image list, and fills the name, price, limit and
 * description views. On a network error, handleError looks up a cached reply stored under the
 * request tag and hands it to parse, so saved data can still be shown.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.ProductDetail;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.adapter.gallery.OneImageAdapter;

import java.util.ArrayList;

public class ProductDetailLoadCallBack extends CallBack {

	final ProductDetailActivity activity;

	public ProductDetailLoadCallBack(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void parseOK(JsonObject json) {
		int result = json.get("result").getAsInt();
		// Other result codes leave the screen unchanged.
		if (result == 1) {
			
			JsonElement message = json.get("message");
			ProductDetailActivity.setDetail(activity, ProductDetailActivity.getGson(activity).fromJson(message, ProductDetail.class));
			 
			// Gson returns null for a JSON null message, and a null result skips the whole fill.
			if (ProductDetailActivity.getDetail(activity) != null) {
			 
				// Type 1 gets the draw label, which matches the exchange click sending a lottery
				// request for that type. Other types get the exchange label and, if present, a
				// remaining stock count.
				switch (ProductDetailActivity.getDetail(activity).getType()) {
				case 1:
					ProductDetailActivity.getActionButton(activity).setText("马上抽奖");
					break;
				default:
					ProductDetailActivity.getActionButton(activity).setText("马上兑换");
					// The count is shown only when the remain key exists; for example, remain 3
					// renders the text with 3 in the color #FF407C.
					if(message.getAsJsonObject().get("remain") != null){
						int remain = message.getAsJsonObject().get("remain").getAsInt();
						ProductDetailActivity.getRemainText(activity).setText(Html.fromHtml("还有"
								+ "<font color=\"#FF407C\">" + remain + "</font>" + "件"));
					}					
					break;
				}
				
				// Each link becomes one text view in the mq color with a 5 pixel top margin. It is
				// appended to the container, and a click on it opens the link through the link
				// listener.
				if(message.getAsJsonObject().get("links") != null){
					JsonArray linksArray = message.getAsJsonObject().get("links").getAsJsonArray();
					for(JsonElement e : linksArray){
						final JsonObject linkObject = e.getAsJsonObject();
						TextView tv = new TextView(activity);
						tv.setTextColor(activity.getBaseContext().getResources().getColor(R.color.mq));
				    	LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				    	tv.setText(linkObject.get("title").getAsString());
				    	tv.setOnClickListener(new ProductDetailLinkClickListener(activity,linkObject));
				    	layoutParams.setMargins(0,5,0,0);
				    	ProductDetailActivity.getLinksContainer(activity).addView(tv,layoutParams);
					}
				}

				if(message.getAsJsonObject().get("detailPic")  != null){
					final JsonArray detailPicArray = message.getAsJsonObject().get("detailPic").getAsJsonArray();
					final ArrayList<String> urls= new ArrayList<>();
					
					for(JsonElement e : detailPicArray){
						// toString returns the JSON form of a string element, including its
						// quotes, and substring removes the first and last character; for example,
						// a quoted a.jpg becomes a.jpg.
						String url = e.toString();
						urls.add(url.substring(1, url.length()-1));
					}
					ProductDetailActivity.setImageAdapter(activity, new OneImageAdapter(activity, urls));
					WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
				    // Each image spans the display width minus the item margin on both sides; for
				    // example, a width of 1080 and a margin of 16 give 1048 pixels.
				    int width = wm.getDefaultDisplay().getWidth();
				    int margin = (int)activity.getResources().getDimension(R.dimen.list_item_margin);
				    ProductDetailActivity.getImageAdapter(activity).setImageLength(width - margin*2);
					ProductDetailActivity.getImageListView(activity).setAdapter(ProductDetailActivity.getImageAdapter(activity));
					ProductDetailActivity.getImageListView(activity).setVisibility(View.VISIBLE);
				}
				
				String showPic = ProductDetailActivity.getDetail(activity).getShowPic();
				// Without a show picture, the product image view is hidden rather than left blank.
				if (showPic != null) {
					ImageLoaderManager.getInstance().disPlayImage(
							ProductDetailActivity.getProductImage(activity), showPic);
				} else {
					ProductDetailActivity.getProductImage(activity).setVisibility(View.GONE);
				}
				

				ProductDetailActivity.getNameView(activity).setText(ProductDetailActivity.getDetail(activity).getName());
				
				Integer useScore = ProductDetailActivity.getDetail(activity).getUseScore();
				Integer score = ProductDetailActivity.getDetail(activity).getScore();
				
				// Both price views are made visible first, so each branch below starts from the
				// same state.
				ProductDetailActivity.getPriceTextView(activity).setVisibility(View.VISIBLE);
				ProductDetailActivity.getPriceView(activity).setVisibility(View.VISIBLE);
				// If both values are null, both views are hidden. If only one is present, it goes
				// in the price text and the other view is hidden. If both are present, the price
				// text shows useScore and the other view shows score, but that view is hidden when
				// the two are equal; for example, 80 and 100 show both, while 100 and 100 show
				// only 100.
				if(useScore == null && score == null){
					ProductDetailActivity.getPriceTextView(activity).setVisibility(View.INVISIBLE);
					ProductDetailActivity.getPriceView(activity).setVisibility(View.INVISIBLE);
				} else if(useScore == null){
					ProductDetailActivity.getPriceView(activity).setVisibility(View.INVISIBLE);
					ProductDetailActivity.getPriceTextView(activity).setText(score + "");
				} else if(score == null){
					ProductDetailActivity.getPriceView(activity).setVisibility(View.INVISIBLE);
					ProductDetailActivity.getPriceTextView(activity).setText(useScore + "");
				} else {
					ProductDetailActivity.getPriceTextView(activity).setText(useScore + "");
					ProductDetailActivity.getPriceView(activity).setText(score + "");
					if(score.equals(useScore)){
						ProductDetailActivity.getPriceView(activity).setVisibility(View.INVISIBLE);
					}
				}

				
				ProductDetailActivity.getLimitTextView(activity).setText(
						ProductDetailActivity.getDetail(activity).getLimitedDesc());
				
				ProductDetailActivity.getDescTextView(activity).setText(ProductDetailActivity.getDetail(activity).getDesc());
				
				ProductDetailActivity.getProcessDescView(activity).setText(ProductDetailActivity.getDetail(activity).getProcessDesc());
				ProductDetailActivity.getStatementView(activity).setText(ProductDetailActivity.getDetail(activity).getStatementDesc());
			}
		}
	}

	@Override
	public void handleError(VolleyError error,String tag) {
		// super.handleError is not called here. If the cache row is missing or has no JSON, the
		// error leaves the screen unchanged.
		MqNetdata load = MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(tag);
		if(load != null && load.getJson_data() != null){
			JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(load.getJson_data(), JsonObject.class);
			if(json != null){
				parse(json);
			}
		}
	}
}
