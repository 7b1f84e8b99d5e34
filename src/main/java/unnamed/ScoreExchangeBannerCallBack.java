/*
 * Builds the exchange screen's banner carousel from the server reply. On a result of 1 it
 * deserializes the message into a banner array kept on the activity, rebuilds the slider with one
 * view per non-null banner, then sets visibility and auto-cycling from the array length. On error
 * it replays the reply cached under the request tag, or calls setLoadFailed with false before the
 * network check.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.ScoreExchangeBanner;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.widget.MqSliderView;

public class ScoreExchangeBannerCallBack extends CallBack {
    final ScoreExchangeActivity activity;

    public ScoreExchangeBannerCallBack(final ScoreExchangeActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parseOK(JsonObject json) {
        int result ;
        result=json.get("result").getAsInt();
        //解析
        if(result==1){
            // A successful reply sets the load flag to true and runs the network check before any
            // banner is built.
            ScoreExchangeActivity.setLoadFailed(this.activity, true);
            ScoreExchangeActivity.callCheckNetwork(this.activity);

            // The message is read as a plain element because Gson maps it straight onto
            // ScoreExchangeBanner[].
            JsonElement jsonArray = json.get("message");

            //刷新banner
            ScoreExchangeActivity.setBanners(this.activity, ScoreExchangeActivity.getGson(this.activity).fromJson(jsonArray, ScoreExchangeBanner[].class));

            // Old sliders are removed only when the new array has entries; an empty or null array
            // leaves them in place and the slider is hidden below.
            if (ScoreExchangeActivity.getBanners(this.activity) != null && ScoreExchangeActivity.getBanners(this.activity).length > 0) {

                ScoreExchangeActivity.getBannerSlider(this.activity).removeAllSliders();
                for (ScoreExchangeBanner banner : ScoreExchangeActivity.getBanners(this.activity)) {
                    // add a slider for each banner
                    if (banner != null) {
                        // Null entries are skipped but still count in the array length used below,
                        // so an array of one banner and one null cycles with an indicator although
                        // only one slide exists.
                        MqSliderView sliderView = new MqSliderView(this.activity);
                        // Each slider gets its own click listener holding its banner, so a tap
                        // passes that banner on.
                        sliderView.image(banner.getCover())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(new ScoreExchangeBannerClickListener(this, banner));
                        ScoreExchangeActivity.getBannerSlider(this.activity).addSlider(sliderView);
                    }
                }
            }


            // Transformer, indicator position and the duration of 4000 are applied whether or not
            // any banner arrived.
            ScoreExchangeActivity.getBannerSlider(this.activity).setPresetTransformer(SliderLayout.Transformer.Default);
            ScoreExchangeActivity.getBannerSlider(this.activity).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ScoreExchangeActivity.getBannerSlider(this.activity).setDuration(4000);

            //隐藏banner
            if (ScoreExchangeActivity.getBanners(this.activity) == null || ScoreExchangeActivity.getBanners(this.activity).length < 1) {
                //没有banner数据，隐藏
                ScoreExchangeActivity.getBannerSlider(this.activity).setVisibility(View.GONE);

            } else {

                ScoreExchangeActivity.getBannerSlider(this.activity).setVisibility(View.VISIBLE);

                // One banner stops auto-cycling and hides the indicator; two or more start cycling
                // and show it.
                if (ScoreExchangeActivity.getBanners(this.activity).length == 1) {
                    //只有一个banner，不滚动
                    ScoreExchangeActivity.getBannerSlider(this.activity).stopAutoCycle();
                    //隐藏指示器
                    ScoreExchangeActivity.getBannerSlider(this.activity).getPagerIndicator().setVisibility(View.GONE);
                } else {
                    //有两个banner以上，滚动
                    ScoreExchangeActivity.getBannerSlider(this.activity).startAutoCycle();
                    //显示指示器
                    ScoreExchangeActivity.getBannerSlider(this.activity).getPagerIndicator().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String tag){
        // The request tag is the key of the last stored reply.
        MqNetdata mqNetdata=MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(tag);
        if (mqNetdata != null && mqNetdata.getJson_data() != null) {
            JsonObject jsonObject = BaseNet.getInstance().getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class);
            if (jsonObject != null) {
                // The load flag and network check are set the same way as for a live reply before
                // the cache is replayed.
                ScoreExchangeActivity.setLoadFailed(this.activity, true);
                ScoreExchangeActivity.callCheckNetwork(this.activity);
                parse(jsonObject);
                // Returning here keeps the branch below from also running.
                return;
            }
        }

        // Reached on a cache miss or on cache text that parses to null.
        ScoreExchangeActivity.setLoadFailed(this.activity, false);
        ScoreExchangeActivity.callCheckNetwork(this.activity);
    }
}
