/*
 * Turns the score exchange screen's main data reply into UI state. On result 1 it marks the first
 * load as done and reads four parts of message. "turntable" sets the wheel's id, banner icon and
 * picture links, and "special" sets the id that ScoreExchangeNavListener opens. "exchange" and
 * "lottery" each fill a layout with rows of two products. On a network error it replays the cached
 * reply for the same URL, or marks the initial load as failed.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.Product;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.view.score.TwoProductView;

public class ScoreExchangeDataCallBack extends CallBack{
  final ScoreExchangeActivity activity;

  public ScoreExchangeDataCallBack(ScoreExchangeActivity activity){
    this.activity = activity;
  }

  @Override
  public void parse(JsonObject response) {
    // Only result 1 is handled; any other value leaves the screen unchanged.
    int result = response.get("result").getAsInt();
    if(result == 1){
      // The flag is set before callCheckNetwork, so that check already sees the load as done.
      ScoreExchangeActivity.setInitialLoad(activity, true);
      ScoreExchangeActivity.callCheckNetwork(activity);
      JsonObject msg = response.get("message").getAsJsonObject();

      Product product = null;
      product = ScoreExchangeActivity.getGsonHelper(activity).fromJson(msg.get("turntable"), Product.class);
      if(product != null){
        // The turntable's id is stored as the product URL, which ScoreExchangeNavListener later
        // sends to ScoreLotteryActivity as prizeActivityId.
        ScoreExchangeActivity.setProductUrl(activity, product.get_id());
        String icon = product.getThumbnail();
        // A null or empty thumbnail leaves the banner icon as it was.
        if(icon != null && !"".equals(icon)){
          ImageLoaderManager.getInstance().disPlayImage(ScoreExchangeActivity.getLeftBannerIcon(activity), icon);
        }
        //设置标题、各个规则链接
        if(product.getPicUrl() != null){
          // picUrl is read by position: 0 is the title, 1 the rule, 2 the turntable, 3 the hand
          // and 4 the back picture. Entries past index 4 are ignored, and a shorter list leaves
          // the later values unset here.
          for(int i = 0; i < product.getPicUrl().size(); i++){
            if(i == 0){
              ScoreExchangeActivity.setTitleText(activity, product.getPicUrl().get(0));
            } else if(i == 1){
              ScoreExchangeActivity.setRuleUrl(activity, product.getPicUrl().get(1));
            } else if(i == 2){
              ScoreExchangeActivity.setTurntableUrl(activity, product.getPicUrl().get(2));
            } else if(i == 3){
              ScoreExchangeActivity.setHandUrl(activity, product.getPicUrl().get(3));
            } else if(i == 4){
              ScoreExchangeActivity.setBackUrl(activity, product.getPicUrl().get(4));
            }
          }
        }
      }
      product = ScoreExchangeActivity.getGsonParser(activity).fromJson(msg.get("special"), Product.class);
      if(product != null){
        // The special product's id is stored as the product name, which ScoreExchangeNavListener
        // sends to ProductDetailActivity as productId.
        ScoreExchangeActivity.setProductName(activity, product.get_id());
      }

      //设置产品
      Product[] products = null;
      products = ScoreExchangeActivity.getGsonMapper(activity).fromJson(msg.get("exchange"), Product[].class);
      // A missing or empty exchange array hides the second layout instead.
      if(products != null && products.length > 0){
        ScoreExchangeActivity.getSecondLayout(activity).setVisibility(View.VISIBLE);
        int length = products.length;
        // Each row holds two products, so the row count rounds up. For example, 5 products give
        // 5/2 = 2, plus 1 for the odd one, for 3 rows: (0,1), (2,3) and (4, none).
        int layoutcount = length / 2;
        if(length % 2 != 0) layoutcount = layoutcount + 1;
        for(int i = 0; i < layoutcount; i++){
          Product newProduct = null;
          int pos = 2 * i + 1;
          // Only the last row of an odd-length array reaches this case, and its second slot gets
          // null.
          if(pos >= length){
            newProduct = null;
          } else {
            newProduct = products[pos];
          }
          Product oldProduct = products[2 * i];
          TwoProductView productView = new TwoProductView(activity);
          productView.setProductClickListener(ScoreExchangeActivity.getProductClickListener(activity));
          // Rows are appended with addView, so each parse adds to whatever the layout already
          // holds.
          ScoreExchangeActivity.getFourthLayout(activity).addView(productView);
          productView.setProducts(oldProduct, newProduct);
        }
      } else {
        ScoreExchangeActivity.getSecondLayout(activity).setVisibility(View.GONE);
      }

      products = null;
      // The lottery array is paired the same way, with rows going into the third layout and the
      // first layout as its section.
      products = ScoreExchangeActivity.getGsonSerializer(activity).fromJson(msg.get("lottery"), Product[].class);
      if(products != null && products.length > 0){
        ScoreExchangeActivity.getFirstLayout(activity).setVisibility(View.VISIBLE);
        int length = products.length;
        int layoutcount = length / 2;
        if(length % 2 != 0) layoutcount = layoutcount + 1;
        for(int i = 0; i < layoutcount; i++){
          Product newProduct = null;
          int pos = 2 * i + 1;
          if(pos >= length){
            newProduct = null;
          } else {
            newProduct = products[pos];
          }
          Product oldProduct = products[2 * i];
          TwoProductView productView = new TwoProductView(activity);
          productView.setProductClickListener(ScoreExchangeActivity.getProductClickListener(activity));
          ScoreExchangeActivity.getThirdLayout(activity).addView(productView);
          productView.setProducts(oldProduct, newProduct);
        }
      } else {
        ScoreExchangeActivity.getFirstLayout(activity).setVisibility(View.GONE);
      }
      ScoreExchangeActivity.getPrizeText(activity).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void handleError(VolleyError error, String url) {
    // Looks up the cached reply stored under the failed request's URL in the local database.
    MqNetdata data = MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(url);
    if(data != null && data.getJson_data() != null){
      JsonObject cachedResponse = BaseNet.getInstance().getGsonInstance().fromJson(data.getJson_data(), JsonObject.class);
      if(cachedResponse != null){
        ScoreExchangeActivity.setInitialLoad(activity, true);
        ScoreExchangeActivity.callCheckNetwork(activity);
        // The cached JSON goes through the same parse, so without a network the screen shows the
        // last stored data.
        parse(cachedResponse);
        return;
      }
    }
    // Without a usable cache, the initial load is marked as failed before the network check runs.
    ScoreExchangeActivity.setInitialLoad(activity, false);
    ScoreExchangeActivity.callCheckNetwork(activity);
  }
}
